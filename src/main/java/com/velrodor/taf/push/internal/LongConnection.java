/*
 * Holds one TCP socket to the push server: send writes heartbeat packets on the caller's thread,
 * while a dedicated read thread blocks until a socket exists, reads length-prefixed frames and
 * hands each decoded PushRsp to the listener. socketLock guards socket and address, and its
 * notifyAll wakes the reader whenever a socket is set or cleared. A read or write error closes the
 * socket, and the next send reconnects with up to three attempts. shutdown stops the reader for
 * good, while disconnect only drops the socket.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.push.internal.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import javax.net.SocketFactory;

class LongConnection extends BaseConnection implements Runnable {

    public interface PushListener {
        void onPush(PushRsp rsp);
    }

    private final PushListener listener;

    /**
     * Used only on the read thread by readLength and readPush; frames longer than 2048 bytes are
     * read in chunks and collected in frameBuffer.
     */
    private final byte[] readBuffer;
    private final ByteArrayOutputStream frameBuffer;

    private final Object socketLock = new Object();
    private String address;
    private Socket socket;
    /**
     * Volatile so the read thread sees a shutdown set from another thread.
     */
    private volatile boolean closed = false;

    private final SocketFactory socketFactory = SocketFactory.getDefault();
    private final Thread readThread;

    public LongConnection(Context context, PushListener listener) {
        super(context);
        this.listener = listener;

        readBuffer = new byte[2048];
        frameBuffer = new ByteArrayOutputStream(readBuffer.length);

        readThread = new Thread(this);
        readThread.setName("LongConnectionReadThread");
        readThread.setPriority(Thread.MIN_PRIORITY);
        // The thread starts at construction and waits in waitForSocket until the first connect.
        readThread.start();
    }

    public boolean send(byte[] guid, String xua, String uid, List<FeedBackInfo> feedbackList) {
        boolean result = false;
        boolean shouldWrite = false;
        Socket currentSocket = getSocket();
        // A fresh connection always writes the full package with GUID, xua, uid and feedback; an
        // open one sends the full package only when there is feedback, otherwise the status
        // packet.
        if (currentSocket == null) {
            if (connect()) {
                shouldWrite = true;
                LogUtil.debug("LongConnection", "L  O  N  G = Connect");
            } else {
                return result;
            }
        } else {
            LogUtil.debug("LongConnection", "L  O  N  G = Available");
            if (feedbackList != null && !feedbackList.isEmpty()) {
                shouldWrite = true;
            }
        }

        byte[] reqData;
        if (shouldWrite) {
            reqData = buildPackage(guid, xua, uid, feedbackList);
        } else {
            reqData = buildStatusPacket();
        }

        if (reqData != null && reqData.length > 0) {
            try {
                // Read again because the read thread may have closed the socket since the check
                // above; a null socket makes send return false.
                currentSocket = getSocket();
                if (currentSocket != null) {
                    OutputStream os = currentSocket.getOutputStream();
                    os.write(reqData);
                    os.flush();
                    result = true;
                }
            } catch (Throwable e) {
                // After a write error the address is reported and the socket dropped, so the next
                // send reconnects.
                LogUtil.error("LongConnection", "Write failed: " + e.getMessage());
                reportAddressFailed(address);
                closeSocket();
            }
        }
        return result;
    }

    public void shutdown() {
        // Setting closed before the interrupt means the woken read thread leaves its loop instead
        // of waiting again; closeSocket also wakes it through notifyAll.
        closed = true;
        try {
            readThread.interrupt();
        } catch (Exception e) {
        }
        closeSocket();
    }

    public void disconnect() {
        closeSocket();
    }

    private Socket getSocket() {
        synchronized (socketLock) {
            return socket;
        }
    }

    private Socket waitForSocket() throws InterruptedException {
        synchronized (socketLock) {
            if (socket == null) {
                // Woken by setSocket both when a socket is set and when it is cleared, so this can
                // return null; readPush then returns null and run loops.
                socketLock.wait();
            }
            return socket;
        }
    }

    private void setSocket(String address, Socket socket) {
        synchronized (socketLock) {
            this.address = address;
            this.socket = socket;

            socketLock.notifyAll();
        }
    }

    private void closeSocket() {
        synchronized (socketLock) {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
            } finally {
                // Cleared in finally so the field is null even if close throws; the monitor is
                // reentrant, so setSocket's nested synchronized on the same lock is allowed.
                setSocket(null, null);
            }
        }
    }

    private boolean connect() {
        boolean success = false;
        int tryCount = 0;
        String tryHost = null;
        // Up to three tries, each reading the address again after the failed one was reported; an
        // empty address stops at once without retrying.
        do {
            Socket newSocket = null;
            try {
                tryHost = getAddress();
                if (TextUtils.isEmpty(tryHost)) {
                    break;
                }
                // A value such as h:8080 splits into host h and port 8080, and without a colon
                // port 80 is used; a non-numeric port throws and counts as a failed try.
                String[] hostInfo = tryHost.split(":");
                int port = 80;
                if (hostInfo.length > 1) {
                    port = Integer.parseInt(hostInfo[1], 10);
                }
                InetSocketAddress address = new InetSocketAddress(hostInfo[0], port);
                newSocket = socketFactory.createSocket();
                newSocket.setKeepAlive(true);
                newSocket.setTcpNoDelay(true);
                // Waits at most 15 s to connect; setSocket afterwards wakes the read thread.
                newSocket.connect(address, 15 * 1000);
                setSocket(tryHost, newSocket);
                success = true;
                LogUtil.debug("LongConnection", "Connect success: address = " + tryHost);
                break;
            } catch (Exception e) {
                LogUtil.error("LongConnection", "Connect failed: " + e.getMessage());
                reportAddressFailed(tryHost);
                if (newSocket != null) {
                    try {
                        newSocket.close();
                    } catch (Exception ex) {
                    }
                }
                SystemClock.sleep(100);
            }
        } while (++tryCount < 3);
        return success;
    }

    @Override
    public void run() {
        // A read error closes the socket and the loop goes back to waitForSocket for the next
        // connection.
        while (!closed) {
            PushRsp rsp = null;
            try {
                rsp = readPush();
            } catch (Exception e) {
                LogUtil.error("LongConnection", "Read failed: " + e.getMessage());
                closeSocket();
            }
            if (rsp != null && listener != null) {
                listener.onPush(rsp);
            }
        }
        LogUtil.error("LongConnection", "LongConnectionReadThread exit");
    }

    private PushRsp readPush() throws Exception {
        PushRsp rsp = null;
        Socket currentSocket = waitForSocket();
        if (currentSocket != null) {
            InputStream is = currentSocket.getInputStream();
            // Minus one means the stream ended and is thrown so run closes the socket; zero means
            // an empty frame and yields no response.
            int dataLen = readLength(is);
            if (dataLen == -1) {
                throw new IOException("Read push data length failed");
            }
            if (dataLen > 0) {
                frameBuffer.reset();
                while (true) {
                    // Reads at most the bytes still owed or one buffer, so bytes of the next frame
                    // are never consumed.
                    int readLen = is.read(readBuffer, 0, Math.min(dataLen, readBuffer.length));
                    if (readLen == -1) {
                        throw new IOException("Read push data content failed");
                    }
                    dataLen -= readLen;
                    frameBuffer.write(readBuffer, 0, readLen);
                    if (dataLen <= 0) {
                        break;
                    }
                }
                // Offset 0 because the first body byte is the encryption flag that decodePushRsp
                // checks.
                rsp = PushCodec.decodePushRsp(frameBuffer.toByteArray(), 0);
            }
        }
        return rsp;
    }

    /**
     * A header byte b below 0xFF is the whole frame length including b, so 0x20 gives 31 body
     * bytes; 0xFF is followed by a big-endian 16-bit total that includes all three header bytes,
     * so 0x01 0x00 gives 253. Returns -1 when the stream ends mid-header.
     */
    private int readLength(InputStream is) throws IOException {
        int len;
        int size = is.read(readBuffer, 0, 1);
        if (size != -1) {
            len = 0xFF & readBuffer[0];
            if (len == 0xFF) {
                int readIndex = 0;
                int readLen = 2;
                do {
                    // Loops because one read may return only one of the two length bytes.
                    int readSize = is.read(readBuffer, readIndex, readLen);
                    if (readSize == -1) {
                        len = -1;
                        break;
                    }
                    readIndex += readSize;
                    readLen -= readSize;
                } while (readLen > 0);

                if (len != -1) {
                    len = (0xFF & readBuffer[0]) << 8;
                    len |= (0xFF & readBuffer[1]);
                    len -= 3; // 0xFF marker and two length bytes
                }
            } else {
                len--; // length includes this byte
            }
        } else {
            len = -1;
        }
        return len;
    }
}
