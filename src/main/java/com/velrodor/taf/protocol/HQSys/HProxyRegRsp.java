package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 行情代理注册返回
 */
public final class HProxyRegRsp extends JceStruct {
    /**
     * 注册序列号
     */
    public long lSerialNo = 0L;

    public HProxyRegRsp() {
    }

    public HProxyRegRsp(long lSerialNo) {
        this.lSerialNo = lSerialNo;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // lSerialNo uses field number 1, not 0, and readFrom must use 1 as well.
        _os.a(this.lSerialNo, 1);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.lSerialNo = _is.a(this.lSerialNo, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
