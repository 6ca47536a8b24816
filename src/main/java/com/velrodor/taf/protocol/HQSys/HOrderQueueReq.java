/*
 * Request for the order queue of one stock code, with the header at tag 0, the code at tag 1 and a
 * push flag at tag 2.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 请求委托队列
 */
public final class HOrderQueueReq extends JceStruct {
    static HeaderInfo defaultHeader = new HeaderInfo();
    static int defaultPushFlag = 0;
    public HeaderInfo stHeader = null;  //请求头
    public String sCode = "";
    /**
     * Push flag sent as an int at tag 2; the no-argument constructor leaves it at 0.
     */
    public int ePushFlag = 0;  

    public HOrderQueueReq() {
    }

    public HOrderQueueReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        if (null != stHeader) {
            os.write(stHeader, 0);
        }
        // Setting sCode to null drops tag 1 entirely, while the empty-string default is still
        // written.
        if (null != sCode) {
            os.write(sCode, 1);
        }
        os.write(ePushFlag, 2);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        stHeader = (HeaderInfo) is.read(defaultHeader, 0, false);
        sCode = is.readString(1, false);
        ePushFlag = is.read(ePushFlag, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
