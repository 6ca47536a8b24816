package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class ReportLV2ConnectReq extends JceStruct {
    /**
     * The no-arg constructor leaves both ints at 0 and all three strings empty.
     */
    public int type = 0;

    public String bnID = "";

    public String phone = "";

    public int hqType = 0;

    public String hqAccount = "";

    public ReportLV2ConnectReq() {

    }

    public ReportLV2ConnectReq(int type, String bnID, String phone, int hqType, String hqAccount) {
        this.type = type;
        this.bnID = bnID;
        this.phone = phone;
        this.hqType = hqType;
        this.hqAccount = hqAccount;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        // type, hqType and hqAccount are read with the flag true, while bnID and phone use false.
        type = reader.a(type, 0, true);
        bnID = reader.a(1, false);
        phone = reader.a(2, false);
        hqType = reader.a(hqType, 3, true);
        hqAccount = reader.a(4, true);
        _jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(_jce_double_precision_);
        writer.a(type, 0);
        // Only bnID and phone are null-checked, so type, hqType and hqAccount are always written.
        if (null != bnID) {
            writer.a(bnID, 1);

        }
        if (null != phone) {
            writer.a(phone, 2);

        }
        writer.a(hqType, 3);
        writer.a(hqAccount, 4);
        writer.c();
    }

}
