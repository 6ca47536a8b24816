package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * vPlateName starts null. fChg is a primitive, so it is always written under tag 3.
 */
public final class StkComPlateInfo extends JceStruct {
    /**
     * The cache array holds a single empty string and is shared by every readFrom call.
     */
    static String[] cache_vPlateName = {""};
    public String[] vPlateName = null;
    public String sComChiName = "";
    public String sMainBusi = "";
    public float fChg = 0.0f;

    public StkComPlateInfo() {
    }

    /**
     * Arguments are stored as given, with no copy of the array. A null string passed here is later
     * skipped by writeTo.
     */
    public StkComPlateInfo(String[] vPlateName, String sComChiName, String sMainBusi, float fChg) {
        this.vPlateName = vPlateName;
        this.sComChiName = sComChiName;
        this.sMainBusi = sMainBusi;
        this.fChg = fChg;
    }

    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        if (this.vPlateName != null) {
            oos.a(this.vPlateName, 0);
        }
        if (this.sComChiName != null) {
            oos.a(this.sComChiName, 1);
        }
        if (this.sMainBusi != null) {
            oos.a(this.sMainBusi, 2);
        }
        oos.a(this.fChg, 3);
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();
        String[] plateNames = (String[]) ios.a(cache_vPlateName, 0, false);
        this.vPlateName = plateNames;
        this.sComChiName = ios.a(1, false);
        this.sMainBusi = ios.a(2, false);
        this.fChg = ios.a(this.fChg, 3, false);
        this._jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
