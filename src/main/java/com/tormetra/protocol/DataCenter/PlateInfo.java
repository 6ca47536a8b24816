/*
 * Identifies one investable sector by unique code, name and sector code, three strings on JCE tags
 * 0 to 2. writeTo skips any null string and readFrom treats every tag as optional, with tag
 * numbers kept aligned between the two methods.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 可投板块基本信息
 */
public final class PlateInfo extends JceStruct {
    /**
     * 板块的唯一码
     */
    public String sPlateUniCode = "";
    /**
     * 板块的名称
     */
    public String sPlateName = "";
    /**
     * 板块的代码
     */
    public String sPlateCode = "";

    public PlateInfo() {
    }

    public PlateInfo(String sPlateUniCode, String sPlateName, String sPlateCode) {
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateName = sPlateName;
        this.sPlateCode = sPlateCode;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        if (null != sPlateUniCode) {
            oS.write(sPlateUniCode, 0);
        }
        if (null != sPlateName) {
            oS.write(sPlateName, 1);
        }
        if (null != sPlateCode) {
            oS.write(sPlateCode, 2);
        }

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        // The tags must stay 0, 1 and 2 in both methods; swapping two of them would exchange the
        // unique code, name and code between peers.
        sPlateUniCode = iS.readString(0, false);
        sPlateName = iS.readString(1, false);
        sPlateCode = iS.readString(2, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
