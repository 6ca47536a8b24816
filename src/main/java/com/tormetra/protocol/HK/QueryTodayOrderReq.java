/*
 * Carries eight request values as a tagged struct at tags 0 to 7: an int account, five Strings, a
 * byte direction and an int count. The first four fields are always written and are read with true
 * as the last argument. stock_account and stock_code are skipped on write when null, and tags 4 to
 * 7 are all read with false.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(fund_account, 0);
        // password, exchange_type and position_str have no null check here, unlike stock_account
        // and stock_code at tags 4 and 5.
        os.write(password, 1);
        os.write(exchange_type, 2);
        os.write(position_str, 3);
        if (null != stock_account) {
            os.write(stock_account, 4);
        }
        if (null != stock_code) {
            os.write(stock_code, 5);
        }
        os.write(query_direction, 6);
        os.write(request_num, 7);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // Tags 0 to 3 pass true and tags 4 to 7 pass false, so query_direction and request_num are
        // read with false even though writeTo always writes them.
        fund_account = is.read(fund_account, 0, true);
        password = is.readString(1, true);
        exchange_type = is.readString(2, true);
        position_str = is.readString(3, true);
        stock_account = is.readString(4, false);
        stock_code = is.readString(5, false);
        query_direction = is.read(query_direction, 6, false);
        request_num = is.read(request_num, 7, false);
        // Kept so the next writeTo hands it to beginStruct.
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

}
