/*
 * Holds one record of a short, two strings, a long and two ints, and converts it to and from a JCE
 * struct at tags 1 to 6. The full constructor, writeTo and readFrom all follow that tag order, so
 * a value written by one instance reads back into another. Every tag is optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTSStock extends JceStruct {
    static int cache_eType;
    public int eType;
    public int iBlockType;
    public long lTsDate;
    public String sCode;
    public String sName;
    public short shtMarket;

    static {
        cache_eType = 0;
    }

    public HTSStock() {
        this.shtMarket = (short) 0;
        this.sCode = "";
        this.sName = "";
        this.lTsDate = 0;
        this.eType = 0;
        this.iBlockType = 0;
    }

    public HTSStock(short shtMarket, String sCode, String sName, long lTsDate, int eType, int iBlockType) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.lTsDate = lTsDate;
        this.eType = eType;
        this.iBlockType = iBlockType;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.shtMarket, 1);
        // A null string is skipped rather than written, so tag 2 is then absent from the encoded
        // struct; the no-argument constructor's empty strings avoid that.
        if (this.sCode != null) {
            oos.write(this.sCode, 2);
        }
        if (this.sName != null) {
            oos.write(this.sName, 3);
        }
        oos.write(this.lTsDate, 4);
        oos.write(this.eType, 5);
        oos.write(this.iBlockType, 6);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        this.shtMarket = ois.read(this.shtMarket, 1, false);
        this.sCode = ois.readString(2, false);
        this.sName = ois.readString(3, false);
        this.lTsDate = ois.read(this.lTsDate, 4, false);
        this.eType = ois.read(this.eType, 5, false);
        this.iBlockType = ois.read(this.iBlockType, 6, false);
        // Whatever endStruct returns on decode is stored here, and it is the value writeTo passes
        // to beginStruct on the next encode.
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
