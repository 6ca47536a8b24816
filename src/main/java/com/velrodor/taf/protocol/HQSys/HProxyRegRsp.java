/*
 * Response holding one long, lSerialNo, which writeTo and readFrom both place under tag 1, leaving
 * tag 0 unused.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Tag 1, not 0, must be kept on both sides; a peer reading tag 0 would not find the value
        // here.
        _os.write(this.lSerialNo, 1);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.lSerialNo = _is.read(this.lSerialNo, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
