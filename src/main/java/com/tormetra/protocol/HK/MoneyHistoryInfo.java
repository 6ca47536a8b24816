package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Twelve fields numbered 0 to 11, mixing Strings, two doubles, three shorts and an int. Each
 * change to a number or type has to be made in writeTo and readFrom together.
 */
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

    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        if (null != requestTime) {
            oos.a(requestTime, 0);
        }
        if (null != updateTime) {
            oos.a(updateTime, 1);
        }
        if (null != account) {
            oos.a(account, 2);
        }
        // The doubles at 3 and 4 and the shorts at 5, 6 and 7 are always passed, zeros included.
        oos.a(requestMoney, 3);
        oos.a(actualMoney, 4);
        oos.a(currency, 5);
        oos.a(type, 6);
        oos.a(status, 7);
        if (null != recordId) {
            oos.a(recordId, 8);
        }
        // fundAccount at 9 is an int and always passed, while account at 2 is a String that is
        // skipped when null.
        oos.a(fundAccount, 9);
        if (null != cancelReason) {
            oos.a(cancelReason, 10);
        }
        if (null != rejectReason) {
            oos.a(rejectReason, 11);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        // The six String reads pass only the number and false. The doubles, shorts and the int
        // pass their current value.
        this.requestTime = ios.a(0, false);
        this.updateTime = ios.a(1, false);
        this.account = ios.a(2, false);
        this.requestMoney = ios.a(this.requestMoney, 3, false);
        this.actualMoney = ios.a(this.actualMoney, 4, false);
        this.currency = ios.a(this.currency, 5, false);
        this.type = ios.a(this.type, 6, false);
        this.status = ios.a(this.status, 7, false);
        this.recordId = ios.a(8, false);
        this.fundAccount = ios.a(this.fundAccount, 9, false);
        this.cancelReason = ios.a(10, false);
        this.rejectReason = ios.a(11, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
