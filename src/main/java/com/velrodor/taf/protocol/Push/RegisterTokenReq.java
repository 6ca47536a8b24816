/*
 * Carries the four fields of a token registration request under tags 0 to 3. Only non-null fields
 * are written, and each tag is read as optional. writeTo and readFrom must keep the same tag for
 * each field, or the two sides stop lining up.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 获取token请求
 */
public final class RegisterTokenReq extends JceStruct {

    /**
     * One-element sample array passed to is.read so that tag 0 is read as a byte array. The result
     * is cast back to byte[].
     */
    static byte[] cache_vGuid = new byte[1];

    static {
        cache_vGuid[0] = (byte) 0;
    }

    public byte[] vGuid;
    public String sXua;
    public String sAppId;
    public String sUid;

    public RegisterTokenReq() {
        vGuid = null;
        sXua = "";
        sAppId = "";
        sUid = "";
    }

    public RegisterTokenReq(byte[] vGuid, String sXua, String sAppId, String sUid) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sAppId = sAppId;
        this.sUid = sUid;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The default constructor leaves vGuid null, so tag 0 is left out of the output unless a
        // caller sets it.
        if (vGuid != null) {
            os.write(vGuid, 0);
        }
        if (sXua != null) {
            os.write(sXua, 1);
        }
        if (sAppId != null) {
            os.write(sAppId, 2);
        }
        if (sUid != null) {
            os.write(sUid, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        vGuid = (byte[]) is.read(cache_vGuid, 0, false);
        sXua = is.readString(1, false);
        sAppId = is.readString(2, false);
        sUid = is.readString(3, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
