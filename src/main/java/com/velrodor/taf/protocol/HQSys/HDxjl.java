package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * One row of the HDxjl response. Each field travels under the number passed beside it, 1 to 8, and
 * readFrom must use the same number for the same field.
 */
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
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(shtSetcode, 1);
        // Null strings are left out of the output. The numeric fields at 1 and 4 to 8 are always
        // written.
        if (null != sCode) {
            _os.a(sCode, 2);
        }
        if (null != sName) {
            _os.a(sName, 3);
        }
        _os.a(iOrderTime, 4);
        _os.a(iShtType, 5);
        _os.a(dOrderVol, 6);
        _os.a(fNowPrice, 7);
        _os.a(iNum, 8);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        // Fields are read in ascending number, the same order writeTo emits them. A new field
        // needs an unused number in both methods.
        shtSetcode = _is.a(shtSetcode, 1, false);
        sCode = _is.a(2, false);
        sName = _is.a(3, false);
        iOrderTime = _is.a(iOrderTime, 4, false);
        iShtType = _is.a(iShtType, 5, false);
        dOrderVol = _is.a(dOrderVol, 6, false);
        fNowPrice = _is.a(fNowPrice, 7, false);
        iNum = _is.a(iNum, 8, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
