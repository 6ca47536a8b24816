/*
 * Flat row of a market number, a code, a date, sixteen double values f1 to f16, a time and a name,
 * serialized at tags 1 to 21 in declaration order. The numbers are always written, and the two
 * strings only when non-null. Every tag is optional on read, with the current field value as the
 * fallback. The precision flag is handed to beginWrite and replaced from endRead, so a decoded row
 * is written back with the setting the reader reported.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SIndexData extends JceStruct {
    /**
     * Tag numbering starts at 1 here, and no field uses tag 0.
     */
    public short shtMarket = 0;
    public String sCode = "";
    public int iDate = 0;
    /**
     * f1 to f16 map to tags 4 to 19, with fN at tag N+3; for example, f10 is tag 13. Reordering or
     * inserting fields would shift these tags and change the wire format.
     */
    public double f1 = 0.0D;
    public double f2 = 0.0D;
    public double f3 = 0.0D;
    public double f4 = 0.0D;
    public double f5 = 0.0D;
    public double f6 = 0.0D;
    public double f7 = 0.0D;
    public double f8 = 0.0D;
    public double f9 = 0.0D;
    public double f10 = 0.0D;
    public double f11 = 0.0D;
    public double f12 = 0.0D;
    public double f13 = 0.0D;
    public double f14 = 0.0D;
    public double f15 = 0.0D;
    public double f16 = 0.0D;
    /**
     * Written at tag 20, after all sixteen doubles.
     */
    public int iTime = 0;

    public String sName = "";

    public SIndexData() {
    }

    /**
     * Arguments follow tag order, so the nth parameter lands at tag n. For example, the 4th
     * argument, f1, goes to tag 4, and the 21st, sName, to tag 21.
     */
    public SIndexData(short shtMarket, String sCode, int iDate, double f1, double f2, double f3, double f4, double f5, double f6, double f7, double f8, double f9, double f10, double f11, double f12, double f13, double f14, double f15, double f16, int iTime, String sName) {
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iDate = iDate;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
        this.f12 = f12;
        this.f13 = f13;
        this.f14 = f14;
        this.f15 = f15;
        this.f16 = f16;
        this.iTime = iTime;
        this.sName = sName;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);

        oos.write(this.shtMarket, 1);

        // A null code leaves tag 2 off the wire, and the reader treats it as optional.
        if (this.sCode != null) {
            oos.write(this.sCode, 2);
        }
        oos.write(this.iDate, 3);

        oos.write(this.f1, 4);

        oos.write(this.f2, 5);

        oos.write(this.f3, 6);

        oos.write(this.f4, 7);

        oos.write(this.f5, 8);

        oos.write(this.f6, 9);

        oos.write(this.f7, 10);

        oos.write(this.f8, 11);

        oos.write(this.f9, 12);

        oos.write(this.f10, 13);

        oos.write(this.f11, 14);

        oos.write(this.f12, 15);

        oos.write(this.f13, 16);

        oos.write(this.f14, 17);

        oos.write(this.f15, 18);

        oos.write(this.f16, 19);

        oos.write(this.iTime, 20);
        // A null name likewise leaves off tag 21, the last tag.
        if (this.sName != null) {
            oos.write(this.sName, 21);
        }
        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();

        // Every read is optional and passes the current value as the fallback, so a row sent with
        // only some tags keeps the rest of its fields unchanged.
        this.shtMarket = ios.read(this.shtMarket, 1, false);
        // Strings are read with readString instead of the fallback form used for the numeric
        // fields.
        this.sCode = ios.readString(2, false);
        this.iDate = ios.read(this.iDate, 3, false);
        this.f1 = ios.read(this.f1, 4, false);
        this.f2 = ios.read(this.f2, 5, false);
        this.f3 = ios.read(this.f3, 6, false);
        this.f4 = ios.read(this.f4, 7, false);
        this.f5 = ios.read(this.f5, 8, false);
        this.f6 = ios.read(this.f6, 9, false);
        this.f7 = ios.read(this.f7, 10, false);
        this.f8 = ios.read(this.f8, 11, false);
        this.f9 = ios.read(this.f9, 12, false);
        this.f10 = ios.read(this.f10, 13, false);
        this.f11 = ios.read(this.f11, 14, false);
        this.f12 = ios.read(this.f12, 15, false);
        this.f13 = ios.read(this.f13, 16, false);
        this.f14 = ios.read(this.f14, 17, false);
        this.f15 = ios.read(this.f15, 18, false);
        this.f16 = ios.read(this.f16, 19, false);
        this.iTime = ios.read(this.iTime, 20, false);
        this.sName = ios.readString(21, false);

        // Storing endRead's result keeps the precision flag in step with what was just decoded.
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
