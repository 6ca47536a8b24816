/*
 * Carries three strings (token, userid, newPassword) to and from a tagged binary stream. writeTo
 * emits them at tags 0, 1 and 2 between beginStruct and endStruct, and readFrom pulls the same
 * tags back in the same order. The tag numbers in the two methods must stay paired, because a
 * value written at one tag is only found by a read of that same tag.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewResetUserPassReq extends JceStruct {
    public String token = "";
    public String userid = "";
    public String newPassword = "";

    public NewResetUserPassReq() {
    }

    public NewResetUserPassReq(String token, String userid, String newPassword) {
        this.token = token;
        this.userid = userid;
        this.newPassword = newPassword;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        // A null field writes no tag at all: for example, new NewResetUserPassReq(null, "u1", "p")
        // emits only tags 1 and 2.
        if (this.token != null) {
            jceOutputStream.write(this.token, 0);
        }
        if (this.userid != null) {
            jceOutputStream.write(this.userid, 1);
        }
        if (this.newPassword != null) {
            jceOutputStream.write(this.newPassword, 2);
        }
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.token = jceInputStream.readString(0, false);
        this.userid = jceInputStream.readString(1, false);
        this.newPassword = jceInputStream.readString(2, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
