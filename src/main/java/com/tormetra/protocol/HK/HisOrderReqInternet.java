/*
 * Carries a Hong Kong stock historical order query for a fund account and a date range, serialized
 * as a six-tag Jce struct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 查询港股历史委托
 *
 */
@SuppressWarnings("all")
public final class HisOrderReqInternet extends JceStruct {
    public int fund_account = 0;
    public int client_id = 0;
    public byte user_type = 0;
    /**
     * start_date and end_date are plain ints; no ordering between them is checked here.
     */
    public int start_date = 0;
    public int end_date = 0;
    public String function_id = "";

    public HisOrderReqInternet() {
    }

    public HisOrderReqInternet(int fund_account, int client_id, byte user_type, int start_date, int end_date, String function_id) {
        this.fund_account = fund_account;
        this.client_id = client_id;
        this.user_type = user_type;
        this.start_date = start_date;
        this.end_date = end_date;
        this.function_id = function_id;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream input) {
        // Tags 0, 2, 3, 4 and 5 are read as required, so a payload missing any of them fails here;
        // only client_id on tag 1 may be absent, and then it keeps its current value.
        input.beginStruct();
        fund_account = input.read(fund_account, 0, true);
        client_id = input.read(client_id, 1, false);
        user_type = input.read(user_type, 2, true);
        start_date = input.read(start_date, 3, true);
        end_date = input.read(end_date, 4, true);
        function_id = input.readString(5, true);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // All six tags are written unconditionally, which keeps every tag that readFrom requires
        // on the wire.
        output.write(fund_account, 0);
        output.write(client_id, 1);
        output.write(user_type, 2);
        output.write(start_date, 3);
        output.write(end_date, 4);
        output.write(function_id, 5);
        output.endStruct();
    }

}
