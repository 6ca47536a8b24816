/*
 * Carries sixteen numeric figures, a buy group and a sell group, which writeTo encodes under tags
 * 0 to 15 and readFrom decodes under the same tags in the same order. The buy fields take tags 0
 * to 7 and the sell fields take tags 8 to 15, so each sell field's tag is its buy counterpart's
 * tag plus 8. No field can be null, so writeTo always emits all sixteen. HPriceOrderRsp embeds one
 * instance of this as its stSum.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HOrderSumStat extends JceStruct {
    /**
     * dBuyAvgPrice and dSellAvgPrice are the only double fields, and each heads its group; every
     * other field is a long.
     */
    public double dBuyAvgPrice = 0.0;
    public long lBuyVol = 0L;
    public long lBuyOrderCount = 0L;
    public long lBuyNum = 0L;
    public long lBigBuyVol = 0L;
    public long lAllBuyNum = 0L;
    public long lBuyCancelNum = 0L;
    public long lBigBuyCancelNum = 0L;
    public double dSellAvgPrice = 0.0;
    public long lSellVol = 0L;
    public long lSellOrderCount = 0L;
    public long lSellNum = 0L;
    public long lBigSellVol = 0L;
    public long lAllSellNum = 0L;
    public long lSellCancelNum = 0L;
    public long lBigSellCancelNum = 0L;

    public HOrderSumStat() {
    }

    /**
     * Arguments come in tag order, so argument position n lands under tag n-1; swapping two
     * adjacent long arguments still compiles but puts each value under the wrong tag.
     */
    public HOrderSumStat(double dBuyAvgPrice, long lBuyVol, long lBuyOrderCount, long lBuyNum, long lBigBuyVol, long lAllBuyNum, long lBuyCancelNum, long lBigBuyCancelNum, double dSellAvgPrice, long lSellVol, long lSellOrderCount, long lSellNum, long lBigSellVol, long lAllSellNum, long lSellCancelNum, long lBigSellCancelNum) {
        this.dBuyAvgPrice = dBuyAvgPrice;
        this.lBuyVol = lBuyVol;
        this.lBuyOrderCount = lBuyOrderCount;
        this.lBuyNum = lBuyNum;
        this.lBigBuyVol = lBigBuyVol;
        this.lAllBuyNum = lAllBuyNum;
        this.lBuyCancelNum = lBuyCancelNum;
        this.lBigBuyCancelNum = lBigBuyCancelNum;
        this.dSellAvgPrice = dSellAvgPrice;
        this.lSellVol = lSellVol;
        this.lSellOrderCount = lSellOrderCount;
        this.lSellNum = lSellNum;
        this.lBigSellVol = lBigSellVol;
        this.lAllSellNum = lAllSellNum;
        this.lSellCancelNum = lSellCancelNum;
        this.lBigSellCancelNum = lBigSellCancelNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Passes the inherited _jce_double_precision_ value, which readFrom last set from
        // endStruct, so a decoded instance that is written again reuses that setting.
        _os.beginStruct(_jce_double_precision_);
        // These tag numbers must stay identical to the ones in readFrom; changing a tag on one
        // side alone makes the two sides disagree about which field a value belongs to.
        _os.write(this.dBuyAvgPrice, 0);
        _os.write(this.lBuyVol, 1);
        _os.write(this.lBuyOrderCount, 2);
        _os.write(this.lBuyNum, 3);
        _os.write(this.lBigBuyVol, 4);
        _os.write(this.lAllBuyNum, 5);
        _os.write(this.lBuyCancelNum, 6);
        _os.write(this.lBigBuyCancelNum, 7);
        _os.write(this.dSellAvgPrice, 8);
        _os.write(this.lSellVol, 9);
        _os.write(this.lSellOrderCount, 10);
        _os.write(this.lSellNum, 11);
        _os.write(this.lBigSellVol, 12);
        _os.write(this.lAllSellNum, 13);
        _os.write(this.lSellCancelNum, 14);
        _os.write(this.lBigSellCancelNum, 15);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Each read receives the field's present value and its result is assigned back, so the
        // field's earlier content is passed along with its tag number.
        this.dBuyAvgPrice = _is.read(this.dBuyAvgPrice, 0, false);
        this.lBuyVol = _is.read(this.lBuyVol, 1, false);
        this.lBuyOrderCount = _is.read(this.lBuyOrderCount, 2, false);
        this.lBuyNum = _is.read(this.lBuyNum, 3, false);
        this.lBigBuyVol = _is.read(this.lBigBuyVol, 4, false);
        this.lAllBuyNum = _is.read(this.lAllBuyNum, 5, false);
        this.lBuyCancelNum = _is.read(this.lBuyCancelNum, 6, false);
        this.lBigBuyCancelNum = _is.read(this.lBigBuyCancelNum, 7, false);
        this.dSellAvgPrice = _is.read(this.dSellAvgPrice, 8, false);
        this.lSellVol = _is.read(this.lSellVol, 9, false);
        this.lSellOrderCount = _is.read(this.lSellOrderCount, 10, false);
        this.lSellNum = _is.read(this.lSellNum, 11, false);
        this.lBigSellVol = _is.read(this.lBigSellVol, 12, false);
        this.lAllSellNum = _is.read(this.lAllSellNum, 13, false);
        this.lSellCancelNum = _is.read(this.lSellCancelNum, 14, false);
        this.lBigSellCancelNum = _is.read(this.lBigSellCancelNum, 15, false);
        // endStruct's result is stored in the inherited field so that the next writeTo hands it
        // back to beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
