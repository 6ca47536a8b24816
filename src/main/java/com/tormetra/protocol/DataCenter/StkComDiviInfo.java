/*
 * Holds one record of four strings and moves it to and from a JCE stream under tags 0 to 3.
 * writeTo emits each non-null string with its tag, and readFrom reads the same tags back as
 * optional. The tag numbers in the two methods must stay paired, or a field written under one tag
 * will come back in the wrong member.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkComDiviInfo extends JceStruct {
    public String sYear = "";
    public String sProgramme = "";
    public String sExDiviDate = "";
    public String sCurChiName = "";

    public StkComDiviInfo() {
    }

    public StkComDiviInfo(String sYear, String sProgramme, String sExDiviDate, String sCurChiName) {
        this.sYear = sYear;
        this.sProgramme = sProgramme;
        this.sExDiviDate = sExDiviDate;
        this.sCurChiName = sCurChiName;
    }

    /**
     * A field set to null is skipped, so the written struct has no entry for that tag at all.
     */
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        if (this.sYear != null) {
            oos.write(this.sYear, 0);
        }
        if (this.sProgramme != null) {
            oos.write(this.sProgramme, 1);
        }
        if (this.sExDiviDate != null) {
            oos.write(this.sExDiviDate, 2);
        }
        if (this.sCurChiName != null) {
            oos.write(this.sCurChiName, 3);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        this.sYear = ios.readString(0, false);
        this.sProgramme = ios.readString(1, false);
        this.sExDiviDate = ios.readString(2, false);
        this.sCurChiName = ios.readString(3, false);
        // The value from endStruct replaces _jce_double_precision_, so a later writeTo passes the
        // same setting back to beginStruct.
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
