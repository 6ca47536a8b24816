/*
 * Request that reports a token, with five fields under tags 0 to 4, in the same order on write and
 * on read. Reference-typed fields are skipped on write when null, but the integer eCType at tag 3
 * is always written.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 上报token请求
 */
public final class ReportTokenReq extends JceStruct {

    /**
     * Sample one-element array handed to is.read for tag 0. Its result is cast to byte[].
     */
    static byte[] cache_vGuid = new byte[1];
    static int cache_eCType = 0;

    static {
        cache_vGuid[0] = (byte) 0;
        cache_eCType = 0;
    }

    public byte[] vGuid;
    public String sXua;
    public String sAppId;
    public int eCType;
    public String sToken;

    public ReportTokenReq() {
        // With these defaults, writeTo emits tags 1 to 4 but not tag 0, because vGuid starts null.
        vGuid = null;
        sXua = "";
        sAppId = "";
        eCType = 0;
        sToken = "";
    }

    public ReportTokenReq(byte[] vGuid, String sXua, String sAppId, int eCType, String sToken) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sAppId = sAppId;
        this.eCType = eCType;
        this.sToken = sToken;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (vGuid != null) {
            os.write(vGuid, 0);
        }
        if (sXua != null) {
            os.write(sXua, 1);
        }
        if (sAppId != null) {
            os.write(sAppId, 2);
        }
        os.write(eCType, 3);
        if (sToken != null) {
            os.write(sToken, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        vGuid = (byte[]) is.read(cache_vGuid, 0, false);
        sXua = is.readString(1, false);
        sAppId = is.readString(2, false);
        eCType = is.read(eCType, 3, false);
        sToken = is.readString(4, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
