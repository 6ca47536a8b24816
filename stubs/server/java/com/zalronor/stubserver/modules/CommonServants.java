/*
 * Stub-server handler file for the shared back-end services the TAF part serves: upgrade check
 * ("upgrade"/"checkUpgrade"), file storage ("fileupload"/"uploadFile", "getFile", and GET
 * /file/<bucket>/<path>) and the HK stock base ("hk_stockbase"/"getHkShSzSampStkUniCode",
 * "getRmbCentralParit"). State sections: upgrade, files, stockbase.
 */
package com.zalronor.stubserver.modules;

import com.tormetra.protocol.BaseLogic.HkShSzSampReq;
import com.tormetra.protocol.BaseLogic.HkShSzSampRsp;
import com.tormetra.protocol.BaseLogic.RmbCentralParitRsp;
import com.tormetra.protocol.Comm.GetFileReq;
import com.tormetra.protocol.Comm.GetFileRsp;
import com.tormetra.protocol.Comm.UploadFileReq;
import com.tormetra.protocol.Comm.UploadFileRsp;
import com.zalronor.securities.upgrade.check.CheckUpgradeReq;
import com.zalronor.securities.upgrade.check.CheckUpgradeRsp;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;

import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommonServants implements StubServer.Module {
    /** E_UPGRADE_ERR_CODE._EUEC_NO_NEW_VER */
    private static final int NO_NEW_VERSION = 1;
    private static final Pattern VERSION_CODE = Pattern.compile("VN=(\\d+)_");

    @Override
    public void register(StubServer server) {
        server.wup("upgrade", "checkUpgrade", (req, rsp) -> {
            CheckUpgradeReq in = req.get("req", new CheckUpgradeReq());
            int current = 0;
            if (in.baseInfo != null && in.baseInfo.xua != null) {
                Matcher m = VERSION_CODE.matcher(in.baseInfo.xua);
                if (m.find()) {
                    current = Integer.parseInt(m.group(1));
                }
            }
            JSONObject latest = server.state().section("upgrade");
            if (latest.optLong("verCode") <= current) {
                rsp.put("", NO_NEW_VERSION);
                return;
            }
            CheckUpgradeRsp out = new CheckUpgradeRsp();
            out.verCode = latest.optLong("verCode");
            out.verName = latest.optString("verName");
            out.title = latest.optString("title");
            out.upgradeInfo = latest.optString("upgradeInfo");
            out.upgradeType = (byte) latest.optInt("upgradeType");
            String file = latest.optString("file");
            out.downURL = server.baseUrl() + "file/" + file;
            String content = server.state().section("files").optString(file, null);
            out.packageSize = content == null ? 0 : Base64.getDecoder().decode(content).length;
            rsp.put("", 0);
            rsp.put("rsp", out);
        });

        server.wup("fileupload", "uploadFile", (req, rsp) -> {
            UploadFileReq in = req.get("req", new UploadFileReq());
            UploadFileRsp out = new UploadFileRsp();
            if (in.vContent == null || in.vContent.length == 0) {
                out.iRet = -1;
            } else {
                String name = in.iRename != 0 || in.sOrgFileName == null || in.sOrgFileName.isEmpty()
                        ? UUID.randomUUID().toString().replace("-", "") + extension(in.sOrgFileName)
                        : in.sOrgFileName;
                String path = (in.sPath == null || in.sPath.isEmpty() ? "" : trim(in.sPath) + "/") + name;
                State.put(server.state().section("files"), in.sBucket + "/" + path,
                        Base64.getEncoder().encodeToString(in.vContent));
                out.iRet = 0;
                out.sObjPath = path;
            }
            rsp.put("", 0);
            rsp.put("rsp", out);
        });

        server.wup("fileupload", "getFile", (req, rsp) -> {
            GetFileReq in = req.get("req", new GetFileReq());
            String content = server.state().section("files").optString(in.sBucket + "/" + trim(in.sObjPath), null);
            GetFileRsp out = new GetFileRsp();
            out.iRet = content == null ? -1 : 0;
            out.vContent = content == null ? null : Base64.getDecoder().decode(content);
            rsp.put("", 0);
            rsp.put("rsp", out);
        });

        server.http("/file/", request -> {
            String key = request.path.substring("/file/".length());
            String content = server.state().section("files").optString(key, null);
            if (content == null) {
                return new StubServer.Response(404, "text/plain", new byte[0]);
            }
            return Base64.getDecoder().decode(content);
        });

        server.wup("hk_stockbase", "getHkShSzSampStkUniCode", (req, rsp) -> {
            HkShSzSampReq in = req.get("req", new HkShSzSampReq());
            JSONArray codes = State.child(server.state().section("stockbase"), "samples")
                    .optJSONArray(String.valueOf(in.iStktype));
            HkShSzSampRsp out = new HkShSzSampRsp();
            if (codes == null) {
                out.iRet = -1;
            } else {
                out.vStkUniCode = new String[codes.length()];
                for (int i = 0; i < codes.length(); i++) {
                    out.vStkUniCode[i] = codes.optString(i);
                }
            }
            rsp.put("", 0);
            rsp.put("rsp", out);
        });

        // the central parity as HKD per CNY: the A+H list multiplies A-share prices by it
        server.wup("hk_stockbase", "getRmbCentralParit", (req, rsp) -> {
            JSONObject stockbase = server.state().section("stockbase");
            RmbCentralParitRsp out = new RmbCentralParitRsp();
            if (stockbase.has("rmbCentralParity")) {
                out.fPrice = (float) stockbase.optDouble("rmbCentralParity");
            } else {
                out.iRet = -1;
                out.sMsg = "no central parity";
            }
            rsp.put("", 0);
            rsp.put("rsp", out);
        });
    }

    private static String trim(String path) {
        return path == null ? "" : path.replaceAll("^/+|/+$", "");
    }

    private static String extension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }
}
