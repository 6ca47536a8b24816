/*
 * Encodes a five-field query request as a JCE struct. The tag order is fund_account, action_str,
 * exchange_type, money_type, entrust_way, which differs from the order the fields are declared in.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryFundReq extends JceStruct {
    public String action_str;
    public byte entrust_way;
    public int fund_account;
    public byte money_type;
    public String exchange_type;

    public QueryFundReq() {
        this.fund_account = 0;
        this.action_str = "";
        this.exchange_type = "";
        this.money_type = (byte) 0;
        this.entrust_way = (byte) 0;
    }

    /**
     * The arguments replace the defaults set just above them, and the argument order follows the
     * tag order, not the declaration order.
     */
    public QueryFundReq(int fund_account, String action_str, String exchange_type, byte money_type, byte entrust_way) {
        this.fund_account = 0;
        this.action_str = "";
        this.exchange_type = "";
        this.money_type = (byte) 0;
        this.entrust_way = (byte) 0;
        this.fund_account = fund_account;
        this.action_str = action_str;
        this.exchange_type = exchange_type;
        this.money_type = money_type;
        this.entrust_way = entrust_way;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fund_account, 0);
        // Both strings are written unconditionally, so action_str and exchange_type must be
        // non-null before writeTo runs.
        _os.write(this.action_str, 1);
        _os.write(this.exchange_type, 2);
        _os.write(this.money_type, 3);
        _os.write(this.entrust_way, 4);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.action_str = _is.readString(1, true);
        this.exchange_type = _is.readString(2, true);
        // Tags 3 and 4 are optional on read, and the current field value is passed in as the
        // fallback, so a missing tag keeps that value, for example 0 on a default-constructed
        // instance.
        this.money_type = _is.read(this.money_type, 3, false);
        this.entrust_way = _is.read(this.entrust_way, 4, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
