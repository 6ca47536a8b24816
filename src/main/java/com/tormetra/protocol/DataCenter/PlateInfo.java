package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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

    /**
     * All three arguments are strings in the order of the numbers 0 to 2, so swapping two still
     * compiles.
     */
    public PlateInfo(String sPlateUniCode, String sPlateName, String sPlateCode) {
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateName = sPlateName;
        this.sPlateCode = sPlateCode;
    }

    @Override
    public void writeTo(c oS) {
        // Every field is a string and each is skipped when null. With all three null, only the
        // precision value and the closing call remain.
        oS.a(_jce_double_precision_);
        if (null != sPlateUniCode) {
            oS.a(sPlateUniCode, 0);
        }
        if (null != sPlateName) {
            oS.a(sPlateName, 1);
        }
        if (null != sPlateCode) {
            oS.a(sPlateCode, 2);
        }

        oS.b();
    }

    /**
     * The numbers must match writeTo for each field.
     */
    @Override
    public void readFrom(b iS) {
        iS.c();
        sPlateUniCode = iS.a(0, false);
        sPlateName = iS.a(1, false);
        sPlateCode = iS.a(2, false);

        _jce_double_precision_ = iS.b();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
