/*
 * Describes one money movement record and serializes it over a Jce stream at tags 0 to 11: request
 * and update times, account, requested and actual amounts, three short codes, a record id, a fund
 * account and two reason strings. Strings are written only when non-null, while the doubles,
 * shorts and int always are. readFrom walks the same twelve tags in the same order, and the
 * endStruct value it gets is passed to beginStruct by the next writeTo.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MoneyHistoryInfo extends JceStruct {

    public String requestTime = "";
    public String updateTime = "";
    public String account = "";
    public double requestMoney = 0.0d;
    public double actualMoney = 0.0d;
    public short currency = 0;
    public short type = 0;
    public short status = 0;
    public String recordId = "";
    public int fundAccount = 0;
    public String cancelReason = "";
    public String rejectReason = "";

    public MoneyHistoryInfo() {
    }

    public MoneyHistoryInfo(String requestTime, String updateTime, String account, double requestMoney, double actualMoney, short currency, short type, short status, String recordId, int fundAccount, String cancelReason, String rejectReason) {
        this.requestTime = requestTime;
        this.updateTime = updateTime;
        this.account = account;
        this.requestMoney = requestMoney;
        this.actualMoney = actualMoney;
        this.currency = currency;
        this.type = type;
        this.status = status;
        this.recordId = recordId;
        this.fundAccount = fundAccount;
        this.cancelReason = cancelReason;
        this.rejectReason = rejectReason;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        if (null != requestTime) {
            oos.write(requestTime, 0);
        }
        if (null != updateTime) {
            oos.write(updateTime, 1);
        }
        if (null != account) {
            oos.write(account, 2);
        }
        oos.write(requestMoney, 3);
        oos.write(actualMoney, 4);
        // currency, type and status are shorts, so each goes through the short overload of write
        // and of read. They can only hold values from -32768 to 32767.
        oos.write(currency, 5);
        oos.write(type, 6);
        oos.write(status, 7);
        if (null != recordId) {
            oos.write(recordId, 8);
        }
        // fundAccount is an int at tag 9, while account at tag 2 is a String; the two are separate
        // fields and neither is filled from the other.
        oos.write(fundAccount, 9);
        if (null != cancelReason) {
            oos.write(cancelReason, 10);
        }
        if (null != rejectReason) {
            oos.write(rejectReason, 11);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.requestTime = ios.readString(0, false);
        this.updateTime = ios.readString(1, false);
        this.account = ios.readString(2, false);
        this.requestMoney = ios.read(this.requestMoney, 3, false);
        this.actualMoney = ios.read(this.actualMoney, 4, false);
        // Each read targets the tag its field was written with; for example, tag 7 comes back into
        // status, not into type at tag 6.
        this.currency = ios.read(this.currency, 5, false);
        this.type = ios.read(this.type, 6, false);
        this.status = ios.read(this.status, 7, false);
        this.recordId = ios.readString(8, false);
        this.fundAccount = ios.read(this.fundAccount, 9, false);
        this.cancelReason = ios.readString(10, false);
        this.rejectReason = ios.readString(11, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
