/*
 * The push long connection of the stub server (TAF address type 2, "127.0.0.1:<port+1>"). It reads
 * the app's push frames ([size][3] or [0xFF][size16][3], then a PushReq encrypted with WupCipher),
 * records feedback and click reports, and answers with PushRsp frames ([size][4] + encrypted PushRsp)
 * carrying the messages in state section "push" that this device has not acknowledged yet.
 * notify(...) adds a notification message and sends it at once over the device's open connection.
 */
package com.zalronor.stubserver;

import com.velrodor.taf.protocol.Push.FeedBackInfo;
import com.velrodor.taf.protocol.Push.NotifyMsg;
import com.velrodor.taf.protocol.Push.ProcessResult;
import com.velrodor.taf.protocol.Push.PushData;
import com.velrodor.taf.protocol.Push.PushReq;
import com.velrodor.taf.protocol.Push.PushRsp;
import com.velrodor.taf.wup.WupCipher;
import com.velrodor.taf.wup.jce.JceInputStream;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PushServer implements Closeable {
    /** The push frame key; the same placeholder the app's PushCodec uses. */
    private static final byte[] KEY = "REPLACE_WITH_KEY".getBytes();

    private final StubServer owner;
    private final ServerSocket serverSocket;
    private final WupCipher cipher = new WupCipher(KEY);
    /** open connection -> [guid hex, uid] */
    private final Map<Socket, String[]> connections = new ConcurrentHashMap<>();

    PushServer(StubServer owner, int port) throws IOException {
        this.owner = owner;
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        try {
            socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (IOException e) {
            // taken: any free port (the login hands the real one out)
            socket.close();
            socket = new ServerSocket();
            socket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }
        serverSocket = socket;
        Thread t = new Thread(this::acceptLoop, "StubServer-push");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return serverSocket.getLocalPort();
    }

    @Override
    public void close() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket s : connections.keySet()) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        connections.clear();
    }

    /**
     * Adds a notification message for one device (guid hex) or, with guid null or "", for every
     * device, and sends it over the open connections at once. Returns its message id.
     */
    public int notify(String guid, String title, String content, String ext) {
        int msgId;
        synchronized (owner.state()) {
            JSONObject push = owner.state().section("push");
            msgId = push.optInt("nextMsgId", 1);
            State.put(push, "nextMsgId", msgId + 1);
            JSONObject msg = new JSONObject();
            State.put(msg, "msgId", msgId);
            State.put(msg, "type", 1);
            State.put(msg, "guid", guid == null ? "" : guid);
            State.put(msg, "title", title);
            State.put(msg, "content", content);
            State.put(msg, "ext", ext == null ? "" : ext);
            State.put(msg, "show", true);
            State.childList(push, "messages").put(msg);
        }
        for (Map.Entry<Socket, String[]> e : connections.entrySet()) {
            if (guid == null || guid.isEmpty() || guid.equals(e.getValue()[0])) {
                sendPending(e.getKey(), e.getValue(), (byte) 0, false);
            }
        }
        return msgId;
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                Thread t = new Thread(() -> serve(s), "StubServer-push-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) {
                int b0 = in.read();
                if (b0 < 0) {
                    break;
                }
                if (b0 <= 1) {
                    // one-byte status packet on an open connection
                    String[] who = connections.get(s);
                    if (who != null) {
                        sendPending(s, who, (byte) 0, false);
                    }
                    continue;
                }
                int len = b0 == 0xFF ? in.readUnsignedShort() - 3 : b0 - 1;
                byte[] frame = new byte[len];
                in.readFully(frame);
                PushReq req = receive(frame, 0);
                String[] who = {StubServer.hex(req.vGuid), req.sUid == null ? "" : req.sUid};
                connections.put(s, who);
                sendPending(s, who, req.cReqId, true);
            }
        } catch (Exception e) {
            StubServer.log("push connection closed: " + e);
        } finally {
            connections.remove(socket);
        }
    }

    /** Decodes a request frame (flag byte at offset, then the payload) and records the device. */
    private PushReq receive(byte[] frame, int offset) throws Exception {
        byte[] plain = frame[offset] == 3 ? cipher.decrypt(frame, offset + 1, frame.length - offset - 1)
                : java.util.Arrays.copyOfRange(frame, offset + 1, frame.length);
        PushReq req = new PushReq();
        req.readFrom(new JceInputStream(plain));
        String guid = StubServer.hex(req.vGuid);
        synchronized (owner.state()) {
            JSONObject device = State.child(State.child(owner.state().section("push"), "devices"), guid);
            State.put(device, "uid", req.sUid == null ? "" : req.sUid);
            State.put(device, "xua", req.sXua);
            State.put(device, "requests", device.optInt("requests") + 1);
            handleFeedback(req, guid);
        }
        return req;
    }

    /** Feedback marks a message received by the device; a result of type 1 reports a click. */
    private void handleFeedback(PushReq req, String guid) {
        if (req.vFeedBackInfo == null) {
            return;
        }
        JSONArray messages = State.childList(owner.state().section("push"), "messages");
        for (FeedBackInfo fb : req.vFeedBackInfo) {
            for (int i = 0; i < messages.length(); i++) {
                JSONObject msg = messages.optJSONObject(i);
                if (msg != null && msg.optInt("msgId") == fb.iMsgid) {
                    addOnce(State.childList(msg, "acked"), guid);
                    if (fb.vResult != null) {
                        for (ProcessResult r : fb.vResult) {
                            if (r != null && r.iType == 1) {
                                addOnce(State.childList(msg, "clicked"), guid);
                            }
                        }
                    }
                }
            }
        }
    }

    private static void addOnce(JSONArray list, String value) {
        for (int i = 0; i < list.length(); i++) {
            if (value.equals(list.optString(i))) {
                return;
            }
        }
        list.put(value);
    }

    private static boolean contains(JSONArray list, String value) {
        for (int i = 0; list != null && i < list.length(); i++) {
            if (value.equals(list.optString(i))) {
                return true;
            }
        }
        return false;
    }

    /** Sends the messages this device has not acknowledged; with always, also an empty reply. */
    private void sendPending(Socket s, String[] who, byte reqId, boolean always) {
        try {
            byte[] frame = replyFrame(who, reqId, always);
            if (frame != null) {
                OutputStream out = s.getOutputStream();
                synchronized (s) {
                    out.write(frame);
                    out.flush();
                }
            }
        } catch (Exception e) {
            StubServer.log("push send failed: " + e);
        }
    }

    /** The reply frame with the messages this device has not acknowledged (null: none, not always). */
    private byte[] replyFrame(String[] who, byte reqId, boolean always) throws Exception {
        List<PushData> pending = new ArrayList<>();
        synchronized (owner.state()) {
            JSONArray messages = State.childList(owner.state().section("push"), "messages");
            for (int i = 0; i < messages.length(); i++) {
                JSONObject msg = messages.optJSONObject(i);
                String target = msg.optString("guid");
                String uid = msg.optString("uid");
                if ((target.isEmpty() || target.equals(who[0])) && (uid.isEmpty() || uid.equals(who[1]))
                        && !contains(msg.optJSONArray("acked"), who[0])) {
                    pending.add(toPushData(msg));
                }
            }
        }
        if (pending.isEmpty() && !always) {
            return null;
        }
        PushRsp rsp = new PushRsp();
        rsp.cRtnCode = 0;
        rsp.cReqId = reqId;
        rsp.sClientIp = "127.0.0.1";
        rsp.vMsgData = pending.toArray(new PushData[0]);
        byte[] enc = cipher.encrypt(rsp.toByteArray());
        byte[] frame;
        if (enc.length + 2 < 0xFF) {
            frame = new byte[enc.length + 2];
            frame[0] = (byte) frame.length;
            frame[1] = 4;
            System.arraycopy(enc, 0, frame, 2, enc.length);
        } else {
            frame = new byte[enc.length + 4];
            frame[0] = (byte) 0xFF;
            frame[1] = (byte) (frame.length >> 8);
            frame[2] = (byte) frame.length;
            frame[3] = 4;
            System.arraycopy(enc, 0, frame, 4, enc.length);
        }
        return frame;
    }

    private static PushData toPushData(JSONObject msg) {
        NotifyMsg notify = new NotifyMsg();
        notify.sTitle = msg.optString("title");
        notify.sContent = msg.optString("content");
        notify.sExt = msg.optString("ext");
        notify.bShow = msg.optBoolean("show", true);
        PushData data = new PushData();
        data.sAppId = "";
        data.iMsgId = msg.optInt("msgId");
        data.cMsgType = msg.optInt("type", 1);
        data.vData = notify.toByteArray();
        data.bNeedFeedBack = 1;
        return data;
    }
}
