/*
 * Holds six bank and account-holder strings at tags 0 to 5. writeTo writes each one only when it
 * is not null, and readFrom reads each as optional, so any subset can be sent. The field order in
 * the constructor, in writeTo and in readFrom is the same tag order, which must be kept when
 * fields are added or moved.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SubBankAccount extends JceStruct {
    public String bank_name = "";
    public String bank_address = "";
    public String bank_account = "";
    public String holder_name = "";
    public String trans_code = "";
    public String holder_address = "";

    public SubBankAccount() {
    }

    /**
     * Parameters follow tag order 0 to 5, and null arguments are accepted.
     */
    public SubBankAccount(String bank_name, String bank_address, String bank_account, String holder_name, String trans_code, String holder_address) {
        this.bank_name = bank_name;
        this.bank_address = bank_address;
        this.bank_account = bank_account;
        this.holder_name = holder_name;
        this.trans_code = trans_code;
        this.holder_address = holder_address;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // A null field leaves only its own tag out. For example, with bank_address null the output
        // holds tags 0, 2, 3, 4 and 5, and the other fields keep their numbers.
        if (null != bank_name) {
            os.write(bank_name, 0);
        }
        if (null != bank_address) {
            os.write(bank_address, 1);
        }
        if (null != bank_account) {
            os.write(bank_account, 2);
        }
        if (null != holder_name) {
            os.write(holder_name, 3);
        }
        if (null != trans_code) {
            os.write(trans_code, 4);
        }
        if (null != holder_address) {
            os.write(holder_address, 5);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Tags are read in ascending order, matching the order writeTo used.
        bank_name = is.readString(0, false);
        bank_address = is.readString(1, false);
        bank_account = is.readString(2, false);
        holder_name = is.readString(3, false);
        trans_code = is.readString(4, false);
        holder_address = is.readString(5, false);
        _jce_double_precision_ = is.endStruct();
    }
}
