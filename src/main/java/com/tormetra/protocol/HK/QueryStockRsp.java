/*
 * Carries an error number, an error message and five strings for one stock entry (exchange, code
 * and three name forms) as a tagged struct. writeTo emits the int at tag 0 and each non-null
 * String at tags 1 through 6. readFrom reads the same tags back in the same order, so a tag
 * changed in one method must be changed in the other.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryStockRsp extends JceStruct{

    /**
     * 错误编号
     */
    public int error_no = 0;
    
    /**
     * 错误信息
     */
    public String error_info = "";
    
    /**
     * 交易所
     */
    public String exchange_type = "";
    
    /**
     * 股票代码
     */
    public String stock_code = "";
    
    /**
     * 股票名称
     */
    public String stock_name = "";
    
    /**
     * 股票名称gb
     */
    public String stock_namegb = "";
    
    /**
     * 股票名称big5
     */
    public String stock_namebig5 = "";


    public QueryStockRsp(){}
    /**
     * Stores each argument as given. A null String here makes writeTo leave out that field's tag
     * instead of writing an empty string.
     */
    public QueryStockRsp(int error_no, String error_info, String exchange_type, String stock_code, String stock_name, String stock_namegb, String stock_namebig5) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The precision value passed here is whatever the field held before: the value readFrom
        // last took from endStruct, if readFrom has run.
        os.beginStruct(_jce_double_precision_);
        os.write(error_no, 0);
        if (null != error_info) {
            os.write(error_info, 1);
        }
        if (null != exchange_type) {
            os.write(exchange_type, 2);
        }
        if (null != stock_code) {
            os.write(stock_code, 3);
        }
        if (null != stock_name) {
            os.write(stock_name, 4);
        }
        if (null != stock_namegb) {
            os.write(stock_namegb, 5);
        }
        if (null != stock_namebig5) {
            os.write(stock_namebig5, 6);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Tags mirror writeTo: 0 for the int and 1 to 6 for the Strings, each read with false as
        // the last argument.
        error_no = is.read(error_no, 0, false);
        error_info = is.readString(1, false);
        exchange_type = is.readString(2, false);
        stock_code = is.readString(3, false);
        stock_name = is.readString(4, false);
        stock_namegb = is.readString(5, false);
        stock_namebig5 = is.readString(6, false);
        // Kept so that a later writeTo passes the same value back to beginStruct.
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

}
