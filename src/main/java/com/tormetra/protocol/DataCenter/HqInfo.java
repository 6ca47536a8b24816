/*
 * A small quote record of stock code, price and percent change, serialized on JCE tags 0 to 2 with
 * matching write and read order.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HqInfo extends JceStruct {
    /**
     * 股票代码
     */
    public String sCode = "";
    /**
     * 股票价格
     */
    public float fPrice = 0F;
    /**
     * 涨跌幅
     */
    public float fChg = 0F;

    public HqInfo() {
    }

    public HqInfo(String sCode, float fPrice, float fChg) {
        this.sCode = sCode;
        this.fPrice = fPrice;
        this.fChg = fChg;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        // The code string is optional on the wire: a null value skips tag 0, and readFrom does not
        // require that tag.
        if (null != sCode) {
            oS.write(sCode, 0);
        }
        oS.write(fPrice, 1);
        oS.write(fChg, 2);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        sCode = iS.readString(0, false);
        // Price and change pass their current values as the fallback when tag 1 or tag 2 is
        // absent.
        fPrice = iS.read(fPrice, 1, false);
        fChg = iS.read(fChg, 2, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
