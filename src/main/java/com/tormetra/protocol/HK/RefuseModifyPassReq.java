package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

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
    public void readFrom(b_2 reader) {
        reader.b();
        // Both fields are read with the flag true, while the reply fields use false.
        userid = reader.a(0, true);
        type = reader.a(type, 1, true);
        _jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(_jce_double_precision_);
        // Both fields are always written, and userid has no null check.
        writer.a(userid, 0);
        writer.a(type, 1);
        writer.c();
    }

    static int cache_type;
}
