/*
 * Blocking network client for file storage and stock reference data, built on BaseClient's
 * identity helpers. File methods read or encode bytes, send them through one file agent, and
 * return the stored object path or the file content. Stock methods query a second requester for
 * code lists or the RMB central parity. Every call runs on the caller's thread and signals failure
 * by throwing UPHKException with a fixed negative code, so CommDataServer runs them on its worker
 * thread.
 */
package com.zalronor.securities.base.remote;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalronor.securities.base.data.BaseClient;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.FileUtil;
import com.zalronor.securities.base.util.TradeLog;
import com.tormetra.protocol.BaseLogic.HkShSzSampReq;
import com.tormetra.protocol.BaseLogic.ProtocolRequester;
import com.tormetra.protocol.BaseLogic.RmbCentralParitReq;
import com.tormetra.protocol.BaseLogic.RmbCentralParitRsp;
import com.tormetra.protocol.Comm.CommAgent;
import com.tormetra.protocol.Comm.GetFileReq;
import com.tormetra.protocol.Comm.GetFileRsp;
import com.tormetra.protocol.Comm.HeadersInfo;
import com.tormetra.protocol.Comm.UploadFileReq;
import com.tormetra.protocol.Comm.UploadFileRsp;
import com.velrodor.base.ui.image.ImageLoader;
import com.velrodor.taf.network.NetworkResult;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class CommDataClient extends BaseClient {
    private CommAgent fileService;
    private ProtocolRequester stockService;

    public CommDataClient(Context context) {
        super(context);

        // Both agents are created once per client, keyed by service name strings, and every
        // request goes through one of them.
        fileService = new CommAgent(this.context, "fileupload");
        stockService = new ProtocolRequester(this.context, "hk_stockbase");
    }

    public String uploadFile(File file) throws UPHKException {
        // Reads the whole file into memory; the file's name becomes the stored original name.
        byte[] bytes = FileUtil.readFileBytes(file);
        return uploadContent(bytes, file.getName());
    }

    public String uploadImage(String image) throws UPHKException {
        // An empty path, or a loader that yields no bitmap, returns "" instead of throwing; only a
        // failed upload throws.
        if (TextUtils.isEmpty(image)) {
            return "";
        }
        Bitmap bitmap = ImageLoader.load(context, image).getBitmap();
        // The name comes from the path's hashCode, so the same path string always gives the same
        // name, and different paths can collide.
        String filename = String.valueOf(image.hashCode());
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encodes the image as JPEG at quality 100, whatever the source format.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            return uploadContent(byteArray, filename);
        }

        return "";
    }

    /**
     * Success needs a transport success, response code 0 and a non-empty sObjPath. Anything else,
     * including an exception thrown inside, falls through to UPHKException -70005. The returned
     * object path is what downloadFile takes.
     */
    public String uploadContent(byte[] bytes, String filename) throws UPHKException {
        try {
            HeadersInfo headersInfo = new HeadersInfo();
            UploadFileReq req = new UploadFileReq();
            req.sBusId = "hks";
            req.headersInfo = headersInfo;
            req.vContent = bytes;
            req.sBucket = "upweb1";
            req.sPath = "hktradefiles";
            req.sOrgFileName = filename;
            NetworkResult<CommAgent.UploadResult> result = fileService.uploadFile(req).execute();
            if (result.isSuccessful() && result.response.code == 0) {
                UploadFileRsp rsp = result.response.rsp;
                if (!TextUtils.isEmpty(rsp.sObjPath)) {
                    return rsp.sObjPath;
                }
            }
        } catch (Exception e) {
            TradeLog.errorWithThrowable(context, "UPHKCommDataClient", e);
        }

        throw new UPHKException(-70005, "文件上传失败");
    }

    /**
     * Uses the same bucket and business id as uploadContent, so a path returned from an upload can
     * be fetched here. It succeeds only when the transport succeeds and both the response code and
     * iRet are 0.
     */
    public byte[] downloadFile(String path) throws UPHKException {
        try {
            GetFileReq req = new GetFileReq();
            req.sBucket = "upweb1";
            req.sObjPath = path;
            req.sBusId = "hks";
            NetworkResult<CommAgent.GetFileResult> result = fileService.getFile(req).execute();
            if (result.isSuccessful() && result.response.code == 0) {
                GetFileRsp rsp = result.response.rsp;
                if (rsp.iRet == 0) {
                    return rsp.vContent;
                }
            }
        } catch (Exception e) {
            TradeLog.errorWithThrowable(context, "UPHKCommDataClient", e);
        }
        throw new UPHKException(-70006, "文件获取失败");
    }

    /**
     * Package-private; type selects the list, and CommDataServer asks for 4 and 5. Success needs
     * code 0 and iRet 0, and the returned array may still be null, which callers check.
     */
    String[] getStockUniCodes(int type) throws UPHKException {
        HkShSzSampReq req = new HkShSzSampReq();
        req.iStktype = type;
        req.sBusId = "hks";

        ProtocolRequester.HkShSzSampCall call = stockService.createHkShSzSampCall(req);
        try {
            NetworkResult<ProtocolRequester.HkShSzSampResult> result = call.execute();
            if (result.isSuccessful() && result.response.code == 0 && result.response.rsp.iRet == 0) {
                return result.response.rsp.vStkUniCode;
            }
        } catch (Exception e) {
            TradeLog.errorWithThrowable(context, "UPHKCommDataClient", e);
            TradeLog.error("UPHKCommDataClient", "getHkShSzSampStkUniCode: " + e.getMessage());
        }
        throw new UPHKException(-70007, "request error");
    }

    /**
     * A non-success result throws UPHKException -70007, the same code getStockUniCodes uses. A
     * successful rsp is returned whatever its iRet, so the caller must read iRet.
     */
    public RmbCentralParitRsp getRmbCentralParit() throws UPHKException {
        RmbCentralParitReq req = new RmbCentralParitReq("hks");
        NetworkResult<ProtocolRequester.RmbCentralParitResult> result = stockService.createRmbCentralParitCall(req).execute();
        try {
            if (result.isSuccessful() && result.response.code == 0) {
                return result.response.rsp;
            }
        } catch (Exception e) {
            TradeLog.errorWithThrowable(context, "UPHKCommDataClient", e);
            TradeLog.error("UPHKCommDataClient", "getRmbCentralParit: " + e.getMessage());
        }
        throw new UPHKException(-70007, "request error");
    }
}
