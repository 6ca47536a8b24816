/*
 * Response holding a result code under tag 0 and a token string under tag 1. The code is always
 * written, but the token is written only when it is non-null.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 注册token回复
 */
public final class RegisterTokenRsp extends JceStruct {

    public int iRet;
    public String sToken;

    public RegisterTokenRsp() {
        iRet = 0;
        sToken = "";
    }

    public RegisterTokenRsp(int iRet, String sToken) {
        this.iRet = iRet;
        this.sToken = sToken;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iRet, 0);
        if (sToken != null) {
            os.write(sToken, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream is) {
        // The current iRet is passed to read along with the tag. readString takes only the tag and
        // the optional flag.
        iRet = is.read(iRet, 0, false);
        sToken = is.readString(1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
