/*
 * Carries a user ID and an LV2 type as a two-field struct. readFrom and writeTo map userid to tag
 * 0 and level2Type to tag 1, between matching beginStruct and endStruct calls.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 香港上报LV2使用接口
 */
public final class ReportUseLV2Req extends JceStruct {

    /**
	 * 用户ID
	 */
    public String userid;
    /**
	 * LV2类型
	 */
    public int level2Type;

    public ReportUseLV2Req() {
        this.userid = "";
    }

    public ReportUseLV2Req(String userid, int level2Type) {
        this.userid = userid;
        this.level2Type = level2Type;
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }

    @Override
    public void readFrom(JceInputStream paramJceInputStream) {
        paramJceInputStream.beginStruct();
        this.userid = paramJceInputStream.readString(0, true);
        // Passing the current level2Type selects the int overload of read. Both tags here pass
        // true as the last argument, where most other structs in this package pass false.
        this.level2Type = paramJceInputStream.read(this.level2Type, 1, true);
        this._jce_double_precision_ = paramJceInputStream.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream paramJceOutputStream) {
        paramJceOutputStream.beginStruct(this._jce_double_precision_);
        paramJceOutputStream.write(this.userid, 0);
        paramJceOutputStream.write(this.level2Type, 1);
        paramJceOutputStream.endStruct();
    }

    static int cacheLevel2Type = 0;

}
