/*
 * Holds five request values and converts them to and from a JCE struct. writeTo emits tags 0 to 4
 * in field order, and readFrom reads the same tags back with the required flag set on each.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryFundNewReq extends JceStruct {
    public int fund_account;
    public String exchange_type;
    public byte to_money_type;
    public byte entrust_way;
    public int init_date;

    public QueryFundNewReq() {
        this.fund_account = 0;
        this.exchange_type = "";
        this.to_money_type = (byte) 0;
        this.entrust_way = (byte) 0;
        this.init_date = 0;
    }

    /**
     * The defaults are assigned first and then replaced by the arguments, so a null exchange_type
     * passed here stays null.
     */
    public QueryFundNewReq(int fund_account, String exchange_type, byte to_money_type, byte entrust_way, int init_date) {
        this.fund_account = 0;
        this.exchange_type = "";
        this.to_money_type = (byte) 0;
        this.entrust_way = (byte) 0;
        this.init_date = 0;
        this.fund_account = fund_account;
        this.exchange_type = exchange_type;
        this.to_money_type = to_money_type;
        this.entrust_way = entrust_way;
        this.init_date = init_date;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fund_account, 0);
        // exchange_type is written with no null check, so it has to be non-null before writeTo is
        // called.
        _os.write(this.exchange_type, 1);
        _os.write(this.to_money_type, 2);
        _os.write(this.entrust_way, 3);
        _os.write(this.init_date, 4);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.fund_account = _is.read(this.fund_account, 0, true);
        this.exchange_type = _is.readString(1, true);
        this.to_money_type = _is.read(this.to_money_type, 2, true);
        this.entrust_way = _is.read(this.entrust_way, 3, true);
        this.init_date = _is.read(this.init_date, 4, true);
        // The precision value that endStruct returns is stored, and a later writeTo hands it back
        // to beginStruct.
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
