package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 代理统计返回
 */
public final class HProxyStatRsp extends JceStruct {
    /**
     * 返回值
     */
    public int iRet = 0;

    public HProxyStatRsp() {
    }

    public HProxyStatRsp(int iRet) {
        this.iRet = iRet;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // iRet is the only field, number 0, and is written even when it is 0. readFrom reads the
        // same number.
        _os.a(this.iRet, 0);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.iRet = _is.a(this.iRet, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
