/*
 * Carries one new stock's performance (a nested HStock, a profit value, a consecutive-limit count,
 * a break flag and the listing date) and serializes it with JCE tags 1 to 5. The stock is encoded
 * as a struct nested inside this one.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 新股表现信息
 */
public final class HNewStockPerform extends JceStruct {
    /**
     * Shared template handed to is.read so the reader knows tag 1 holds an HStock. readFrom
     * assigns the result of the read to stStock, not this object.
     */
    static HStock defaultStock = new HStock();
    public HStock stStock = null; //新股ID
    public double dSignProfit = 0; //签到收益
    public int iZtNDay = 0;     //连续板个数
    public boolean bBreakPlate = true;  //是否破板, true:开板，false:连板
    public String sListDate = ""; //上市日期

    public HNewStockPerform() {
    }

    public HNewStockPerform(HStock stStock, double dSignProfit, int iZtNDay, boolean bBreakPlate, String sListDate) {
        this.stStock = stStock;
        this.dSignProfit = dSignProfit;
        this.iZtNDay = iZtNDay;
        this.bBreakPlate = bBreakPlate;
        this.sListDate = sListDate;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        // stStock defaults to null, so tag 1 is omitted unless the constructor or a caller sets
        // it. readFrom reads tag 1 as optional to match.
        if (null != stStock) {
            os.write(stStock, 1);
        }
        os.write(dSignProfit, 2);
        os.write(iZtNDay, 3);
        os.write(bBreakPlate, 4);
        if (null != sListDate) {
            os.write(sListDate, 5);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // The cast is needed because read hands back the template's general struct type. The false
        // flag marks the tag as optional.
        stStock = (HStock) is.read(defaultStock, 1, false);
        dSignProfit = is.read(dSignProfit, 2, false);
        iZtNDay = is.read(iZtNDay, 3, false);
        bBreakPlate = is.read(bBreakPlate, 4, false);
        sListDate = is.readString(5, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
