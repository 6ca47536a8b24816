/*
 * Holds one new listing's market, code, a double dFXJ and listing date, and converts them to and
 * from the JCE tagged binary form. writeTo and readFrom must use the same tag numbers, 1 to 4, for
 * a round trip to work.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 某只新股的具体信息
 */
public final class HNewStockInfo extends JceStruct {
    public short shtMarket = 0;
    public String sCode = "";
    public double dFXJ = 0;
    public String sListDate = "";

    public HNewStockInfo() {
    }

    public HNewStockInfo(short shtMarket, String sCode, double dFXJ, String sListDate) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.dFXJ = dFXJ;
        this.sListDate = sListDate;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The struct's precision setting is passed to beginStruct here, and readFrom refreshes it
        // from endStruct. A decoded instance therefore re-encodes with the setting it arrived
        // with.
        os.beginStruct(this._jce_double_precision_);
        os.write(shtMarket, 1);
        // A null string is left out of the stream instead of being written, while tags 1 and 3 are
        // always written.
        if (null != sCode) {
            os.write(sCode, 2);
        }
        os.write(dFXJ, 3);
        if (null != sListDate) {
            os.write(sListDate, 4);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        shtMarket = is.read(shtMarket, 1, false);
        sCode = is.readString(2, false);
        dFXJ = is.read(dFXJ, 3, false);
        sListDate = is.readString(4, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
