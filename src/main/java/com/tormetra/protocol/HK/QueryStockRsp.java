package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Reply for one stock: error number and text, exchange, code and the name in three forms. Numbers
 * 0 to 6 are used once each in writeTo and once in readFrom.
 */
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
     * Stores each argument as given. A null string stays null, and writeTo then leaves that field
     * out.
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
    public void writeTo(c os) {
        // Called before any field here and reassigned after the last field in readFrom. Keep it
        // first here and last there.
        os.a(_jce_double_precision_);
        // error_no is written even when 0. Each string below is skipped only when null.
        os.a(error_no, 0);
        if (null != error_info) {
            os.a(error_info, 1);
        }
        if (null != exchange_type) {
            os.a(exchange_type, 2);
        }
        if (null != stock_code) {
            os.a(stock_code, 3);
        }
        if (null != stock_name) {
            os.a(stock_name, 4);
        }
        if (null != stock_namegb) {
            os.a(stock_namegb, 5);
        }
        if (null != stock_namebig5) {
            os.a(stock_namebig5, 6);
        }
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        // The int read passes the field's current value. The string reads do not, so each string
        // field is replaced by whatever its call returns.
        error_no = is.a(error_no, 0, false);
        error_info = is.a(1, false);
        exchange_type = is.a(2, false);
        stock_code = is.a(3, false);
        stock_name = is.a(4, false);
        stock_namegb = is.a(5, false);
        stock_namebig5 = is.a(6, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

}
