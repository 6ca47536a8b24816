/*
 * Routes requests either to HTTP or to a single socket connection, and funnels every outcome into
 * one RequestCallback. The client keeps at most one SocketConnection and replaces it when the
 * level-2 flag or token changes. Socket failures come back through the Listener methods and are
 * resent over HTTP. Results from both transports pass through onResponse before reaching the
 * listener.
 */
package com.velrodor.sdk.network.client;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.log.Logger;
import com.velrodor.base.network.NetworkUtils;
import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.sdk.market.core.RequestCallback;
import com.velrodor.sdk.net.codec.PacketCodec;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.HQSys.HQSysAgent;
import com.velrodor.taf.wup.BasePacket;

public final class NetworkClient implements HttpSender.Callback, SocketConnection.Listener {

    private final Context context;
    private final RequestCallback listener;
    private final HttpSender httpSender;
    private SocketConnection socketConnection;

    public NetworkClient(Context context, RequestCallback listener) {
        this.context = context;
        this.listener = listener;
        this.httpSender = new HttpSender(this.context, this);
    }

    public String getAddress() {
        return socketConnection != null ? socketConnection.getAddressString() : null;
    }

    /**
     * An existing connection is kept only if isL2 matches and the tokens are equal;
     * TextUtils.equals treats two nulls as equal. Otherwise it is disconnected, which fails its
     * pending requests with -4, and a fresh one is built.
     */
    public void connect(boolean isL2, String quoteTokens) {
        if (socketConnection != null) {
            if (isL2 != socketConnection.isL2()) {
                Logger.info(context, "UPMarketNetworkClient", "isL2 not same, socket will be switched !");
                socketConnection.disconnect();
            } else if (TextUtils.equals(quoteTokens, socketConnection.getToken())) {
                // Socket已经连接过, 并且Token没有改变, 则不需要重连
                return;
            } else {
                Logger.info(context, "UPMarketNetworkClient", "token not same, socket will be switched !");
                socketConnection.disconnect();
            }
        }

        socketConnection = new SocketConnection(context, isL2, quoteTokens, this);
        socketConnection.connect();
    }

    public void sendRequest(PendingRequest request, boolean useHttp) {
        // With no network the request fails at once with code -2, and neither transport is tried.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            onError(request, -2, null);
        } else {
            if (useHttp) {
                httpSender.send(request);
            } else {
                // The connection created here has a null token, so a later connect(false, null)
                // keeps it instead of reconnecting.
                if (socketConnection == null) {
                    // 尚未建立连接时, 以非L2方式建立连接
                    socketConnection = new SocketConnection(context, false, null, this);
                    socketConnection.connect();
                }
                socketConnection.enqueue(request);
            }
        }
    }

    /**
     * Writes on the caller's thread and skips the send thread's reconnect-before-send step; it
     * does nothing when no connection exists.
     */
    public void send(PendingRequest request) {
        if (socketConnection != null) {
            socketConnection.send(request);
        }
    }

    @Override
    public void onConnected(SocketConnection conn) {
        if (listener != null) {
            listener.onConnectionChanged(conn.isL2());
        }
    }

    /**
     * Reached when the send thread could not reconnect for this request.
     */
    @Override
    public void onSendFailed(PendingRequest pack) {
        Logger.warn(context, "UPMarketNetworkClient", "socket connect failed, send with HTTP !");
        httpSender.send(pack);
    }

    @Override
    public void onSendFailedHttp(PendingRequest pack) {
        Logger.warn(context, "UPMarketNetworkClient", "socket send failed, send with HTTP !");
        httpSender.send(pack);
    }

    @Override
    public void onPush(BasePacket packet) {
        // 推送包
        HQSysAgent.PushRequest request = new HQSysAgent.PushRequest(context, null, null);
        // The PushRequest built above is used only for its function name. Packets with any other
        // name are dropped; matching ones are decoded with request type 1 and delivered wrapped in
        // a new PendingRequest.
        if (request.getFuncName().equals(packet.sFuncName)) {
            NetworkResult resp = PacketCodec.decodeResponse(packet, 1);
            onResponse(new PendingRequest(request), resp);
        }
    }

    /**
     * Shared sink for HTTP results from pool threads, socket replies from the receive thread, and
     * pushes. A null result becomes error -3 with no cause; an unsuccessful one becomes -3 with
     * its own error.
     */
    @Override
    public void onResponse(PendingRequest pack, NetworkResult resp) {
        if (resp == null) {
            onError(pack, -3, null);
        } else {
            if (resp.isSuccessful()) {
                if (listener != null) {
                    listener.onSuccess(pack, resp);
                }
            } else {
                onError(pack, -3, resp.error);
            }
        }
    }

    @Override
    public void onError(PendingRequest pack, int code, Throwable e) {
        if (listener != null) {
            listener.onFailure(pack, code, e);
        }
    }
}
