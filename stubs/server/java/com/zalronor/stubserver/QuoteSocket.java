/*
 * Stand-in for the quote proxy's TCP socket (the real quote servers can't be had): listens on
 * 127.0.0.1 (HTTP port + 2) and speaks the length-framed JCE packets the quote SDK's
 * SocketConnection/PacketCodec use: a 4-byte big-endian length that counts itself, then a
 * BasePacket whose sBuffer holds the request struct at tag 1; answers carry the return code at
 * tag 0 and the answer struct at tag 2, GZIP-compressed (packet type 103) above 2 KB. A frame
 * shorter than a packet or longer than 1 MB closes the connection. The quote module
 * (modules/QuoteServants) answers the packets and pushes on the connections.
 */
package com.zalronor.stubserver;

import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

public final class QuoteSocket implements AutoCloseable {
    /** Bodies above this size are sent GZIP-compressed as packet type 103. */
    public static final int COMPRESS_ABOVE = 2048;
    private static final int MAX_FRAME = 1 << 20;
    private static final String RUNNING_KEY = "com.zalronor.stubserver.quotesocket";

    /** Answers one request packet on a connection; returns the answer, or null for none. */
    public interface Handler {
        Answer handle(Conn conn, BasePacket request) throws Exception;
    }

    /** An answer: return code and answer struct. */
    public static final class Answer {
        public final int ret;
        public final JceStruct rsp;

        public Answer(int ret, JceStruct rsp) {
            this.ret = ret;
            this.rsp = rsp;
        }
    }

    /** One client connection. */
    public final class Conn {
        private final Socket socket;
        /** The module's per-connection state. */
        public volatile Object attachment;

        Conn(Socket socket) {
            this.socket = socket;
        }

        /** Sends a packet; false when the connection is gone. */
        public boolean send(int requestId, String servant, String func, int ret, JceStruct rsp) {
            try {
                byte[] frame = frame(requestId, servant, func, ret, rsp);
                synchronized (this) {
                    OutputStream out = socket.getOutputStream();
                    out.write(frame);
                    out.flush();
                }
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        public boolean isOpen() {
            return !socket.isClosed();
        }

        void close() {
            conns.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final ServerSocket serverSocket;
    private final Handler handler;
    private final Object lock;
    private final List<Conn> conns = new CopyOnWriteArrayList<>();

    /**
     * Starts listening on port, or on a free port when it is taken; handlers run holding lock. A
     * quote socket left open by another class loader in this JVM (another Robolectric sandbox) is
     * closed first.
     */
    public QuoteSocket(int port, Handler handler, Object lock) throws IOException {
        this.handler = handler;
        this.lock = lock;
        Object old = System.getProperties().get(RUNNING_KEY);
        if (old instanceof AutoCloseable) {
            try {
                ((AutoCloseable) old).close();
            } catch (Exception ignored) {
            }
        }
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        try {
            serverSocket.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (IOException e) {
            serverSocket.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }
        System.getProperties().put(RUNNING_KEY, this);
        Thread t = new Thread(this::acceptLoop, "QuoteSocket-accept");
        t.setDaemon(true);
        t.start();
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** The quote socket listening in this JVM, or null. */
    public static QuoteSocket running() {
        Object s = System.getProperties().get(RUNNING_KEY);
        return s instanceof QuoteSocket ? (QuoteSocket) s : null;
    }

    public List<Conn> connections() {
        return conns;
    }

    @Override
    public void close() {
        System.getProperties().remove(RUNNING_KEY, this);
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                s.setTcpNoDelay(true);
                Conn conn = new Conn(s);
                conns.add(conn);
                Thread t = new Thread(() -> readLoop(conn), "QuoteSocket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Conn conn) {
        try {
            DataInputStream in = new DataInputStream(conn.socket.getInputStream());
            while (true) {
                BasePacket request = readPacket(in);
                Answer answer;
                synchronized (lock) {
                    answer = handler.handle(conn, request);
                }
                if (answer != null) {
                    conn.send(request.iRequestId, request.sServantName, request.sFuncName, answer.ret, answer.rsp);
                }
            }
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                StubServer.log("quote socket: " + e);
            }
        } finally {
            conn.close();
        }
    }

    /** Reads one frame; a length below 5 or above 1 MB is a framing error. */
    static BasePacket readPacket(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length <= 4 || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        byte[] body = new byte[length - 4];
        in.readFully(body);
        BasePacket packet = new BasePacket();
        packet.readFrom(new JceInputStream(body));
        return packet;
    }

    /** Reads the request struct at tag 1 of a packet's body into proto. */
    public static <T extends JceStruct> T body(BasePacket packet, T proto) {
        new JceInputStream(packet.sBuffer).read(proto, 1, true, true);
        return proto;
    }

    /** A framed answer packet. */
    public static byte[] frame(int requestId, String servant, String func, int ret, JceStruct rsp) throws IOException {
        JceOutputStream os = new JceOutputStream();
        os.write(ret, 0);
        if (rsp != null) {
            os.write(rsp, 2);
        }
        BasePacket packet = new BasePacket();
        packet.iVersion = 1;
        packet.iRequestId = requestId;
        packet.sServantName = servant;
        packet.sFuncName = func;
        packet.sBuffer = os.toByteArray();
        if (packet.sBuffer.length > COMPRESS_ABOVE) {
            packet.sBuffer = gzip(packet.sBuffer);
            packet.cPacketType = 103;
        }
        byte[] data = packet.toByteArray();
        return ByteBuffer.allocate(data.length + 4).putInt(data.length + 4).put(data).array();
    }

    /** GZIP, the compression of packet type 103. */
    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }
}
