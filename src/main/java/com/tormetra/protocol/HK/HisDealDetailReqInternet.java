/*
 * Carries an account, a request source id, a user type, a start and end date and a function id at
 * JCE tags 0 to 5. readFrom requires every tag except client_id at tag 1.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史对账单请求包体 外部请使用
 */
public final class HisDealDetailReqInternet extends JceStruct {

    /**
     * 客户交易账号
     */
    public int fund_account;

    /**
     * 查询请求来源
     */
    public int client_id;

    /**
     * 用户类型，0-个人，1-机构，如过是客户经理查询，不需要指定
     */
    public byte user_type;

    /**
     * 开始日期
     */
    public int start_date;

    /**
     * 结束日期
     */
    public int end_date;

    /**
     * '功能号'
     */
    public String function_id;

    public HisDealDetailReqInternet() {
        this.fund_account = 0;
        this.client_id = 0;
        this.user_type = 0;
        // start_date and end_date are plain ints, and the code does not check that the start comes
        // before the end.
        this.start_date = 0;
        this.end_date = 0;
        this.function_id = "";
    }

    public HisDealDetailReqInternet(int fund_account, int client_id, byte user_type, int start_date, int end_date, String function_id) {
        this.fund_account = 0;
        this.client_id = 0;
        this.user_type = 0;
        this.start_date = 0;
        this.end_date = 0;
        this.function_id = "";
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.start_date = start_date;
        this.end_date = end_date;
        this.function_id = function_id;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.fund_account, 0);
        output.write(this.client_id, 1);
        output.write(this.user_type, 2);
        output.write(this.start_date, 3);
        output.write(this.end_date, 4);
        // function_id has no null check here, unlike the strings in the other structs, so keep it
        // non-null. The no-arg constructor sets it to an empty string.
        output.write(this.function_id, 5);
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.fund_account = input.read(this.fund_account, 0, true);
        // client_id is the only optional tag, and when it is absent it keeps its current value.
        this.client_id = input.read(this.client_id, 1, false);
        // writeTo always emits tag 2, as 0 when nothing was set, which satisfies this required
        // read.
        this.user_type = input.read(this.user_type, 2, true);
        this.start_date = input.read(this.start_date, 3, true);
        this.end_date = input.read(this.end_date, 4, true);
        this.function_id = input.readString(5, true);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }
}
