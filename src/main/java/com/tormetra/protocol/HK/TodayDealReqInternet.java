/*
 * Query request with an int fund account, an int client id, a user-type byte, an exchange string
 * and a query-mode byte at tags 0 to 4. Every field is written with no null check. readFrom
 * requires tags 0, 2, 3 and 4 and treats only client_id at tag 1 as optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TodayDealReqInternet extends JceStruct {

    //资金账号
    public int fund_account = 0;

    //客户代码
    public int client_id = 0;

    //用户类型
    public byte user_type = 0;

    //交易所
    public String exchange_type = "";

    //查询方式
    public byte query_mode = 0;

    public TodayDealReqInternet() {
    }

    /**
     * Parameters follow tag order 0 to 4.
     */
    public TodayDealReqInternet(int fund_account, int client_id, byte user_type, String exchange_type, byte query_mode) {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.exchange_type = exchange_type;
        this.query_mode = query_mode;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(fund_account, 0);
        os.write(client_id, 1);
        // user_type and query_mode are bytes and go through write(byte, int), numbered 2 and 4.
        os.write(user_type, 2);
        // exchange_type is written with no null check, matching the required read at tag 3.
        os.write(exchange_type, 3);
        os.write(query_mode, 4);
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        fund_account = (int) is.read(fund_account, 0, true);
        // Only client_id is read as optional. Every other tag in this struct is required.
        client_id = (int) is.read(client_id, 1, false);
        user_type = (byte) is.read(user_type, 2, true);
        exchange_type = is.readString(3, true);
        query_mode = (byte) is.read(query_mode, 4, true);
        _jce_double_precision_ = is.endStruct();
    }
}
