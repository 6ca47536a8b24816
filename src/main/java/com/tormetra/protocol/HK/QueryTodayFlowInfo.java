/*
 * Holds one record of seventeen fields (ints, bytes, doubles and Strings) and serializes them as a
 * tagged struct, using tags 0 through 16 in declaration order. writeTo always writes every numeric
 * field and skips any String that is null. readFrom reads all seventeen tags back, each with false
 * as the last argument, then stores the value endStruct returns. Instances of this class are the
 * element type of the vList array in QueryTodayFlowRsp.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTodayFlowInfo extends JceStruct{

    /**
     * 发生日期
     */
    public int business_date = 0;
    
    /**
     * 流水号
     */
    public String serial_no = "";
    
    /**
     * 业务类别
     */
    public byte business_flag = 0;
    
    /**
     * 业务说明
     */
    public String business_name = "";
    
    /**
     * 发生金额
     */
    public double occur_balance = 0.0;
    
    /**
     * 业务后资金余额
     */
    public double post_balance = 0.0;
    
    /**
     * 币种
     */
    public byte money_type = 0;
    
    /**
     * 备注
     */
    public String remark = "";
    
    /**
     * 操作类型
     */
    public byte entrust_bs = 0;
    
    /**
     * 操作数量
     */
    public double occur_amount = 0.0;
    
    /**
     * 市场代码
     */
    public String exchange_type = "";
    
    /**
     * 股票帐号
     */
    public String stock_account = "";
    
    /**
     * 股票代码
     */
    public String stock_code = "";
    
    /**
     * 股份名称
     */
    public String stock_name = "";
    
    /**
     * 成交价
     */
    public double business_price = 0.0;
    
    /**
     * 定位串
     */
    public String position_str = "";
    
    /**
     * An undocumented String sent at tag 16, the last tag. It is separate from the byte
     * business_flag at tag 2, and this class never derives either one from the other.
     */
    public String business_flag_real = "";


    public QueryTodayFlowInfo(){}
    /**
     * Takes all seventeen values in tag order and stores them as given, so a null String argument
     * is omitted from the next writeTo.
     */
    public QueryTodayFlowInfo(int business_date, String serial_no, byte business_flag, String business_name, double occur_balance, double post_balance, byte money_type, String remark, byte entrust_bs, double occur_amount, String exchange_type, String stock_account, String stock_code, String stock_name, double business_price, String position_str, String business_flag_real) {
        this.business_date = business_date;
        this.serial_no = serial_no;
        this.business_flag = business_flag;
        this.business_name = business_name;
        this.occur_balance = occur_balance;
        this.post_balance = post_balance;
        this.money_type = money_type;
        this.remark = remark;
        this.entrust_bs = entrust_bs;
        this.occur_amount = occur_amount;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.business_price = business_price;
        this.position_str = position_str;
        this.business_flag_real = business_flag_real;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Nine Strings are null-checked below. The one int, three bytes and four doubles always
        // produce a tag, so a default instance still writes 0 or 0.0 for each of them.
        os.beginStruct(_jce_double_precision_);
        os.write(business_date, 0);
        if (null != serial_no) {
            os.write(serial_no, 1);
        }
        // The byte fields business_flag, money_type and entrust_bs use write(byte, int); the int,
        // double and String fields use their own write overloads.
        os.write(business_flag, 2);
        if (null != business_name) {
            os.write(business_name, 3);
        }
        os.write(occur_balance, 4);
        os.write(post_balance, 5);
        os.write(money_type, 6);
        if (null != remark) {
            os.write(remark, 7);
        }
        os.write(entrust_bs, 8);
        os.write(occur_amount, 9);
        if (null != exchange_type) {
            os.write(exchange_type, 10);
        }
        if (null != stock_account) {
            os.write(stock_account, 11);
        }
        if (null != stock_code) {
            os.write(stock_code, 12);
        }
        if (null != stock_name) {
            os.write(stock_name, 13);
        }
        os.write(business_price, 14);
        if (null != position_str) {
            os.write(position_str, 15);
        }
        if (null != business_flag_real) {
            os.write(business_flag_real, 16);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Each read passes the field's current value as the first argument and assigns the result
        // back to the same field, going through the tags in the same ascending order writeTo uses.
        business_date = is.read(business_date, 0, false);
        serial_no = is.readString(1, false);
        business_flag = is.read(business_flag, 2, false);
        business_name = is.readString(3, false);
        occur_balance = is.read(occur_balance, 4, false);
        post_balance = is.read(post_balance, 5, false);
        money_type = is.read(money_type, 6, false);
        remark = is.readString(7, false);
        entrust_bs = is.read(entrust_bs, 8, false);
        occur_amount = is.read(occur_amount, 9, false);
        exchange_type = is.readString(10, false);
        stock_account = is.readString(11, false);
        stock_code = is.readString(12, false);
        stock_name = is.readString(13, false);
        business_price = is.read(business_price, 14, false);
        position_str = is.readString(15, false);
        business_flag_real = is.readString(16, false);
        // Stored so the next writeTo hands the same value to beginStruct.
        _jce_double_precision_ = is.endStruct();
    }

    /**
     * Leaves ds unchanged whatever level is given, so this class produces no text form of the
     * record.
     */
    @Override
    public void display(StringBuilder ds, int level) {
    }

}
