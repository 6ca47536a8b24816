/*
 * Holds one order record of twenty-nine fields and serializes them as a tagged struct, where tag N
 * is the N-th declared field, from 0 to 28. writeTo always emits the nine ints, five bytes and
 * five doubles, and emits each of the ten Strings only when it is non-null. readFrom reads all
 * twenty-nine tags back with false as the last argument and stores what endStruct returns.
 * Instances of this class make up the vList array of QueryTodayOrderRsp.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTodayOrderInfo extends JceStruct{

    /**
     * 委托日期
     */
    public int init_date = 0;
    
    /**
     * 委托号
     */
    public String entrust_no = "";
    
    /**
     * 扩展委托号
     */
    public int entrust_no_x = 0;
    
    /**
     * An undocumented int at tag 3, always written and read like the other ints.
     */
    public int curr_date = 0;
    
    /**
     * An undocumented int at tag 4, next to curr_date at tag 3.
     */
    public int curr_time = 0;
    
    /**
     * An undocumented String at tag 5, which writeTo skips when it is null.
     */
    public String operator_no = "";
    
    /**
     * 委托方式
     */
    public byte op_entrust_way = 0;
    
    /**
     * An undocumented int at tag 7, always written.
     */
    public int batch_no = 0;
    
    /**
     * 资金账号
     */
    public int fund_account = 0;
    
    /**
     * 客户代码
     */
    public String client_id = "";
    
    /**
     * 市场代码
     */
    public String exchange_type = "";
    
    /**
     * 股东帐号
     */
    public String stock_account = "";
    
    /**
     * 股票代码
     */
    public String stock_code = "";
    
    /**
     * 股份类别
     */
    public String stock_type = "";
    
    /**
     * 委托方向
     */
    public byte entrust_bs = 0;
    
    /**
     * 委托属性
     */
    public byte entrust_prop = 0;
    
    /**
     * 委托数量
     */
    public double entrust_amount = 0.0;
    
    /**
     * 委托价格
     */
    public double entrust_price = 0.0;
    
    /**
     * 成交数量
     */
    public double business_amount = 0.0;
    
    /**
     * 委托状态
     */
    public byte entrust_status = 0;
    
    /**
     * 成交均价
     */
    public double business_price = 0.0;
    
    /**
     * 成交金额
     */
    public double business_balance = 0.0;
    
    /**
     * 成交时间
     */
    public int business_time = 0;
    
    /**
     * 申报时间
     */
    public int report_time = 0;
    
    /**
     * 股票名称gb
     */
    public String stock_namegb = "";
    
    /**
     * 股票名称big5
     */
    public String stock_namebig5 = "";
    
    /**
     * 货币代码
     */
    public byte money_type = 0;
    
    /**
     * 委托时间
     */
    public int entrust_time = 0;
    
    /**
     * 股份名称
     */
    public String stock_name = "";


    public QueryTodayOrderInfo(){}
    /**
     * Arguments follow tag order from 0 to 28 and are stored as given. A null String argument
     * makes writeTo leave out that tag.
     */
    public QueryTodayOrderInfo(int init_date, String entrust_no, int entrust_no_x, int curr_date, int curr_time, String operator_no, byte op_entrust_way, int batch_no, int fund_account, String client_id, String exchange_type, String stock_account, String stock_code, String stock_type, byte entrust_bs, byte entrust_prop, double entrust_amount, double entrust_price, double business_amount, byte entrust_status, double business_price, double business_balance, int business_time, int report_time, String stock_namegb, String stock_namebig5, byte money_type, int entrust_time, String stock_name) {
        this.init_date = init_date;
        this.entrust_no = entrust_no;
        this.entrust_no_x = entrust_no_x;
        this.curr_date = curr_date;
        this.curr_time = curr_time;
        this.operator_no = operator_no;
        this.op_entrust_way = op_entrust_way;
        this.batch_no = batch_no;
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_type = stock_type;
        this.entrust_bs = entrust_bs;
        this.entrust_prop = entrust_prop;
        this.entrust_amount = entrust_amount;
        this.entrust_price = entrust_price;
        this.business_amount = business_amount;
        this.entrust_status = entrust_status;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.business_time = business_time;
        this.report_time = report_time;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.money_type = money_type;
        this.entrust_time = entrust_time;
        this.stock_name = stock_name;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // After the no-argument constructor every String is empty rather than null, so all
        // twenty-nine tags are written, holding 0, 0.0 or an empty string.
        os.beginStruct(_jce_double_precision_);
        os.write(init_date, 0);
        if (null != entrust_no) {
            os.write(entrust_no, 1);
        }
        os.write(entrust_no_x, 2);
        os.write(curr_date, 3);
        os.write(curr_time, 4);
        if (null != operator_no) {
            os.write(operator_no, 5);
        }
        // op_entrust_way is also a byte, so this call resolves to write(byte, int) too.
        os.write(op_entrust_way, 6);
        os.write(batch_no, 7);
        // fund_account is at tag 8 here, but the field of the same name in QueryTodayOrderReq uses
        // tag 0. Tag numbers belong to each struct and are not shared between them.
        os.write(fund_account, 8);
        if (null != client_id) {
            os.write(client_id, 9);
        }
        if (null != exchange_type) {
            os.write(exchange_type, 10);
        }
        if (null != stock_account) {
            os.write(stock_account, 11);
        }
        if (null != stock_code) {
            os.write(stock_code, 12);
        }
        if (null != stock_type) {
            os.write(stock_type, 13);
        }
        // entrust_bs, entrust_prop, entrust_status and money_type are bytes and use
        // write(byte, int). Every other numeric field uses the write overload of its type.
        os.write(entrust_bs, 14);
        os.write(entrust_prop, 15);
        // The five doubles use tags 16 to 18 and 20 to 21, with the byte entrust_status at tag 19
        // between them. Moving any field means keeping its tag the same in both writeTo and
        // readFrom.
        os.write(entrust_amount, 16);
        os.write(entrust_price, 17);
        os.write(business_amount, 18);
        os.write(entrust_status, 19);
        os.write(business_price, 20);
        os.write(business_balance, 21);
        os.write(business_time, 22);
        os.write(report_time, 23);
        // stock_namegb, stock_namebig5 and stock_name at tag 28 are three separate tags. writeTo
        // never fills one from another, and any of them may be absent from the output when null.
        if (null != stock_namegb) {
            os.write(stock_namegb, 24);
        }
        if (null != stock_namebig5) {
            os.write(stock_namebig5, 25);
        }
        os.write(money_type, 26);
        os.write(entrust_time, 27);
        if (null != stock_name) {
            os.write(stock_name, 28);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Reads go tag by tag in the ascending order writeTo uses. Each one passes the field's
        // current value and assigns the result back to it.
        init_date = is.read(init_date, 0, false);
        entrust_no = is.readString(1, false);
        entrust_no_x = is.read(entrust_no_x, 2, false);
        curr_date = is.read(curr_date, 3, false);
        curr_time = is.read(curr_time, 4, false);
        operator_no = is.readString(5, false);
        op_entrust_way = is.read(op_entrust_way, 6, false);
        batch_no = is.read(batch_no, 7, false);
        fund_account = is.read(fund_account, 8, false);
        client_id = is.readString(9, false);
        exchange_type = is.readString(10, false);
        stock_account = is.readString(11, false);
        stock_code = is.readString(12, false);
        stock_type = is.readString(13, false);
        // entrust_bs, entrust_prop and entrust_status come back through the byte overload of read,
        // which is chosen by the byte field passed in.
        entrust_bs = is.read(entrust_bs, 14, false);
        entrust_prop = is.read(entrust_prop, 15, false);
        entrust_amount = is.read(entrust_amount, 16, false);
        entrust_price = is.read(entrust_price, 17, false);
        business_amount = is.read(business_amount, 18, false);
        entrust_status = is.read(entrust_status, 19, false);
        business_price = is.read(business_price, 20, false);
        business_balance = is.read(business_balance, 21, false);
        business_time = is.read(business_time, 22, false);
        report_time = is.read(report_time, 23, false);
        stock_namegb = is.readString(24, false);
        stock_namebig5 = is.readString(25, false);
        money_type = is.read(money_type, 26, false);
        entrust_time = is.read(entrust_time, 27, false);
        stock_name = is.readString(28, false);
        // Saved so the next writeTo passes it back to beginStruct.
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

}
