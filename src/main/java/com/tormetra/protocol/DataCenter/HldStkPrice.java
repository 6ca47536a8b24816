/*
 * Records, for one reporting date in institutional holdings data, the total share count and
 * closing price, as a JCE struct on tags 0 to 2.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public HldStkPrice(String sEndDate, int iTotHldNum, float fClosePrice) {
        this.sEndDate = sEndDate;
        this.iTotHldNum = iTotHldNum;
        this.fClosePrice = fClosePrice;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        // A null date is left out of the stream rather than written; readFrom treats tag 0 as
        // optional.
        if (null != sEndDate) {
            oS.write(sEndDate, 0);
        }
        oS.write(iTotHldNum, 1);
        oS.write(fClosePrice, 2);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        sEndDate = iS.readString(0, false);
        // The share count is an int, so a total above 2,147,483,647 cannot be carried in this
        // field.
        iTotHldNum = iS.read(iTotHldNum, 1, false);
        fClosePrice = iS.read(fClosePrice, 2, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
