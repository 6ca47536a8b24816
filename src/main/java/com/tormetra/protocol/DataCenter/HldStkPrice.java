package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 机构持股中每期公布的总股本及期末的股价
 */
public final class HldStkPrice extends JceStruct {
    /**
     * 持仓日期
     */
    public String sEndDate = "";
    /**
     * 期末总股本数量
     */
    public int iTotHldNum = 0;
    /**
     * 期末收盘价
     */
    public float fClosePrice = 0F;

    public HldStkPrice() {
    }

    /**
     * Arguments follow the numbers 0 to 2: the date string, then the int count, then the float
     * price.
     */
    public HldStkPrice(String sEndDate, int iTotHldNum, float fClosePrice) {
        this.sEndDate = sEndDate;
        this.iTotHldNum = iTotHldNum;
        this.fClosePrice = fClosePrice;
    }

    @Override
    public void writeTo(c oS) {
        oS.a(_jce_double_precision_);
        // A null sEndDate is skipped. The int and float fields are always passed.
        if (null != sEndDate) {
            oS.a(sEndDate, 0);
        }
        oS.a(iTotHldNum, 1);
        oS.a(fClosePrice, 2);

        oS.b();
    }

    /**
     * The numbers must match writeTo. iTotHldNum is an int, unlike the float amounts in the other
     * structs.
     */
    @Override
    public void readFrom(b iS) {
        iS.c();
        sEndDate = iS.a(0, false);
        iTotHldNum = iS.a(iTotHldNum, 1, false);
        fClosePrice = iS.a(fClosePrice, 2, false);

        _jce_double_precision_ = iS.b();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
