/*
 * Gives one investor type's part of a period's institutional holdings: the holding count and its
 * ratio of total market value. It is encoded on JCE tags 0 to 2, and every tag is optional on
 * read.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 某期机构的持股分布统计
 */
public final class HoldStat extends JceStruct {
    /**
     * 投资者类型
     */
    public String sOrgType = "";
    /**
     * 机构持股数量
     */
    public int iHoldNum = 0;
    /**
     * 机构持股总市值占比
     */
    public float fTotRatio = 0F;

    public HoldStat() {
    }

    public HoldStat(String sOrgType, int iHoldNum, float fTotRatio) {
        this.sOrgType = sOrgType;
        this.iHoldNum = iHoldNum;
        this.fTotRatio = fTotRatio;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        // A null investor type is omitted from tag 0 instead of being written.
        if (null != sOrgType) {
            oS.write(sOrgType, 0);
        }
        oS.write(iHoldNum, 1);
        oS.write(fTotRatio, 2);

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        sOrgType = iS.readString(0, false);
        // Primitive tags missing from the stream keep the value passed in, which here is the
        // field's current value.
        iHoldNum = iS.read(iHoldNum, 1, false);
        fTotRatio = iS.read(fTotRatio, 2, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
