/*
 * Carries one record of eight scalar fields, two strings and six numbers, to and from a tagged
 * binary stream. writeTo emits the fields under tags 1 through 8, and readFrom reads the same tags
 * back in the same order, so a tag changed in one method has to be changed in the other. The value
 * endStruct returns at the end of readFrom is kept in the inherited _jce_double_precision_, and
 * the next writeTo passes it to beginStruct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HDxjl extends JceStruct {
    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public int iOrderTime = 0;
    public int iShtType = 0;
    public double dOrderVol = 0.0;
    public double fNowPrice = 0.0;
    public int iNum = 0;

    public HDxjl() {
    }

    public HDxjl(short shtSetcode, String sCode, String sName, int iOrderTime, int iShtType, double dOrderVol, double fNowPrice, int iNum) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iOrderTime = iOrderTime;
        this.iShtType = iShtType;
        this.dOrderVol = dOrderVol;
        this.fNowPrice = fNowPrice;
        this.iNum = iNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(shtSetcode, 1);
        // A null string is left out of the stream rather than written as empty; the numeric fields
        // have no such guard and are always written.
        if (null != sCode) {
            _os.write(sCode, 2);
        }
        if (null != sName) {
            _os.write(sName, 3);
        }
        _os.write(iOrderTime, 4);
        _os.write(iShtType, 5);
        _os.write(dOrderVol, 6);
        _os.write(fNowPrice, 7);
        _os.write(iNum, 8);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Every tag here is read with false as the third argument, and each primitive read is
        // passed the field's current value along with its tag.
        shtSetcode = _is.read(shtSetcode, 1, false);
        sCode = _is.readString(2, false);
        sName = _is.readString(3, false);
        iOrderTime = _is.read(iOrderTime, 4, false);
        iShtType = _is.read(iShtType, 5, false);
        dOrderVol = _is.read(dOrderVol, 6, false);
        fNowPrice = _is.read(fNowPrice, 7, false);
        iNum = _is.read(iNum, 8, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
