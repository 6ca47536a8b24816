package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 交易时间查询请求
 */
public final class HPeriodReq extends JceStruct {
    /**
     * These are shared static instances passed to readFrom, so a change to them affects every
     * later read of this class.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static short[] cache_vMarket = (short[]) new short[]{0};

    /**
     * 协议头
     */
    public HeaderInfo stHeader = null;
    /**
     * 市场类型列表
     */
    public short[] vMarket = null;

    public HPeriodReq() {
    }

    public HPeriodReq(HeaderInfo stHeader, short[] vMarket) {
        this.stHeader = stHeader;
        this.vMarket = vMarket;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // A null header or market list is skipped, so nothing is written for field 0 or field 1.
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        if (this.vMarket != null) {
            _os.a(this.vMarket, 1);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.vMarket = (short[]) _is.a(cache_vMarket, 1, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
