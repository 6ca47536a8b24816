/*
 * Keeps one TCP connection to a quote server, served by a send thread and a receive thread.
 * Connecting, writing and timeout checks run as messages on a HandlerThread, while a separate loop
 * reads length-prefixed packets and matches them to pending requests by id. An entry stays pending
 * until its reply arrives, a timeout check finds one over 30 s old, or the socket closes, which
 * fails them all with -4. Socket and address are guarded by this object, the pending map by
 * itself, and the receive thread parks on lock until a socket is bound.
 */
package com.velrodor.sdk.network.client;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.SparseArray;

import com.velrodor.base.log.Logger;
import com.velrodor.sdk.market.core.StockData;
import com.velrodor.sdk.market.core.PendingRequest;
import com.velrodor.sdk.net.codec.PacketCodec;
import com.velrodor.sdk.network.model.ServerAddress;
import com.velrodor.sdk.market.util.CompressUtils;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.wup.BasePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

/**
 * 直接与建立socket连接的类
 */
final class SocketConnection implements Handler.Callback {

    /**
     * Callbacks can arrive on the send thread, the receive thread, or the thread calling send or
     * disconnect.
     */
    interface Listener {
        void onConnected(SocketConnection conn);

        void onSendFailed(PendingRequest pack);

        void onSendFailedHttp(PendingRequest pack);

        void onError(PendingRequest pack, int code, Throwable e);

        void onResponse(PendingRequest pack, NetworkResult resp);

        void onPush(BasePacket packet);
    }

    private static final int SEND_CONNECT = 0;
    private static final int SEND_PACKET = 1;
    private static final int CHECK_TIMEOUT = 2;

    private class PendingEntry {
        final PendingRequest request;
        final long startTime = SystemClock.elapsedRealtime();

        PendingEntry(PendingRequest request) {
            this.request = request;
        }

        /**
         * Push requests never time out. Other requests time out once 30000 ms have passed since
         * the entry was created.
         */
        boolean isTimedOut() {
            return !request.isPushRequest() && SystemClock.elapsedRealtime() - startTime >= 30000L;
        }
    }

    private class ReceiveLoop implements Runnable {

