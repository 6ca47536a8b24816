/*
 * Holds a single integer result code. It is always written under tag 0 and read back from tag 0 as
 * optional, and the current iRet is passed as the first argument to read.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 接收消息回复
 */
public final class ReceiveMsgRsp extends JceStruct {

    public int iRet;

    public ReceiveMsgRsp() {
        iRet = 0;
    }

    public ReceiveMsgRsp(int iRet) {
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
