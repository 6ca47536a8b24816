/*
 * Record of nine numeric fields for one stock at one time, stored under tags 1 to 9, with no tag
 * 0. Every field is a primitive, so all nine tags are always written. writeTo and readFrom each
 * wrap their fields in a double-precision section. Reading stores the value returned by
 * endDoublePrecision in the inherited _jce_double_precision_, and writing hands that value back to
 * beginDoublePrecision, so a record that is read and then written again carries the same setting.
 */
package com.velrodor.taf.protocol.RadarData;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 雷达异动数据
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class RadarChg extends JceStruct {

    static int cache_eType = 0;
    static int cache_eStarsLevel = 0;
    static int cache_eChgFlag = 0;

    public int iStockID;
    public int iTime;
    public int eType;
    public int eStarsLevel;
    public long lStrengthBuy;
    public long lStrengthSell;
    public int eChgFlag;
    public double dNowPrice;
    public double dPrevPrice;

    public RadarChg() {
        iStockID = 0;
        iTime = 0;
        eType = 0;
        eStarsLevel = 0;
        lStrengthBuy = 0;
        lStrengthSell = 0;
        eChgFlag = 0;
        dNowPrice = 0;
        dPrevPrice = 0;
    }

    public RadarChg(int iStockID, int iTime, int eType, int eStarsLevel, long lStrengthBuy, long lStrengthSell, int eChgFlag, double dNowPrice, double dPrevPrice) {
        this.iStockID = iStockID;
        this.iTime = iTime;
        this.eType = eType;
        this.eStarsLevel = eStarsLevel;
        this.lStrengthBuy = lStrengthBuy;
        this.lStrengthSell = lStrengthSell;
        this.eChgFlag = eChgFlag;
        this.dNowPrice = dNowPrice;
        this.dPrevPrice = dPrevPrice;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The section is opened before the first field and closed after the last, so the doubles
        // at tags 8 and 9 are written inside it.
        os.beginDoublePrecision(_jce_double_precision_);
        os.write(iStockID, 1);
        os.write(iTime, 2);
        os.write(eType, 3);
        os.write(eStarsLevel, 4);
        os.write(lStrengthBuy, 5);
        os.write(lStrengthSell, 6);
        os.write(eChgFlag, 7);
        os.write(dNowPrice, 8);
        os.write(dPrevPrice, 9);
		os.endDoublePrecision();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginDoublePrecision();

        iStockID = is.read(iStockID, 1, false);
        iTime = is.read(iTime, 2, false);
        eType = is.read(eType, 3, false);
        eStarsLevel = is.read(eStarsLevel, 4, false);
        lStrengthBuy = is.read(lStrengthBuy, 5, false);
        lStrengthSell = is.read(lStrengthSell, 6, false);
        eChgFlag = is.read(eChgFlag, 7, false);
        dNowPrice = is.read(dNowPrice, 8, false);
        dPrevPrice = is.read(dPrevPrice, 9, false);

        // Saving the returned value here lets a later writeTo on the same object reuse the
        // precision obtained while reading.
        _jce_double_precision_ = is.endDoublePrecision();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