        /**
         * Socket接收线程
         */
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            // disconnect sets closed, closes the socket and notifies lock, so a blocked read or
            // wait returns and the loop can see the flag.
            while (!closed) {
                if (!isSocketAlive()) {
                    waitForWork();
                }

                PendingEntry pack = null;
                BasePacket packet;
                try {
                    Socket s = currentSocket();
                    if (s == null) {
                        continue;
                    }

                    packet = readPacket(s.getInputStream());
                    if (packet != null) {
                        if (packet.cPacketType == 103) {
                            // Decompression runs before the lookup, so if it throws, pack is still
                            // null and the only effect is closing the socket.
                            byte[] zipContent = CompressUtils.decompress(packet.sBuffer);
                            packet.sBuffer = zipContent;
                        }
                        pack = takePending(packet.iRequestId);
                        if (pack != null) {
                            NetworkResult resp = PacketCodec.decodeResponse(packet, pack.request.reqType);
                            listener.onResponse(pack.request, resp);
                        } else {
                            // 推送返回, 或者超时返回
                            listener.onPush(packet);
                        }
                    }
                } catch (Exception e) {
                    Logger.error(context, "UPMarketSocketNetwork", "Receive pack failed: " + e.getMessage());

                    // Any read or decode error drops the connection. closeSocket fails every
                    // still-pending request with -4, while an entry already taken for this packet
                    // gets an error result instead.
                    closeSocket();
                    if (pack != null) {
                        listener.onResponse(pack.request, NetworkResult.fromError(new Exception("Parse response failed !")));
                    }
                }
            }
        }
    }

    private final Context context;
    private final boolean isL2;
    private final String token;
    private final Listener listener;

    private Thread receiveThread;
    private Handler sendHandler;
    private Socket socket;
    private ServerAddress serverAddress;

    private final Object lock = new Object();
    /**
     * Used only by readPacket on the receive thread: a reused 4096-byte chunk buffer and the
     * accumulator for one whole packet.
     */
    private final byte[] readBuffer = new byte[4096];
    private final ByteArrayOutputStream byteStream = new ByteArrayOutputStream(readBuffer.length);
    private final SparseArray<PendingEntry> pendingRequests = new SparseArray<>();
    private boolean closed = false;

    SocketConnection(Context context, boolean isL2, String token, Listener l) {
        if (l == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        this.context = context;
        this.isL2 = isL2;
        this.token = token;
        this.listener = l;
    }

    boolean isL2() {
        return isL2;
    }

    String getToken() {
        return token;
    }

    /**
     * 建立连接
     */
    void connect() {
        // The threads are started only when no handler exists, that is on the first connect or
        // after disconnect. removeMessages collapses repeated calls into a single queued
        // SEND_CONNECT.
        closed = false;

        if (sendHandler == null) {
            HandlerThread thread = new HandlerThread("UPMarketSocket_sendThread");
            thread.start();
            Looper looper = thread.getLooper();
            sendHandler = new Handler(looper, this);

            receiveThread = new Thread(new ReceiveLoop(), "UPMarketSocket_receiveThread");
            receiveThread.start();
        }

        sendHandler.removeMessages(SEND_CONNECT);
        sendHandler.obtainMessage(SEND_CONNECT).sendToTarget();
    }

    void disconnect() {
        closed = true;
        if (sendHandler != null) {
            // Quitting the looper ends the send thread and drops its queued messages. closeSocket
            // then fails the already-pending entries with -4, and notifyWorkers wakes a receive
            // thread parked in waitForWork.
            sendHandler.getLooper().quit();
            sendHandler = null;
        }
        receiveThread = null;
        closeSocket();
        notifyWorkers();
    }

    /**
     * Before connect or after disconnect there is no handler, so the request is ignored. Otherwise
     * the send thread handles it as SEND_PACKET.
     */
    void enqueue(PendingRequest pack) {
        if (sendHandler != null) {
            sendHandler.obtainMessage(SEND_PACKET, pack).sendToTarget();
        }
    }

    void send(PendingRequest pack) {
        sendPacket(pack);
    }

    // ====== Socket Util ======

    String getAddressString() {
        // Formats a snapshot of serverAddress as host:port@token, or returns null while no socket
        // is bound.
        ServerAddress address = serverAddress;
        return address != null ? address.host + ":" + address.port + "@" + address.token : null;
    }

    private boolean isSocketAlive() {
        Socket s = socket;
        // A socket that was never connected, or that has either direction shut down, counts as
        // dead.
        return s != null && s.isConnected() && !s.isClosed() && !s.isInputShutdown() && !s.isOutputShutdown();
    }

    private Socket currentSocket() {
        synchronized (this) {
            return socket;
        }
    }

    private void bindSocket(Socket sock, ServerAddress address) {
        synchronized (this) {
            socket = sock;
            serverAddress = address;
        }
    }

    private void closeSocket() {
        synchronized (this) {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Exception e) {
                    // do nothing
                } finally {
                    socket = null;
                }
            }
            serverAddress = null;
        }
        // Runs after the monitor on this is released, even when no socket existed.
        failPendingRequests();
    }

    private void failPendingRequests() {
        synchronized (pendingRequests) {
            while (pendingRequests.size() > 0) {
                // Taking index 0 until the map is empty removes every entry, push requests
                // included, and reports each one once with -4.
                PendingEntry pack = pendingRequests.valueAt(0);
                pendingRequests.removeAt(0);
                listener.onError(pack.request, -4, new Exception("Socket be closed !"));
            }
        }
    }

    private void addPending(PendingEntry pack) {
        synchronized (pendingRequests) {
            pendingRequests.put(pack.request.id, pack);
        }
    }

    // 推送请求保留在队列中, 其余请求取出后移除
    private PendingEntry takePending(int requestId) {
        synchronized (pendingRequests) {
            PendingEntry pack = pendingRequests.get(requestId);
            if (pack != null && !pack.request.isPushRequest()) {
                pendingRequests.remove(requestId);
            }
            return pack;
        }
    }

    /**
     * Returns after notifyWorkers from a successful connect or from disconnect. An interrupt is
     * swallowed and the loop simply rechecks.
     */
    private void waitForWork() {
        synchronized (lock) {
            try {
                // 持锁再查一次连接: 发送线程在上次检查之后连上并通知时, 不再错过通知而一直等待
                if (!isSocketAlive()) {
                    lock.wait();
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    private void notifyWorkers() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    // ====== Socket work ======

    private String currentToken() {
        synchronized (this) {
            return serverAddress != null ? serverAddress.token : null;
        }
    }

    /**
     * 连接服务器, 最多尝试两次
     */
    private boolean connectToServer() {
        ServerAddress addr;
        Socket sock;
        int attemptNumber;
        // addr and sock live outside the loop so the catch can log and close them. Each attempt
        // asks StockData for a server again after the previous failure was recorded.
        for (attemptNumber = 0, addr = null, sock = null; attemptNumber < 2; attemptNumber++) {
            try {
                addr = StockData.selectServer(context, isL2());
                // When no server is available the attempts end at once and false is returned
                // without recording any failure.
                if (addr == null) {
                    break;
                }

                sock = SocketFactory.getDefault().createSocket();

                sock.setKeepAlive(true);
                sock.setReuseAddress(true);
                sock.setTcpNoDelay(true);

                InetSocketAddress address = new InetSocketAddress(addr.host, addr.port);
                // Blocks the send thread for up to 10000 ms per attempt, and other queued messages
                // wait meanwhile.
                sock.connect(address, 10000);
                bindSocket(sock, addr);
                // Binding before notifying lets the woken receive thread find the new socket.
                notifyWorkers();

                Logger.info(context, "UPMarketSocketNetwork", "Connect success: address=" + addr.host + ":" + addr.port + "@" + addr.token + ", isL2=" + isL2());

                listener.onConnected(this);
                return true;
            } catch (Exception e) {
                if (addr != null) {
                    Logger.error(context, "UPMarketSocketNetwork", "Connect " + addr.host + ":" + addr.port + " failed: " + e.getMessage());
                }
                try {
                    if (sock != null) {
                        sock.close();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                markServerFailed(addr);
                SystemClock.sleep(100);
            }
        }
        return false;
    }

    private void markServerFailed(ServerAddress addr) {
        StockData.recordFailure(context, addr);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case SEND_CONNECT:
                connectToServer();
                break;
            case SEND_PACKET:
                PendingRequest request = (PendingRequest) msg.obj;
                // A dead socket gets one reconnect of up to two server attempts. If that fails,
                // the request goes to onSendFailed instead of being written.
                if (!isSocketAlive()) {
                    // 如果发现连接没有或者连接断开，则重连
                    boolean connected = connectToServer();
                    if (!connected) {
                        listener.onSendFailed(request);
                        break;
                    }
                }
                sendPacket(request);
                break;
            case CHECK_TIMEOUT:
                checkTimeouts();
                break;
            default:
                break;
        }
        return true;
    }

    private void sendPacket(PendingRequest request) {
        // The entry is registered before writing so the receive thread can match a reply that
        // arrives before write returns. With no socket nothing is written, but the entry stays
        // pending until a timeout check or closeSocket fails it.
        addPending(new PendingEntry(request));

        try {
            Socket sock = currentSocket();
            if (sock != null) {
                byte[] packetData = PacketCodec.encodePacket(currentToken(), request);
                sock.getOutputStream().write(packetData);
                sock.getOutputStream().flush();
            }
            scheduleTimeoutCheck();
        } catch (Exception e) {
            Logger.error(context, "UPMarketSocketNetwork", "Send pack failed: " + e.getMessage());

            // The entry is removed before closeSocket so this request is only resent over HTTP and
            // not also failed with -4 like the others.
            synchronized (pendingRequests) {
                pendingRequests.remove(request.id);
            }
            listener.onSendFailedHttp(request);
            markServerFailed(serverAddress);
            closeSocket();
        }
    }

    private void scheduleTimeoutCheck() {
        // At most one CHECK_TIMEOUT is queued at a time, and each fires 15000 ms after it was
        // posted.
        if (sendHandler != null && !sendHandler.hasMessages(CHECK_TIMEOUT)) {
            sendHandler.sendEmptyMessageDelayed(CHECK_TIMEOUT, 15000L);
        }
    }

    private void checkTimeouts() {
        synchronized (pendingRequests) {
            for (int i = 0, size = pendingRequests.size(); i < size; i++) {
                PendingEntry p = pendingRequests.valueAt(i);
                // The first timed-out entry closes the socket, failing every pending request, not
                // just the late one. Checks run 15 s apart, so a request is caught 30 to 45 s
                // after creation. Example: created 5 s into a cycle, it is seen at 10 s, 25 s,
                // then 40 s, when it counts as timed out.
                if (p.isTimedOut()) {
                    Logger.error(context, "UPMarketSocketNetwork", "Check request found timeout: " + p.request.toString());
                    closeSocket();
                    return;
                }
            }
            // Push entries never time out but still keep the check rescheduling every 15 s.
            if (pendingRequests.size() > 0) {
                scheduleTimeoutCheck();
            }
        }
    }

    // 先读取4字节的包长度, 再按长度读取整个包
    private BasePacket readPacket(InputStream stream) throws IOException {
        int remaining = 4;
        int index = 0;
        do {
            int len = stream.read(readBuffer, index, remaining);
            if (len == -1) {
                throw new IOException("Read data length failed");
            }
            index += len;
            remaining -= len;
        } while (remaining > 0);

        // Big-endian length that counts the 4 header bytes. Header 00 00 00 0A gives 10, so 6 more
        // bytes are read and all 10 bytes, header included, go to decodePacket.
        int length = ((readBuffer[0] & 0xFF) << 24) | ((readBuffer[1] & 0xFF) << 16) | ((readBuffer[2] & 0xFF) << 8) | (readBuffer[3] & 0xFF);
        BasePacket packet = null;
        // A length of zero or less reads no body and returns null, which the receive loop skips.
        if (length > 0) {
            byteStream.reset();
            byteStream.write(readBuffer, 0, 4);

            length -= 4;
            do {
                // Reads never go past the packet end, so the next packet's bytes stay in the
                // stream.
                int bytesRead = stream.read(readBuffer, 0, Math.min(length, readBuffer.length));
                if (bytesRead == -1) {
                    throw new IOException("Read data content failed");
                }
                length -= bytesRead;
                byteStream.write(readBuffer, 0, bytesRead);
            } while (length > 0);

            packet = PacketCodec.decodePacket(byteStream.toByteArray());
        }
        return packet;
    }
}
