/*
 * Holds an int, a short, a code string and nine doubles, and converts them to and from a JCE
 * struct at tags 1 to 12. The full constructor's parameter order is the tag order, while the
 * fields are declared alphabetically. Any new field needs the next unused tag and must be added to
 * writeTo and readFrom at that same number, or values land in the wrong field on decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTolMoneyFlow extends JceStruct {
    public double dPrevClose;
    public double fBigIn;
    public double fBigOut;
    public double fMidIn;
    public double fMidOut;
    public double fSmallIn;
    public double fSmallOut;
    public double fSuperIn;
    public double fSuperOut;
    public int iTime;
    public String sCode;
    public short shtsetcode;

    public HTolMoneyFlow() {
        this.iTime = 0;
        this.shtsetcode = (short) 0;
        this.sCode = "";
        this.fSuperIn = 0.0d;
        this.fSuperOut = 0.0d;
        this.fBigIn = 0.0d;
        this.fBigOut = 0.0d;
        this.fMidIn = 0.0d;
        this.fMidOut = 0.0d;
        this.fSmallIn = 0.0d;
        this.fSmallOut = 0.0d;
        this.dPrevClose = 0.0d;
    }

    public HTolMoneyFlow(int iTime, short shtsetcode, String sCode, double fSuperIn, double fSuperOut, double fBigIn, double fBigOut, double fMidIn, double fMidOut, double fSmallIn, double fSmallOut, double dPrevClose) {
        this.iTime = iTime;
        this.shtsetcode = shtsetcode;
        this.sCode = sCode;
        this.fSuperIn = fSuperIn;
        this.fSuperOut = fSuperOut;
        this.fBigIn = fBigIn;
        this.fBigOut = fBigOut;
        this.fMidIn = fMidIn;
        this.fMidOut = fMidOut;
        this.fSmallIn = fSmallIn;
        this.fSmallOut = fSmallOut;
        this.dPrevClose = dPrevClose;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.iTime, 1);
        oos.write(this.shtsetcode, 2);
        // A null sCode is not written, so the struct then goes straight from tag 2 to tag 4; the
        // no-argument constructor sets an empty string instead.
        if (this.sCode != null) {
            oos.write(this.sCode, 3);
        }
        oos.write(this.fSuperIn, 4);
        oos.write(this.fSuperOut, 5);
        oos.write(this.fBigIn, 6);
        oos.write(this.fBigOut, 7);
        oos.write(this.fMidIn, 8);
        oos.write(this.fMidOut, 9);
        oos.write(this.fSmallIn, 10);
        oos.write(this.fSmallOut, 11);
        oos.write(this.dPrevClose, 12);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        // All twelve reads are optional and each falls back to the field's current value, so
        // decoding into an instance built by the full constructor keeps that instance's values for
        // any tag the stream lacks; for example, a stream without tag 12 leaves dPrevClose as the
        // constructor set it.
        this.iTime = ois.read(this.iTime, 1, false);
        this.shtsetcode = ois.read(this.shtsetcode, 2, false);
        this.sCode = ois.readString(3, false);
        this.fSuperIn = ois.read(this.fSuperIn, 4, false);
        this.fSuperOut = ois.read(this.fSuperOut, 5, false);
        this.fBigIn = ois.read(this.fBigIn, 6, false);
        this.fBigOut = ois.read(this.fBigOut, 7, false);
        this.fMidIn = ois.read(this.fMidIn, 8, false);
        this.fMidOut = ois.read(this.fMidOut, 9, false);
        this.fSmallIn = ois.read(this.fSmallIn, 10, false);
        this.fSmallOut = ois.read(this.fSmallOut, 11, false);
        this.dPrevClose = ois.read(this.dPrevClose, 12, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
