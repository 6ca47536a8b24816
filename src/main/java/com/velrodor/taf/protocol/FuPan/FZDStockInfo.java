/*
 * Describes one stock as an eighteen-field JCE struct, tagged 0 to 17 in declaration order. The
 * fields mix prices, ratios, times, a volume, counts, an array of FOpenBoardDetail and a nested
 * FBoardPeriod. writeTo always writes the scalars but skips the code string, the detail array and
 * the nested struct when they are null. readFrom reads every tag as optional. FStockPoolRsp
 * carries arrays of this type under its tag 0.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FZDStockInfo extends JceStruct {

    /**
     * Templates for the reader: the one-element array, filled in the static block, gives the
     * element type of tag 13, and the shared FBoardPeriod gives the struct type of tag 14.
     */
    static FOpenBoardDetail[] cache_vecDetail = new FOpenBoardDetail[1];
    static FBoardPeriod cache_stBoard = new FBoardPeriod();
    static int cache_eType = 0;
    public int iMarket = 0;
    public String sCode = "";
    public double dNowPrice = 0.0;
    public double dChgRatio = 0.0;
    public double dTurnOver = 0.0;
    public double dAvgTurnOver = 0.0;
    public int iLastZDTime = 0;
    public int iFirstZDTime = 0;
    public long lLastZTVol = 0L;
    public double dLastZTRatio = 0.0;
    public double dFloatValue = 0.0;
    public int iContinueBoard = 0;
    /**
     * iDetailNum travels separately under tag 12 and is not derived from the length of vecDetail
     * here, so the two can disagree if they are set independently.
     */
    public int iDetailNum = 0;
    public FOpenBoardDetail[] vecDetail = null;
    public FBoardPeriod stBoard = null;
    public int eType = 0;
    public int iDate = 0;
    public double dPrevRatio = 0.0;

    static {
        cache_vecDetail[0] = new FOpenBoardDetail();
    }

    public FZDStockInfo() {
    }

    /**
     * Arguments follow tag order, from iMarket at tag 0 to dPrevRatio at tag 17. The array and
     * struct arguments are stored by reference, not copied.
     */
    public FZDStockInfo(int iMarket, String sCode, double dNowPrice, double dChgRatio, double dTurnOver, double dAvgTurnOver, int iLastZDTime, int iFirstZDTime, long lLastZTVol, double dLastZTRatio, double dFloatValue, int iContinueBoard, int iDetailNum, FOpenBoardDetail[] vecDetail, FBoardPeriod stBoard, int eType, int iDate, double dPrevRatio) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.dNowPrice = dNowPrice;
        this.dChgRatio = dChgRatio;
        this.dTurnOver = dTurnOver;
        this.dAvgTurnOver = dAvgTurnOver;
        this.iLastZDTime = iLastZDTime;
        this.iFirstZDTime = iFirstZDTime;
        this.lLastZTVol = lLastZTVol;
        this.dLastZTRatio = dLastZTRatio;
        this.dFloatValue = dFloatValue;
        this.iContinueBoard = iContinueBoard;
        this.iDetailNum = iDetailNum;
        this.vecDetail = vecDetail;
        this.stBoard = stBoard;
        this.eType = eType;
        this.iDate = iDate;
        this.dPrevRatio = dPrevRatio;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iMarket, 0);
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        _os.write(dNowPrice, 2);
        _os.write(dChgRatio, 3);
        _os.write(dTurnOver, 4);
        _os.write(dAvgTurnOver, 5);
        _os.write(iLastZDTime, 6);
        _os.write(iFirstZDTime, 7);
        _os.write(lLastZTVol, 8);
        _os.write(dLastZTRatio, 9);
        _os.write(dFloatValue, 10);
        _os.write(iContinueBoard, 11);
        _os.write(iDetailNum, 12);
        // A null vecDetail or stBoard leaves tag 13 or tag 14 out of the stream, and a reader then
        // finds that tag absent.
        if (vecDetail != null) {
            _os.write(vecDetail, 13);
        }
        if (stBoard != null) {
            _os.write(stBoard, 14);
        }
        _os.write(eType, 15);
        _os.write(iDate, 16);
        _os.write(dPrevRatio, 17);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        iMarket = _is.read(iMarket, 0, false);
        sCode = _is.readString(1, false);
        dNowPrice = _is.read(dNowPrice, 2, false);
        dChgRatio = _is.read(dChgRatio, 3, false);
        dTurnOver = _is.read(dTurnOver, 4, false);
        dAvgTurnOver = _is.read(dAvgTurnOver, 5, false);
        iLastZDTime = _is.read(iLastZDTime, 6, false);
        iFirstZDTime = _is.read(iFirstZDTime, 7, false);
        lLastZTVol = _is.read(lLastZTVol, 8, false);
        dLastZTRatio = _is.read(dLastZTRatio, 9, false);
        dFloatValue = _is.read(dFloatValue, 10, false);
        iContinueBoard = _is.read(iContinueBoard, 11, false);
        iDetailNum = _is.read(iDetailNum, 12, false);
        // The casts are needed because the generic array and struct reads return Object and
        // JceStruct. The templates decide the concrete types, so they must match the field types.
        vecDetail = (FOpenBoardDetail[]) _is.read((Object[]) cache_vecDetail, 13, false);
        stBoard = (FBoardPeriod) _is.read((JceStruct) cache_stBoard, 14, false);
        eType = _is.read(eType, 15, false);
        iDate = _is.read(iDate, 16, false);
        dPrevRatio = _is.read(dPrevRatio, 17, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
