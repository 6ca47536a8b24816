/*
 * Holds three numeric fields, lOrderNo, lVolume and eStatus, which writeTo encodes under tags 0 to
 * 2 and readFrom decodes from those tags in order. None of them can be null, so all three are
 * always written. HPriceAmountRsp decodes arrays of this type using a one-element prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 价格档位委托数量
 */
public final class HPriceAmount extends JceStruct {
    static int cache_eStatus = 0;

    /**
     * 委托序号
     */
    public long lOrderNo = 0L;
    /**
     * 委托量
     */
    public long lVolume = 0L;
    /**
     * 委托状态
     */
    public int eStatus = 0;

    public HPriceAmount() {
    }

    public HPriceAmount(long lOrderNo, long lVolume, int eStatus) {
        this.lOrderNo = lOrderNo;
        this.lVolume = lVolume;
        this.eStatus = eStatus;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.lOrderNo, 0);
        _os.write(this.lVolume, 1);
        // eStatus is written as a plain int; neither writeTo nor readFrom limits it to a
        // particular set of values.
        _os.write(this.eStatus, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.lOrderNo = _is.read(this.lOrderNo, 0, false);
        this.lVolume = _is.read(this.lVolume, 1, false);
        // The tag numbers here must match writeTo one for one.
        this.eStatus = _is.read(this.eStatus, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
