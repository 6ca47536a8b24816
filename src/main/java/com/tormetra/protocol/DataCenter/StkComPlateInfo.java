/*
 * One record pairing a string array at tag 0 with two strings at tags 1 and 2 and a float at tag
 * 3. writeTo skips null references but always writes the float. readFrom reads each tag as
 * optional, using a one-element string array as the template for tag 0.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkComPlateInfo extends JceStruct {
    /**
     * Template for the string array at tag 0; it holds a single empty string so the element type
     * is String.
     */
    static String[] cache_vPlateName = {""};
    public String[] vPlateName = null;
    public String sComChiName = "";
    public String sMainBusi = "";
    public float fChg = 0.0f;

    public StkComPlateInfo() {
    }

    public StkComPlateInfo(String[] vPlateName, String sComChiName, String sMainBusi, float fChg) {
        this.vPlateName = vPlateName;
        this.sComChiName = sComChiName;
        this.sMainBusi = sMainBusi;
        this.fChg = fChg;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.vPlateName != null) {
            oos.write(this.vPlateName, 0);
        }
        if (this.sComChiName != null) {
            oos.write(this.sComChiName, 1);
        }
        if (this.sMainBusi != null) {
            oos.write(this.sMainBusi, 2);
        }
        // fChg is primitive, so it is written even when 0.0f, unlike the reference fields above.
        oos.write(this.fChg, 3);
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        String[] plateNames = (String[]) ios.read(cache_vPlateName, 0, false);
        this.vPlateName = plateNames;
        this.sComChiName = ios.readString(1, false);
        this.sMainBusi = ios.readString(2, false);
        // The current fChg is the default, so an absent tag leaves it unchanged.
        this.fChg = ios.read(this.fChg, 3, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
