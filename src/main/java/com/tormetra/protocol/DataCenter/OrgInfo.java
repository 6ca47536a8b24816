/*
 * Carries an institution's basic profile on JCE tags 0 to 6: unique code, name, founding date,
 * registered capital, brief and main business text, and a summary. The six string fields are each
 * written only when non-null, while the float registered capital on tag 3 is always written.
 * readFrom walks the same tags in order with none required, so a peer may send any subset.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
     * The references are stored as given; null is not replaced by the empty-string defaults, so a
     * null argument makes writeTo omit that tag.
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
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        if (null != sOrgUniCode) {
            oS.write(sOrgUniCode, 0);
        }
        if (null != sOrgChiName) {
            oS.write(sOrgChiName, 1);
        }
        if (null != sBuildDate) {
            oS.write(sBuildDate, 2);
        }
        oS.write(fRegCap, 3);
        if (null != sSimpMainBusi) {
            oS.write(sSimpMainBusi, 4);
        }
        if (null != sMainBusi) {
            oS.write(sMainBusi, 5);
        }
        if (null != sBriefDes) {
            oS.write(sBriefDes, 6);
        }

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        sOrgUniCode = iS.readString(0, false);
        sOrgChiName = iS.readString(1, false);
        sBuildDate = iS.readString(2, false);
        // The capital read falls back to the current value, 0 on a fresh object, when tag 3 is
        // missing.
        fRegCap = iS.read(fRegCap, 3, false);
        sSimpMainBusi = iS.readString(4, false);
        sMainBusi = iS.readString(5, false);
        sBriefDes = iS.readString(6, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
