/*
 * Response holding only the int iRet under tag 0, which writeTo always writes and readFrom reads
 * back.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Because iRet is a primitive it can never be null, so it always appears in the encoding,
        // even when it is 0.
        _os.write(this.iRet, 0);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iRet = _is.read(this.iRet, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
