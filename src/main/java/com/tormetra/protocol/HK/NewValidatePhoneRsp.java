/*
 * Encodes a validation reply: errorNo at tag 0, then errorInfo, token and userid at tags 1 to 3,
 * and readFrom reads the same four tags in order. errorNo is written every time and each string
 * only when it is non-null. A reply built with three null strings therefore carries only tag 0.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewValidatePhoneRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public String token = "";
    public String userid = "";

    public NewValidatePhoneRsp() {
    }

    public NewValidatePhoneRsp(int errorNo, String errorInfo, String token, String userid) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.token = token;
        this.userid = userid;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        jceOutputStream.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            jceOutputStream.write(this.errorInfo, 1);
        }
        if (this.token != null) {
            jceOutputStream.write(this.token, 2);
        }
        if (this.userid != null) {
            jceOutputStream.write(this.userid, 3);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        // Passing the current errorNo selects the int overload of read, and every read in this
        // method uses the false flag.
        this.errorNo = jceInputStream.read(this.errorNo, 0, false);
        this.errorInfo = jceInputStream.readString(1, false);
        this.token = jceInputStream.readString(2, false);
        this.userid = jceInputStream.readString(3, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
