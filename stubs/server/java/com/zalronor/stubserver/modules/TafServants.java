/*
 * Stub-server handler file of the TAF part: the device login ("login"/"login"), statistics upload
 * ("appstat"/"report"), push token registration ("pushregister"/"getToken") and third-party push
 * token report ("pushchantoken"/"reportToken"). State sections: taf (addresses handed out at
 * login), devices, stats, push.
 */
package com.zalronor.stubserver.modules;

import com.velrodor.taf.protocol.Base.IPListInfo;
import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.protocol.Base.StatEvent;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatValue;
import com.velrodor.taf.protocol.Push.RegisterTokenReq;
import com.velrodor.taf.protocol.Push.RegisterTokenRsp;
import com.velrodor.taf.protocol.Push.ReportTokenReq;
import com.velrodor.taf.protocol.Push.ReportTokenRsp;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TafServants implements StubServer.Module {
    private static final SecureRandom RANDOM = new SecureRandom();

    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.wup("login", "login", (req, rsp) -> {
            LoginReq in = req.get("i", new LoginReq());
            if (in.stBaseInfo == null) {
                rsp.put("", -1);
                return;
            }
            byte[] guid = in.stBaseInfo.vGUID;
            if (isZero(guid)) {
                guid = randomBytes(16);
            }
            byte[] token = randomBytes(16);
            JSONObject device = State.child(server.state().section("devices"), StubServer.hex(guid));
            State.put(device, "xua", in.stBaseInfo.sXUA);
            State.put(device, "imei", in.stBaseInfo.sIMEI);
            State.put(device, "deviceId", in.stBaseInfo.sMAC);
            State.put(device, "netType", in.stBaseInfo.eNetType);
            State.put(device, "reason", in.sReason);
            State.put(device, "token", StubServer.hex(token));
            State.put(device, "logins", device.optInt("logins") + 1);
            if (in.stBaseInfo.mExt != null) {
                State.put(device, "extraIds", new JSONObject(in.stBaseInfo.mExt));
            }
            LoginRsp out = new LoginRsp();
            out.vGUID = guid;
            out.vToken = token;
            out.vInfoList = addresses();
            rsp.put("", 0);
            rsp.put("o", out);
        });

        server.wup("appstat", "report", (req, rsp) -> {
            StatEventList list = req.get("data", new StatEventList());
            String guid = StubServer.hex(list.vGuid);
            if (!server.state().section("devices").has(guid)) {
                rsp.put("", -1);
                return;
            }
            JSONObject report = new JSONObject();
            State.put(report, "guid", guid);
            State.put(report, "xua", list.sXua);
            State.put(report, "uid", list.uid);
            JSONObject events = State.child(report, "events");
            if (list.mapEvents != null) {
                for (Map.Entry<String, Map<String, StatEvent>> bid : list.mapEvents.entrySet()) {
                    JSONObject byKey = State.child(events, bid.getKey());
                    for (Map.Entry<String, StatEvent> e : bid.getValue().entrySet()) {
                        JSONObject event = State.child(byKey, e.getKey());
                        State.put(event, "type", e.getValue().eType);
                        JSONArray values = State.childList(event, "values");
                        if (e.getValue().vtValues != null) {
                            for (StatValue v : e.getValue().vtValues) {
                                JSONObject value = new JSONObject();
                                State.put(value, "name", v.sName);
                                State.put(value, "value", v.iValue);
                                State.put(value, "count", v.iCount);
                                values.put(value);
                            }
                        }
                    }
                }
            }
            State.childList(server.state().section("stats"), "reports").put(report);
            rsp.put("", 0);
        });

        server.wup("pushregister", "getToken", (req, rsp) -> {
            RegisterTokenReq in = req.get("stReq", new RegisterTokenReq());
            String guid = StubServer.hex(in.vGuid);
            if (!server.state().section("devices").has(guid)) {
                rsp.put("", -1);
                return;
            }
            JSONObject registration = State.child(State.child(server.state().section("push"), "registrations"), guid);
            String token = registration.optString("token");
            if (token.isEmpty()) {
                token = StubServer.hex(randomBytes(16));
            }
            State.put(registration, "appId", in.sAppId);
            State.put(registration, "uid", in.sUid);
            State.put(registration, "xua", in.sXua);
            State.put(registration, "token", token);
            RegisterTokenRsp out = new RegisterTokenRsp();
            out.iRet = 0;
            out.sToken = token;
            rsp.put("", 0);
            rsp.put("stRsp", out);
        });

        server.wup("pushchantoken", "reportToken", (req, rsp) -> {
            ReportTokenReq in = req.get("stReq", new ReportTokenReq());
            String guid = StubServer.hex(in.vGuid);
            if (!server.state().section("devices").has(guid)) {
                rsp.put("", -1);
                return;
            }
            JSONObject tokens = State.child(State.child(server.state().section("push"), "thirdTokens"), guid);
            State.put(tokens, String.valueOf(in.eCType), in.sToken);
            ReportTokenRsp out = new ReportTokenRsp();
            out.eCType = in.eCType;
            out.iRet = 0;
            rsp.put("", 0);
            rsp.put("stRsp", out);
        });
    }

    /** The address list of state section taf.addresses, {port}/{pushPort} filled in. */
    private IPListInfo[] addresses() {
        JSONArray list = State.childList(server.state().section("taf"), "addresses");
        List<IPListInfo> infos = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject a = list.optJSONObject(i);
            IPListInfo info = new IPListInfo();
            info.eIpType = a.optInt("type");
            info.vIPList = strings(a.optJSONArray("ips"));
            JSONArray servants = a.optJSONArray("servants");
            info.vServantList = servants == null ? null : strings(servants);
            infos.add(info);
        }
        return infos.toArray(new IPListInfo[0]);
    }

    private String[] strings(JSONArray a) {
        String[] out = new String[a == null ? 0 : a.length()];
        for (int i = 0; i < out.length; i++) {
            out[i] = a.optString(i)
                    .replace("{port}", String.valueOf(server.port()))
                    .replace("{pushPort}", String.valueOf(server.pushPort()));
        }
        return out;
    }

    private static boolean isZero(byte[] bytes) {
        if (bytes != null) {
            for (byte b : bytes) {
                if (b != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }
}
