/*
 * Per-entry record with a market number, a string code, three int counters and an array of
 * FStockTrailDetail, serialized as a JCE struct under tags 0 to 5 and used as the element type of
 * FBlockStockTrail.vecData. writeTo writes the ints unconditionally and skips the code and the
 * detail array when null; readFrom reads the six tags back in order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 单个数据
 *
 */
public final class FBlockStockData extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
    public int iZTNum = 0;
    public int iLeadNum = 0;
    public int iMaxCon = 0;
    /**
     * May be null, in which case tag 5 is absent from the output.
     */
    public FStockTrailDetail[] vecDetail = null;

    public FBlockStockData() {
    }

    public FBlockStockData(int iMarket, String sCode, int iZTNum, int iLeadNum, int iMaxCon, FStockTrailDetail[] vecDetail) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.iZTNum = iZTNum;
        this.iLeadNum = iLeadNum;
        this.iMaxCon = iMaxCon;
        this.vecDetail = vecDetail;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iMarket, 0);
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        _os.write(iZTNum, 2);
        _os.write(iLeadNum, 3);
        _os.write(iMaxCon, 4);
        if (vecDetail != null) {
            _os.write(vecDetail, 5);
        }
        _os.endStruct();
    }

    /**
     * Single-element template telling the reader to build FStockTrailDetail entries for tag 5;
     * shared by all instances.
     */
    static FStockTrailDetail[] cache_vecDetail;

    static {
        cache_vecDetail = new FStockTrailDetail[1];
        FStockTrailDetail element = new FStockTrailDetail();
        cache_vecDetail[0] = element;
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Each int read falls back to the field's current value if its tag is missing.
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.iZTNum = _is.read(this.iZTNum, 2, false);
        this.iLeadNum = _is.read(this.iLeadNum, 3, false);
        this.iMaxCon = _is.read(this.iMaxCon, 4, false);
        this.vecDetail = (FStockTrailDetail[]) (FStockTrailDetail[]) _is.read(cache_vecDetail, 5, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
