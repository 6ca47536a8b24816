/*
 * Request of a header, an sCode string and the int ePushFlag under tags 0 to 2. writeTo skips the
 * header and the code when they are null but always sends ePushFlag. readFrom reads the same three
 * tags in order and hands read a static HeaderInfo prototype for tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 价格档位委托队列请求
 */
public final class HPriceOrderReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_ePushFlag = 0;

    /**
     * 协议头
     */
    public HeaderInfo stHeader = null;
    /**
     * 证券代码
     */
    public String sCode = "";
    /**
     * 推送标志
     */
    public int ePushFlag = 0;

    public HPriceOrderReq() {
    }

    /**
     * Stores the references as given; a null sCode is accepted and simply leaves tag 1 out of the
     * encoding.
     */
    public HPriceOrderReq(HeaderInfo stHeader, String sCode, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        // ePushFlag is written even when it is 0, so a receiver always gets a value for tag 2.
        _os.write(this.ePushFlag, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // sCode is replaced by whatever readString returns, whatever value it held before.
        this.sCode = _is.readString(1, false);
        this.ePushFlag = _is.read(this.ePushFlag, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
