/*
 * Carries a client interest update through a Jce stream with tags 0 to 7 in declaration order: a
 * date, client and fund ids, three doubles for balance, interest and fine interest, a byte money
 * type and a remark. Numeric fields are always written, while client_id and remark are written
 * only when not null. readFrom reads the same tags and stores the endStruct result that writeTo
 * later hands to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ModifyClientRateReq extends JceStruct {

    public int init_date = 0;
    /**
     * client_id is a String here, while InitPwdReq declares a field of the same name as an int, so
     * a value cannot be copied between the two without conversion.
     */
    public String client_id = "";
    public int fund_account = 0;
    public double current_balance = 0.0d;
    public double interest = 0.0d;
    public double fine_interest = 0.0d;
    public byte money_type = 0;
    public String remark = "";

    public ModifyClientRateReq() {
    }

    public ModifyClientRateReq(int init_date, String client_id, int fund_account, double current_balance, double interest, double fine_interest, byte money_type, String remark) {
        this.init_date = init_date;
        this.client_id = client_id;
        this.fund_account = fund_account;
        this.current_balance = current_balance;
        this.interest = interest;
        this.fine_interest = fine_interest;
        this.money_type = money_type;
        this.remark = remark;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        oos.write(init_date, 0);
        if (null != client_id) {
            oos.write(client_id, 1);
        }
        oos.write(fund_account, 2);
        // The three doubles sit at consecutive tags 3, 4 and 5, and readFrom reads them back
        // through the double overload of read.
        oos.write(current_balance, 3);
        oos.write(interest, 4);
        oos.write(fine_interest, 5);
        // money_type is a byte and goes through write(byte, int), as password_type in InitPwdReq.
        oos.write(money_type, 6);
        if (null != remark) {
            oos.write(remark, 7);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.init_date = ios.read(this.init_date, 0, false);
        this.client_id = ios.readString(1, false);
        this.fund_account = ios.read(this.fund_account, 2, false);
        this.current_balance = ios.read(this.current_balance, 3, false);
        this.interest = ios.read(this.interest, 4, false);
        this.fine_interest = ios.read(this.fine_interest, 5, false);
        this.money_type = ios.read(this.money_type, 6, false);
        this.remark = ios.readString(7, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
