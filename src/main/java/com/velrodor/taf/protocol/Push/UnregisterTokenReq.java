/*
 * Request to revoke a token, laid out like the registration request but with the token string at
 * tag 3. Each non-null field is written under its tag, and every tag is read as optional.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 撤销注册token请求
 */
public final class UnregisterTokenReq extends JceStruct {

    /**
     * Sample byte array given to is.read for tag 0. The returned object is cast to byte[].
     */
    static byte[] cache_vGuid = new byte[1];

    static {
        cache_vGuid[0] = (byte) 0;
    }

    public byte[] vGuid;
    public String sXua;
    public String sAppId;
    public String sToken;

    public UnregisterTokenReq() {
        vGuid = null;
        sXua = "";
        sAppId = "";
        sToken = "";
    }

    public UnregisterTokenReq(byte[] vGuid, String sXua, String sAppId, String sToken) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sAppId = sAppId;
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
        // A null sToken drops tag 3 from the output. The default constructor sets it to an empty
        // string, so tag 3 is written unless a caller sets it to null.
        if (sToken != null) {
            os.write(sToken, 3);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        vGuid = (byte[]) is.read(cache_vGuid, 0, false);
        sXua = is.readString(1, false);
        sAppId = is.readString(2, false);
        sToken = is.readString(3, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
