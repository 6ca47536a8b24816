/*
 * Builds the byte packets a push connection sends: buildPackage fills a PushReq with identity,
 * network status and type, a sequence id and optional feedback entries. It serializes the request
 * through one shared JceOutputStream, encrypts it with PushCodec and puts a length header in
 * front. The push server address comes from TAFManager, and a failed address is reported back to
 * it. All instances share the serialization buffer and both sequence counters, so ids advance
 * across every connection object.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.util.ContextHelper;
import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.PushReq;
import com.velrodor.taf.push.internal.util.LogUtil;
import com.velrodor.taf.push.internal.util.NetworkUtil;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.nio.Buffer;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

abstract class BaseConnection {

    /**
     * Shared by all instances and only touched inside the synchronized block of buildPackage.
     */
    private static final JceOutputStream packBuffer = new JceOutputStream();
    /**
     * Plain requests draw ids 0–99 from reqSeq and feedback requests draw 100–199 from
     * feedbackSeq, so the two kinds never share an id value before the byte cast.
     */
    private static final AtomicInteger reqSeq = new AtomicInteger(0);
    private static final AtomicInteger feedbackSeq = new AtomicInteger(0);

    protected final Context context;

    BaseConnection(Context context) {
        this.context = context;
    }

    String getAddress() {
        return TAFManager.getAddressByType(context, TAFManager.ADDRESS_TYPE_PUSH);
    }

    void reportAddressFailed(String address) {
        TAFManager.addressFailed(context, TAFManager.ADDRESS_TYPE_PUSH, address);
    }

    byte[] buildPackage(byte[] guid, String xua, String uid, List<FeedBackInfo> fbInfoList) {
        PushReq req = new PushReq();
        req.vGuid = guid;
        req.sXua = xua;
        req.sUid = uid;
        req.iStatus = getStatusCode();
        req.cNetType = getNetType();
        req.cReqFlag = 0;
        if (fbInfoList != null && !fbInfoList.isEmpty()) {
            // For example, the 51st feedback request gets 50 + 100 = 150, which the byte cast
            // stores as -106.
            req.cReqId = (byte) ((feedbackSeq.getAndIncrement() % 100) + 100);
            req.vFeedBackInfo = fbInfoList.toArray(new FeedBackInfo[fbInfoList.size()]);
        } else {
            req.cReqId = (byte) (reqSeq.getAndIncrement() % 100);
        }
        byte[] data = null;
        try {
            byte[] reqData;
            // The lock stops concurrent callers from clearing or writing the shared stream while
            // another caller is serializing into it.
            synchronized (packBuffer) {
                ((Buffer) packBuffer.getByteBuffer()).clear();
                req.writeTo(packBuffer);
                reqData = packBuffer.toByteArray();
            }
            if (reqData != null && reqData.length > 0) {
                reqData = PushCodec.encrypt(reqData);
                // The header counts itself: 100 encrypted bytes give size 102, so data[0] = 102,
                // data[1] holds the fixed byte 3 and the payload starts at index 2.
                int size = reqData.length + 2;
                // short header: one length byte; long header: 0xFF marker followed by a two-byte length
                if (size < 0xFF) {
                    data = new byte[size];
                    data[0] = (byte) size;
                    data[1] = 3;
                    System.arraycopy(reqData, 0, data, 2, reqData.length);
                } else {
                    // Long form, e.g. 300 encrypted bytes: 302 is not below 0xFF, so size becomes
                    // 304, which is stored big-endian as 0x01, 0x30 after the 0xFF marker and
                    // before the byte 3.
                    size = reqData.length + 4;
                    data = new byte[size];
                    data[0] = (byte) 0xFF;
                    data[1] = (byte) ((size >> 8) & 0xFF);
                    data[2] = (byte) (size & 0xFF);
                    data[3] = 3;
                    System.arraycopy(reqData, 0, data, 4, reqData.length);
                }
                LogUtil.log("BaseConnection", "buildBigPackage: packSize=" + data.length);
            }

        } catch (Exception e) {
            LogUtil.log("BaseConnection", "buildPackage: failed to build request: " + e);
        }
        // Null when serialization produced nothing or any step threw, so callers must check before
        // sending.
        return data;
    }

    byte[] buildStatusPacket() {
        byte[] data = new byte[1];
        data[0] = getStatusCode();
        return data;
    }

    private byte getStatusCode() {
        // 0 when the network is reachable and 1 otherwise; this is also the only byte of
        // buildStatusPacket.
        return (byte) (NetworkUtil.isNetworkAvailable(context) ? 0 : 1);
    }

    private byte getNetType() {
        byte netType;
        // Network types 1 to 4 pass through unchanged, and any other value from ContextHelper is
        // sent as 0.
        switch (ContextHelper.getNetworkType(context)) {
            case 1:
                netType = 1;
                break;
            case 2:
                netType = 2;
                break;
            case 3:
                netType = 3;
                break;
            case 4:
                netType = 4;
                break;
            default:
                netType = 0;
                break;
        }
        return netType;
    }
}
