package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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

    /**
     * All seven fields are primitives and are always written in number order, 0 to 6. readFrom
     * must use the same number for each field.
     */
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(iOpenTime, 0);
        os.a(iCloseTime, 1);
        os.a(dLowRatio, 2);
        // lFirstZTVol and lLastZTVol are longs at numbers 3 and 5, placed between doubles.
        // Renumbering only one side would pair a value with a field of another type.
        os.a(lFirstZTVol, 3);
        os.a(dFirstZTRatio, 4);
        os.a(lLastZTVol, 5);
        os.a(dLastZTRatio, 6);
        os.b();
    }

    public void readFrom(b is) {
        is.c();
        iOpenTime = is.a(iOpenTime, 0, false);
        iCloseTime = is.a(iCloseTime, 1, false);
        dLowRatio = is.a(dLowRatio, 2, false);
        lFirstZTVol = is.a(lFirstZTVol, 3, false);
        dFirstZTRatio = is.a(dFirstZTRatio, 4, false);
        lLastZTVol = is.a(lLastZTVol, 5, false);
        dLastZTRatio = is.a(dLastZTRatio, 6, false);
        _jce_double_precision_ = is.b();
    }

    public void display(StringBuilder sb, int level) {
    }
}
