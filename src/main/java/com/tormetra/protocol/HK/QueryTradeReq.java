/*
 * Builds a trade query request as a JCE struct of ten tagged fields, 0 to 9, holding an account
 * number, a password, identifiers, filters and paging values. writeTo always emits every tag
 * except 7, which it sends only when stock_account is non-null. readFrom reads tags 0 to 6 with
 * the flag set to true and tags 7 to 9 with false.
 */
package com.tormetra.protocol.HK;

import android.text.TextUtils;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTradeReq extends JceStruct
{
    public int fund_account = 0;

    public String password = "";

    public String client_id = "";

    public String exchange_type = "";

    public String stock_code = "";

    public byte query_direction = 0;

    public String position_str = "";

    public String stock_account = "";

    public byte query_mode = 0;

    public int request_num = 0;

    public QueryTradeReq()
    {
    }

    public QueryTradeReq(int fund_account, String password, String client_id, String exchange_type, String stock_code, byte query_direction, String position_str, String stock_account, byte query_mode, int request_num)
    {
        this.fund_account = fund_account;
        this.password = password;
        this.client_id = client_id;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.query_direction = query_direction;
        this.position_str = position_str;
        this.stock_account = stock_account;
        this.query_mode = query_mode;
        this.request_num = request_num;
    }

    public void writeTo(JceOutputStream out) {
        out.beginStruct(this._jce_double_precision_);

        out.write(this.fund_account, 0);
        out.write(this.password, 1);
        out.write(this.client_id, 2);
        // TextUtils.isEmpty is true for null and for zero length, so only a null value changes
        // here: a null exchange_type sends tag 3 as "", and any non-empty code goes out unchanged.
        out.write(TextUtils.isEmpty(this.exchange_type) ? "" : this.exchange_type, 3);
        out.write(this.stock_code, 4);
        out.write(this.query_direction, 5);
        out.write(this.position_str, 6);

        // stock_account is the only string in this method with a null guard, and it matches the
        // optional read of tag 7.
        if (this.stock_account != null) {
            out.write(this.stock_account, 7);
        }

        out.write(this.query_mode, 8);
        out.write(this.request_num, 9);
        out.endStruct();
    }

    public void readFrom(JceInputStream in) {
        in.beginStruct();
        this.fund_account = in.read(this.fund_account, 0, true);
        this.password = in.readString(1, true);
        this.client_id = in.readString(2, true);
        this.exchange_type = in.readString(3, true);
        this.stock_code = in.readString(4, true);
        this.query_direction = in.read(this.query_direction, 5, true);
        this.position_str = in.readString(6, true);
        // Tag 7 is the one writeTo may leave out, so its read flag must stay false to match.
        this.stock_account = in.readString(7, false);
        this.query_mode = in.read(this.query_mode, 8, false);
        this.request_num = in.read(this.request_num, 9, false);
        this._jce_double_precision_ = in.endStruct();
    }

    public void display(StringBuilder builder, int level)
    {
    }
}
