/*
 * Request holding a HeaderInfo and a short array, which writeTo encodes under tags 0 and 1 and
 * readFrom decodes from the same tags. When either field is null, writeTo leaves its tag out
 * entirely.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 交易时间查询请求
 */
public final class HPeriodReq extends JceStruct {
    /**
     * Static prototypes handed to read so it knows to build a HeaderInfo and a short array; one
     * instance of each is shared by every HPeriodReq.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * The single 0 element only fixes the array's element type for read and is not a default
     * market list.
     */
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vMarket != null) {
            _os.write(this.vMarket, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Unlike the primitive reads in sibling structs, the current stHeader is not passed in, so
        // its earlier value plays no part in the result.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vMarket = (short[]) _is.read(cache_vMarket, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
