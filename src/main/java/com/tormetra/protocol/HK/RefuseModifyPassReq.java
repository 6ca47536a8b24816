/*
 * Carries a user id under JCE tag 0 and an int type under tag 1 for the password-change request.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 禁止密码修改
public final class RefuseModifyPassReq extends JceStruct {
    public String userid = "";

    public int type = 0;

    public RefuseModifyPassReq() {

    }

    public RefuseModifyPassReq(String userid, int type) {
        this.userid = userid;
        this.type = type;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // Unlike the response structs, this reads both tags with true as the last argument.
        userid = reader.readString(0, true);
        type = reader.read(type, 1, true);
        _jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(_jce_double_precision_);
        // userid is written without a null check, so it needs a non-null value before writeTo is
        // called.
        writer.write(userid, 0);
        writer.write(type, 1);
        writer.endStruct();
    }

    static int cache_type;
}
