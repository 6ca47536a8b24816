/*
 * Describes a paged, filtered query of exchange records for one trading account, sent as a JCE
 * struct with tags 0 to 8. Only fundAccount is required on read. A peer may send just the account,
 * and the receiving object keeps whatever filter and paging values it already holds.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 即时汇兑查询请求
 */
public final class HSCurrencyExchangeQueryReq extends JceStruct {

    /**
     * 交易账号
     */
    public int fundAccount;

    /**
     * 排序方式
     */
    public int sortType;

    /**
     * 转出类型 -1代表全部
     */
    public int from_money_type;

    /**
     * 转入币种
     */
    public int to_money_type;

    /**
     * 审核状态 -1代表全部
     */
    public int check_status;

    /**
     * 开始日期
     */
    public String create_time_begin;

    /**
     * 结束日期
     */
    public String create_time_end;

    /**
     * '显示起始序号'
     */
    public long startIndex;

    /**
     * '显示页大小'
     */
    public long pageSize;

    /**
     * The defaults describe an unfiltered first page. Both currency filters and check_status are
     * -1, the dates are empty strings, startIndex is 1 and pageSize is 10.
     */
    public HSCurrencyExchangeQueryReq() {
        this.fundAccount = 0;
        this.sortType = 0;
        this.from_money_type = -1;
        this.to_money_type = -1;
        this.check_status = -1;
        this.create_time_begin = "";
        this.create_time_end = "";
        this.startIndex = 1L;
        this.pageSize = 10L;
    }

    /**
     * The defaults set first are all replaced by the arguments, so a caller who wants the -1 "all"
     * filter must pass -1 explicitly.
     */
    public HSCurrencyExchangeQueryReq(int fundAccount, int sortType, int from_money_type, int to_money_type, int check_status, String create_time_begin, String create_time_end, long startIndex, long pageSize) {
        this.fundAccount = 0;
        this.sortType = 0;
        this.from_money_type = -1;
        this.to_money_type = -1;
        this.check_status = -1;
        this.create_time_begin = "";
        this.create_time_end = "";
        this.startIndex = 1L;
        this.pageSize = 10L;
        this.fundAccount = fundAccount;
        this.sortType = sortType;
        this.from_money_type = from_money_type;
        this.to_money_type = to_money_type;
        this.check_status = check_status;
        this.create_time_begin = create_time_begin;
        this.create_time_end = create_time_end;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.fundAccount, 0);
        output.write(this.sortType, 1);
        output.write(this.from_money_type, 2);
        output.write(this.to_money_type, 3);
        output.write(this.check_status, 4);
        // The date strings are written only when non-null. The empty-string default is non-null,
        // so it is still written.
        if (this.create_time_begin != null) {
            output.write(this.create_time_begin, 5);
        }
        if (this.create_time_end != null) {
            output.write(this.create_time_end, 6);
        }
        output.write(this.startIndex, 7);
        output.write(this.pageSize, 8);
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // Tag 0 is read as required. The other reads pass in the current field values, so on an
        // object built with the no-arg constructor, an absent tag 2, 3 or 4 leaves that filter at
        // -1, and absent tags 7 and 8 leave paging at 1 and 10.
        this.fundAccount = input.read(this.fundAccount, 0, true);
        this.sortType = input.read(this.sortType, 1, false);
        this.from_money_type = input.read(this.from_money_type, 2, false);
        this.to_money_type = input.read(this.to_money_type, 3, false);
        this.check_status = input.read(this.check_status, 4, false);
        this.create_time_begin = input.readString(5, false);
        this.create_time_end = input.readString(6, false);
        this.startIndex = input.read(this.startIndex, 7, false);
        this.pageSize = input.read(this.pageSize, 8, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }

    static int cache_from_money_type;

    static int cache_to_money_type;

    static int cache_check_status;

}
