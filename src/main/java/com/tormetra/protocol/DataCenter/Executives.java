/*
 * Holds one executive's record: name, post, term start and end, closing shareholding, total pay
 * and work history, encoded as a JCE struct on tags 0 to 6. writeTo and readFrom walk the same
 * tags in the same order. readFrom stores the precision flag returned by endStruct in the
 * inherited field, and the next writeTo hands it back to beginStruct.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 高管人员信息
 */
public final class Executives extends JceStruct {
    /**
     * 姓名
     */
    public String sName = "";
    /**
     * 职位
     */
    public String sPost = "";
    /**
     * 任期起始日
     */
    public String sStartDate = "";
    /**
     * 任期终止日
     */
    public String sEndDate = "";
    /**
     * 期末持股数
     */
    public float fEndShr = 0F;
    /**
     * 薪酬总额
     */
    public float fComRwd = 0F;
    /**
     * 主要工作经历
     */
    public String sWorkExpe = "";

    public Executives() {
    }

    /**
     * Stores the arguments as given, so null strings are accepted here and only turn into absent
     * tags when writeTo runs.
     */
    public Executives(String sName, String sPost, String sStartDate, String sEndDate, float fEndShr, float fComRwd,
            String sWorkExpe) {
        this.sName = sName;
        this.sPost = sPost;
        this.sStartDate = sStartDate;
        this.sEndDate = sEndDate;
        this.fEndShr = fEndShr;
        this.fComRwd = fComRwd;
        this.sWorkExpe = sWorkExpe;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        // A null string is skipped, which leaves its tag out of the stream; readFrom marks every
        // tag as not required.
        if (null != sName) {
            oS.write(sName, 0);
        }
        if (null != sPost) {
            oS.write(sPost, 1);
        }
        if (null != sStartDate) {
            oS.write(sStartDate, 2);
        }
        if (null != sEndDate) {
            oS.write(sEndDate, 3);
        }
        oS.write(fEndShr, 4);
        oS.write(fComRwd, 5);
        if (null != sWorkExpe) {
            oS.write(sWorkExpe, 6);
        }

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        sName = iS.readString(0, false);
        sPost = iS.readString(1, false);
        sStartDate = iS.readString(2, false);
        sEndDate = iS.readString(3, false);
        fEndShr = iS.read(fEndShr, 4, false);
        fComRwd = iS.read(fComRwd, 5, false);
        sWorkExpe = iS.readString(6, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
