/*
 * Base of the WUP calls. execute finds the servant's address through TAFManager, builds a
 * UniPacket with the servant, the function and a fresh request id, lets the subclass write into
 * it, POSTs the encoded bytes and wraps the reply in a WupResponse. Any transport failure marks
 * that address as failed and comes back as an error result, while parse errors come back as errors
 * without touching the address. Subclasses can swap the packet type by overriding newPacket, which
 * builds both the request packet and the decoded reply packet.
 */
package com.velrodor.taf.network;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.http.BytesOrFileBody;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.UniPacket;
import com.velrodor.taf.wup.WupResponse;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * WUP请求的基类: 向servant的地址POST一个WUP包, 解析返回包。
 * 子类写入请求(writeRequest)并解析返回(parseResponse); execute()阻塞, 需在工作线程调用。
 *
 * @param <T> 解析结果的类型
 */
public abstract class NetworkRequest<T> {
    /**
     * Shared by all requests, so ids are unique within the process; the first id is 1.
     */
    private static final AtomicInteger sRequestId = new AtomicInteger(0);

    protected final Context context;
    private final String servantName;
    private final String funcName;

    public NetworkRequest(Context context, String servantName, String funcName) {
        this.context = context;
        this.servantName = servantName;
        this.funcName = funcName;
    }

    public String getFuncName() {
        return funcName;
    }

    /**
     * 新建一个请求/返回包
     */
    protected UniPacket newPacket() {
        return new UniPacket();
    }

    public abstract void writeRequest(UniPacket packet);

    public abstract T parseResponse(UniPacket packet);

    /**
     * 解析原始返回包
     */
    public T parseResponse(WupResponse response) {
        UniPacket packet = newPacket();
        // Decodes the reply buffer into a fresh packet and hands it to the subclass's packet
        // parser.
        packet.decodeBody(response.getBuffer());
        return parseResponse(packet);
    }

    /**
     * 发送请求并等待返回。请求失败时通知TAFManager该地址出错。
     */
    public NetworkResult<T> execute() {
        String address = TAFManager.getAddressByServant(context, TAFManager.ADDRESS_TYPE_WUP, servantName);
        // With no address, nothing is sent and no address is marked failed.
        if (TextUtils.isEmpty(address)) {
            return NetworkResult.fromError(new IOException("No address for servant: " + servantName));
        }
        WupResponse response;
        try {
            UniPacket packet = newPacket();
            packet.setServantName(servantName);
            packet.setFuncName(funcName);
            packet.setRequestId(sRequestId.incrementAndGet());
            // Runs after the servant, function and id are set, so the subclass only adds its own
            // parameters.
            writeRequest(packet);
            HttpResponse httpResponse = HttpClient.getInstance(context)
                    .execute(HttpRequest.post(address, new BytesOrFileBody(packet.encode())));
            if (!httpResponse.isSuccessful()) {
                throw httpResponse.getException();
            }
            byte[] body = httpResponse.readBytes();
            // An empty body counts as a failure of the address, the same as an HTTP error.
            if (body == null || body.length == 0) {
                throw new IOException("Empty response from " + address);
            }
            BasePacket rspPacket = new BasePacket();
            rspPacket.readFromBytes(body);
            response = new WupResponse(rspPacket);
        } catch (Exception e) {
            TAFManager.addressFailed(context, TAFManager.ADDRESS_TYPE_WUP, address);
            return NetworkResult.fromError(e);
        }
        // For packet type 103 the result carries no data and no error, so isSuccess is true while
        // data is null; the caller must decode wupResponse itself.
        if (response.getPacketType() == 103) {
            // 压缩的包体由调用方解压后再解析
            return NetworkResult.fromResponse(null, response);
        }
        try {
            return NetworkResult.fromResponse(parseResponse(response), response);
        } catch (Exception e) {
            return NetworkResult.fromError(e);
        }
    }

    /**
     * 同execute()
     */
    public NetworkResult<T> send() {
        return execute();
    }
}
