package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Query filter in which only fundAccount, number 0, is read with true; the other eight fields use
 * false.
 */
public final class CurrencyExchangeQueryReq extends JceStruct {
    static int cache_check_status;
    static int cache_from_money_type;
    static int cache_to_money_type;
    public int fundAccount = 0;
    public int sortType = 0;
    /**
     * These three start at -1 rather than 0. The no-arg constructor keeps that value, and readFrom
     * passes it into each read call.
     */
    public int from_money_type = -1;
    public int to_money_type = -1;
    public int check_status = -1;
    public String create_time_begin = "";
    public String create_time_end = "";
    /**
     * startIndex starts at 1 and pageSize at 10. Both are long and are always written, even when
     * left at these values.
     */
    public long startIndex = 1;
    public long pageSize = 10;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(b_2 jceInputStream) {
        jceInputStream.b();
        this.fundAccount = jceInputStream.a(this.fundAccount, 0, true);
        this.sortType = jceInputStream.a(this.sortType, 1, false);
        this.from_money_type = jceInputStream.a(this.from_money_type, 2, false);
        this.to_money_type = jceInputStream.a(this.to_money_type, 3, false);
        this.check_status = jceInputStream.a(this.check_status, 4, false);
        this.create_time_begin = jceInputStream.a(5, false);
        this.create_time_end = jceInputStream.a(6, false);
        this.startIndex = jceInputStream.a(this.startIndex, 7, false);
        this.pageSize = jceInputStream.a(this.pageSize, 8, false);
        this._jce_double_precision_ = jceInputStream.a();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        jceOutputStream.a(this.fundAccount, 0);
        jceOutputStream.a(this.sortType, 1);
        jceOutputStream.a(this.from_money_type, 2);
        jceOutputStream.a(this.to_money_type, 3);
        jceOutputStream.a(this.check_status, 4);
        // Only the two time strings can be skipped, and only when null. Every numeric filter,
        // including those left at -1, is written.
        String createTimeBegin = this.create_time_begin;
        if (createTimeBegin != null) {
            jceOutputStream.a(createTimeBegin, 5);
        }
        String createTimeEnd = this.create_time_end;
        if (createTimeEnd != null) {
            jceOutputStream.a(createTimeEnd, 6);
        }
        jceOutputStream.a(this.startIndex, 7);
        jceOutputStream.a(this.pageSize, 8);
        jceOutputStream.c();
    }

    public CurrencyExchangeQueryReq() {
    }

    /**
     * This constructor replaces every initial value, so callers must pass -1, 1 and 10 themselves
     * to match the no-arg defaults.
     */
    public CurrencyExchangeQueryReq(int fundAccount, int sortType, int fromMoneyType, int toMoneyType, int checkStatus, String createTimeBegin, String createTimeEnd, long startIndex, long pageSize) {
        this.fundAccount = fundAccount;
        this.sortType = sortType;
        this.from_money_type = fromMoneyType;
        this.to_money_type = toMoneyType;
        this.check_status = checkStatus;
        this.create_time_begin = createTimeBegin;
        this.create_time_end = createTimeEnd;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
