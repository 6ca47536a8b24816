/*
 * Carries a connection report: a type, bnID, phone, hqType and hqAccount under JCE tags 0 to 4,
 * read and written in tag order. Tags 0, 3 and 4 are read with true as the last argument and are
 * written without a guard. The bnID and phone strings at tags 1 and 2 are read with false and are
 * skipped on write when null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ReportLV2ConnectReq extends JceStruct {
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
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        type = reader.read(type, 0, true);
        bnID = reader.readString(1, false);
        phone = reader.readString(2, false);
        hqType = reader.read(hqType, 3, true);
        hqAccount = reader.readString(4, true);
        _jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(_jce_double_precision_);
        writer.write(type, 0);
        if (null != bnID) {
            writer.write(bnID, 1);

        }
        if (null != phone) {
            writer.write(phone, 2);

        }
        writer.write(hqType, 3);
        // hqAccount has no null check, so it needs a non-null value before writeTo is called.
        writer.write(hqAccount, 4);
        writer.endStruct();
    }

}
