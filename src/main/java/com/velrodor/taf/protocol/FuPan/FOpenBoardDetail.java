/*
 * Per-stock detail for a board opening: the open and re-seal times, the lowest-price amplitude
 * after the break, and the first and final seal amounts with their ratios. All seven primitive
 * fields are written unconditionally under tags 0 to 6. They are read back as optional, with their
 * current values as defaults, so a missing tag leaves that field unchanged.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 开板率详细信息
 */
public final class FOpenBoardDetail extends JceStruct {

    /**
     * 开板时间
     */
    public int iOpenTime = 0;

    /**
     * 回封时间
     */
    public int iCloseTime = 0;

    /**
     * 破板最低价振幅
     */
    public double dLowRatio = 0;

    /**
     * 首封成交额
     */
    public long lFirstZTVol = 0;

    /**
     * 首封比例
     */
    public double dFirstZTRatio = 0;

    /**
     * 封单额
     */
    public long lLastZTVol = 0;

    /**
     * 封单比例
     */
    public double dLastZTRatio = 0;

    public FOpenBoardDetail() {
    }

    /**
     * Arguments follow tag order 0 to 6. The two ints lead and the two longs sit at tags 3 and 5
     * between the doubles, so swapping two arguments of the same type, such as the open and close
     * times, compiles silently.
     */
    public FOpenBoardDetail(int iOpenTime, int iCloseTime, double dLowRatio, long lFirstZTVol,
            double dFirstZTRatio, long lLastZTVol, double dLastZTRatio) {
        this.iOpenTime = iOpenTime;
        this.iCloseTime = iCloseTime;
        this.dLowRatio = dLowRatio;
        this.lFirstZTVol = lFirstZTVol;
        this.dFirstZTRatio = dFirstZTRatio;
        this.lLastZTVol = lLastZTVol;
        this.dLastZTRatio = dLastZTRatio;
    }

    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // Each write picks its overload from the field's Java type. Changing a field's type, for
        // example a long amount to double, changes its encoding for the peer.
        os.write(iOpenTime, 0);
        os.write(iCloseTime, 1);
        os.write(dLowRatio, 2);
        os.write(lFirstZTVol, 3);
        os.write(dFirstZTRatio, 4);
        os.write(lLastZTVol, 5);
        os.write(dLastZTRatio, 6);
        os.endStruct();
    }

    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Reads must keep the same tags and types as writeTo, or a peer's value lands in the wrong
        // field or fails to decode.
        iOpenTime = is.read(iOpenTime, 0, false);
        iCloseTime = is.read(iCloseTime, 1, false);
        dLowRatio = is.read(dLowRatio, 2, false);
        lFirstZTVol = is.read(lFirstZTVol, 3, false);
        dFirstZTRatio = is.read(dFirstZTRatio, 4, false);
        lLastZTVol = is.read(lLastZTVol, 5, false);
        dLastZTRatio = is.read(dLastZTRatio, 6, false);
        _jce_double_precision_ = is.endStruct();
    }

    public void display(StringBuilder sb, int level) {
    }
}
