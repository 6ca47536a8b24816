/*
 * Carries a single integer result code. It is always written under tag 0 and read back from tag 0
 * as optional, with the current iRet passed as the first argument to read.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 撤销注册token回复
 */
public final class UnregisterTokenRsp extends JceStruct {

    public int iRet;

    public UnregisterTokenRsp() {
        iRet = 0;
    }

    public UnregisterTokenRsp(int iRet) {
        this.iRet = iRet;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.write(iRet, 0);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iRet = is.read(iRet, 0, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
