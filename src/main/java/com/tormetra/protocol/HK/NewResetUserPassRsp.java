/*
 * Encodes and decodes a reply made of an int errorNo and two strings at tags 0, 1 and 2. writeTo
 * writes them and readFrom reads the same tags back. errorNo is written on every call, while the
 * two strings go out only when they are non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewResetUserPassRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public String userid = "";

    public NewResetUserPassRsp() {
    }

    public NewResetUserPassRsp(int errorNo, String errorInfo, String userid) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.userid = userid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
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
        // Passing the current errorNo selects the int overload of read, and the false argument
        // matches the other two reads in this method.
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.userid = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
