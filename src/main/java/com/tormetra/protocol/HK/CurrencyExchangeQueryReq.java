/*
 * Carries query parameters keyed by fundAccount on tag 0, followed by sort, filter, time-range and
 * paging fields on tags 1 to 8. Only tag 0 is read as required; every other tag is read as
 * optional. writeTo emits all nine tags in order, leaving out only a null create_time_begin or
 * create_time_end, and passes the value readFrom stored from endStruct into beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CurrencyExchangeQueryReq extends JceStruct {
    static int cache_check_status;
    static int cache_from_money_type;
    static int cache_to_money_type;
    public int fundAccount = 0;
    public int sortType = 0;
    /**
     * from_money_type, to_money_type and check_status start at -1 rather than 0, so a
     * default-constructed request encodes -1 on tags 2, 3 and 4.
     */
    public int from_money_type = -1;
    public int to_money_type = -1;
    public int check_status = -1;
    public String create_time_begin = "";
    public String create_time_end = "";
    /**
     * startIndex and pageSize are longs defaulting to 1 and 10, so a default request writes 1 on
     * tag 7 and 10 on tag 8.
     */
    public long startIndex = 1;
    public long pageSize = 10;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.fundAccount = jceInputStream.read(this.fundAccount, 0, true);
        this.sortType = jceInputStream.read(this.sortType, 1, false);
        this.from_money_type = jceInputStream.read(this.from_money_type, 2, false);
        this.to_money_type = jceInputStream.read(this.to_money_type, 3, false);
        this.check_status = jceInputStream.read(this.check_status, 4, false);
        this.create_time_begin = jceInputStream.readString(5, false);
        this.create_time_end = jceInputStream.readString(6, false);
        // The long fields go through the same read method name as the ints, with the overload
        // chosen by the type of the first argument.
        this.startIndex = jceInputStream.read(this.startIndex, 7, false);
        this.pageSize = jceInputStream.read(this.pageSize, 8, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.fundAccount, 0);
        jceOutputStream.write(this.sortType, 1);
        jceOutputStream.write(this.from_money_type, 2);
        jceOutputStream.write(this.to_money_type, 3);
        jceOutputStream.write(this.check_status, 4);
        String createTimeBegin = this.create_time_begin;
        if (createTimeBegin != null) {
            jceOutputStream.write(createTimeBegin, 5);
        }
        String createTimeEnd = this.create_time_end;
        if (createTimeEnd != null) {
            jceOutputStream.write(createTimeEnd, 6);
        }
        jceOutputStream.write(this.startIndex, 7);
        jceOutputStream.write(this.pageSize, 8);
        jceOutputStream.endStruct();
    }

    public CurrencyExchangeQueryReq() {
    }

    /**
     * Every argument is stored as passed. Supplying 0 for the three filter arguments encodes 0 on
     * their tags instead of the -1 defaults.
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
