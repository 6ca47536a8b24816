package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class QueryTodayOrderReq extends JceStruct{

    /**
     * 资金账号
     */
    public int fund_account = 0;
    
    /**
     * 密码
     */
    public String password = "";
    
    /**
     * 市场代码
     */
    public String exchange_type = "";
    
    /**
     * 定位串
     */
    public String position_str = "";
    
    /**
     * 股东帐号
     */
    public String stock_account = "";
    
    /**
     * 股票代码
     */
    public String stock_code = "";
    
    /**
     * 查询方向
     */
    public byte query_direction = 0;
    
    /**
     * 请求个数
     */
    public int request_num = 0;


    public QueryTodayOrderReq(){}
    /**
     * Parameter order differs from QueryTodayFlowReq: here password comes second and
     * query_direction second to last.
     */
    public QueryTodayOrderReq(int fund_account, String password, String exchange_type, String position_str, String stock_account, String stock_code, byte query_direction, int request_num) {
        this.fund_account = fund_account;
        this.password = password;
        this.exchange_type = exchange_type;
        this.position_str = position_str;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.query_direction = query_direction;
        this.request_num = request_num;
    }

    @Override
    public void writeTo(c os) {
        os.a(_jce_double_precision_);
        os.a(fund_account, 0);
        // Fields 0 to 3 are written without null checks. Only stock_account and stock_code are
        // checked, so callers set password, exchange_type and position_str.
        os.a(password, 1);
        os.a(exchange_type, 2);
        os.a(position_str, 3);
        if (null != stock_account) {
            os.a(stock_account, 4);
        }
        if (null != stock_code) {
            os.a(stock_code, 5);
        }
        os.b(query_direction, 6);
        os.a(request_num, 7);
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        // Numbers 0 to 3 pass true and 4 to 7 pass false. This split matches which fields writeTo
        // writes without a null check.
        fund_account = is.a(fund_account, 0, true);
        password = is.a(1, true);
        exchange_type = is.a(2, true);
        position_str = is.a(3, true);
        stock_account = is.a(4, false);
        stock_code = is.a(5, false);
        query_direction = is.a(query_direction, 6, false);
        request_num = is.a(request_num, 7, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

}
