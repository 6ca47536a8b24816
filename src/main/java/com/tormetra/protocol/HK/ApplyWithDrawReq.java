/*
 * Describes a withdrawal request: fund and stock accounts, currency, target account, payee and
 * bank details, address, phone, remark, amount, account type and password, as tags 0 to 15.
 * writeTo emits primitives always and strings only when non-null. readFrom marks tag 0,
 * fundAccount, as required and every other tag as optional, so any tag but the first may be absent
 * from the stream.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ApplyWithDrawReq extends JceStruct {
    public short accType = (short) 0;
    public String address = "";
    public short bankType = (short) 0;
    public String bankName = "";
    public String bankBranch = "";
    public short currency = (short) 0;
    public int fundAccount = 0;
    public double money = 0.0d;
    public String payee = "";
    public String payeeAccount = "";
    public String password = "";
    public String phone = "";
    public String payeeAccountName = "";
    public String remark = "";
    public String stockAccount = "";
    public String targetAccount = "";

    public ApplyWithDrawReq() {
    }

    /**
     * Sixteen arguments in tag order; bankName, bankBranch, payeeAccountName, payeeAccount,
     * address, phone and remark are adjacent Strings, so a caller that swaps two gets no compile
     * error and sends them under the wrong tags.
     */
    public ApplyWithDrawReq(int fundAccount, String stockAccount, short currency, String targetAccount, String payee, short bankType, String bankName, String bankBranch, String payeeAccountName, String payeeAccount, String address, String phone, String remark, double money, short accType, String password) {
        this.fundAccount = fundAccount;
        this.stockAccount = stockAccount;
        this.currency = currency;
        this.targetAccount = targetAccount;
        this.payee = payee;
        this.bankType = bankType;
        this.bankName = bankName;
        this.bankBranch = bankBranch;
        this.payeeAccountName = payeeAccountName;
        this.payeeAccount = payeeAccount;
        this.address = address;
        this.phone = phone;
        this.remark = remark;
        this.money = money;
        this.accType = accType;
        this.password = password;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.fundAccount, 0);
        if (this.stockAccount != null) {
            jceOutputStream.write(this.stockAccount, 1);
        }
        // currency and bankType are shorts at tags 2 and 5 and are always written, even as zero.
        jceOutputStream.write(this.currency, 2);
        if (this.targetAccount != null) {
            jceOutputStream.write(this.targetAccount, 3);
        }
        if (this.payee != null) {
            jceOutputStream.write(this.payee, 4);
        }
        jceOutputStream.write(this.bankType, 5);
        if (this.bankName != null) {
            jceOutputStream.write(this.bankName, 6);
        }
        if (this.bankBranch != null) {
            jceOutputStream.write(this.bankBranch, 7);
        }
        if (this.payeeAccountName != null) {
            jceOutputStream.write(this.payeeAccountName, 8);
        }
        if (this.payeeAccount != null) {
            jceOutputStream.write(this.payeeAccount, 9);
        }
        if (this.address != null) {
            jceOutputStream.write(this.address, 10);
        }
        if (this.phone != null) {
            jceOutputStream.write(this.phone, 11);
        }
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 12);
        }
        // money is a double at tag 13 and accType a short at tag 14; both are written whatever
        // their value.
        jceOutputStream.write(this.money, 13);
        jceOutputStream.write(this.accType, 14);
        // A null password leaves tag 15 out of the stream.
        if (this.password != null) {
            jceOutputStream.write(this.password, 15);
        }
        jceOutputStream.endStruct();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        // The true flag makes fundAccount a required tag, the one asymmetry with writeTo, which
        // always writes it anyway as a primitive.
        this.fundAccount = jceInputStream.read(this.fundAccount, 0, true);
        // The remaining fifteen tags are optional; strings use readString and primitives pass
        // their current value with the tag.
        this.stockAccount = jceInputStream.readString(1, false);
        this.currency = jceInputStream.read(this.currency, 2, false);
        this.targetAccount = jceInputStream.readString(3, false);
        this.payee = jceInputStream.readString(4, false);
        this.bankType = jceInputStream.read(this.bankType, 5, false);
        this.bankName = jceInputStream.readString(6, false);
        this.bankBranch = jceInputStream.readString(7, false);
        this.payeeAccountName = jceInputStream.readString(8, false);
        this.payeeAccount = jceInputStream.readString(9, false);
        this.address = jceInputStream.readString(10, false);
        this.phone = jceInputStream.readString(11, false);
        this.remark = jceInputStream.readString(12, false);
        this.money = jceInputStream.read(this.money, 13, false);
        this.accType = jceInputStream.read(this.accType, 14, false);
        this.password = jceInputStream.readString(15, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
