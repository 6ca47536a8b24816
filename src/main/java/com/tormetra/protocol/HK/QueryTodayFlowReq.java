/*
 * Carries six request values as a tagged struct at tags 0 to 5: an int account, a byte direction,
 * two Strings, a byte money type and an int count. writeTo null-checks only password. readFrom
 * passes true as the last argument for tags 0 to 2 and false for tags 3 to 5.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTodayFlowReq extends JceStruct{

    /**
     * 资金帐号
     */
    public int fund_account = 0;
    
    /**
     * 查询方向
     */
    public byte query_direction = 0;
    
    /**
     * 定位串
     */
    public String position_str = "";
    
    /**
     * 密码
     */
    public String password = "";
    
    /**
     * 币种
     */
    public byte money_type = 0;
    
    /**
     * 请求个数
     */
    public int request_num = 0;


    public QueryTodayFlowReq(){}
    public QueryTodayFlowReq(int fund_account, byte query_direction, String position_str, String password, byte money_type, int request_num) {
        this.fund_account = fund_account;
        this.query_direction = query_direction;
        this.position_str = position_str;
        this.password = password;
        this.money_type = money_type;
        this.request_num = request_num;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(fund_account, 0);
        os.write(query_direction, 1);
        // position_str is written without the null check that password gets below, just like the
        // numeric fields at tags 0, 1, 4 and 5.
        os.write(position_str, 2);
        if (null != password) {
            os.write(password, 3);
        }
        os.write(money_type, 4);
        os.write(request_num, 5);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // The first three reads pass true and the rest pass false. This split differs from
        // writeTo, where only password is conditional.
        fund_account = is.read(fund_account, 0, true);
        query_direction = is.read(query_direction, 1, true);
        position_str = is.readString(2, true);
        password = is.readString(3, false);
        money_type = is.read(money_type, 4, false);
        request_num = is.read(request_num, 5, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

}
