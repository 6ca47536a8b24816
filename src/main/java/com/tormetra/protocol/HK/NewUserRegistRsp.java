/*
 * Encodes a registration reply of errorNo, errorInfo and userid at tags 0, 1 and 2, and decodes
 * the same tags in the same order. errorNo is written every time, and the two strings only when
 * they are non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewUserRegistRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public String userid = "";

    public NewUserRegistRsp() {
    }

    public NewUserRegistRsp(int errorNo, String errorInfo, String userid) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.userid = userid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        // errorNo is an int with no null state, so it always occupies tag 0, even at its default
        // 0.
        jceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.write(this.errorInfo, 1);
        }
        if (this.userid != null) {
            jceOutputStream.write(this.userid, 2);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.userid = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    /**
     * display leaves the builder untouched, so nothing is appended for this struct.
     */
    @Override
    public void display(StringBuilder builder, int i) {
    }
}
