package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 机构基本信息
 */
public final class OrgInfo extends JceStruct {
    /**
     * 机构唯一码
     */
    public String sOrgUniCode = "";
    /**
     * 机构名称
     */
    public String sOrgChiName = "";
    /**
     * 成立日期
     */
    public String sBuildDate = "";
    /**
     * 注册资本
     */
    public float fRegCap = 0F;
    /**
     * 公司简介
     */
    public String sSimpMainBusi = "";
    /**
     * 选择的主营业务
     */
    public String sMainBusi = "";
    /**
     * 概要
     */
    public String sBriefDes = "";

    public OrgInfo() {
    }

    /**
     * Arguments follow the numbers 0 to 6. fRegCap is the only non-string and sits at 3, among six
     * strings that are easy to swap.
     */
    public OrgInfo(String sOrgUniCode, String sOrgChiName, String sBuildDate, float fRegCap, String sSimpMainBusi,
            String sMainBusi, String sBriefDes) {
        this.sOrgUniCode = sOrgUniCode;
        this.sOrgChiName = sOrgChiName;
        this.sBuildDate = sBuildDate;
        this.fRegCap = fRegCap;
        this.sSimpMainBusi = sSimpMainBusi;
        this.sMainBusi = sMainBusi;
        this.sBriefDes = sBriefDes;
    }

    @Override
    public void writeTo(c oS) {
        oS.a(_jce_double_precision_);
        // Each null string is skipped. fRegCap is always passed.
        if (null != sOrgUniCode) {
            oS.a(sOrgUniCode, 0);
        }
        if (null != sOrgChiName) {
            oS.a(sOrgChiName, 1);
        }
        if (null != sBuildDate) {
            oS.a(sBuildDate, 2);
        }
        oS.a(fRegCap, 3);
        if (null != sSimpMainBusi) {
            oS.a(sSimpMainBusi, 4);
        }
        if (null != sMainBusi) {
            oS.a(sMainBusi, 5);
        }
        if (null != sBriefDes) {
            oS.a(sBriefDes, 6);
        }

        oS.b();
    }

    /**
     * The numbers must stay equal to those in writeTo. The string read calls take only the number
     * and a flag, while the float read also passes the current value.
     */
    @Override
    public void readFrom(b iS) {
        iS.c();
        sOrgUniCode = iS.a(0, false);
        sOrgChiName = iS.a(1, false);
        sBuildDate = iS.a(2, false);
        fRegCap = iS.a(fRegCap, 3, false);
        sSimpMainBusi = iS.a(4, false);
        sMainBusi = iS.a(5, false);
        sBriefDes = iS.a(6, false);

        _jce_double_precision_ = iS.b();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
