/*
 * One historical order record whose 22 fields are serialized as JCE tags 0 to 21. The tag order
 * follows the constructor parameters, from position_str to record_no, not the order the fields are
 * declared in. writeTo omits each of the eight string tags when its field is null and always
 * writes the fourteen numeric tags, and readFrom treats all 22 as optional. QueryHistoryOrderRsp
 * decodes arrays of this type, using a default instance as the element template.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * The declaration order has no bearing on the encoding; only the tag numbers used in writeTo and
 * readFrom decide where each field is written.
 */
public final class QueryHistoryOrderInfo extends JceStruct {
    public byte entrust_bs;
    public int entrust_date;
    public double entrust_amount;
    public byte entrust_prop;
    public byte entrust_status;
    public int entrust_time;
    public String entrust_no;
    public double entrust_price;
    public String exchange_type;
    public int record_no;
    /**
     * money_type is an int here and is written on tag 16 as an int, whereas
     * QueryHistoryFundFlowInfo, QueryFundReq and QueryHistoryFundFlowReq hold money_type as a
     * byte.
     */
    public int money_type;
    public String position_str;
    public byte op_entrust_way;
    public double business_balance;
    public int business_time;
    public double business_amount;
    public double business_price;
    public String stock_account;
    public String stock_code;
    public String stock_name;
    public String stock_namebig5;
    public String stock_namegb;

    /**
     * Strings default to empty and numbers to zero; on a fresh instance these are the fallbacks
     * that readFrom keeps when a numeric tag is absent.
     */
    public QueryHistoryOrderInfo() {
        this.position_str = "";
        this.entrust_no = "";
        this.exchange_type = "";
        this.op_entrust_way = (byte) 0;
        this.stock_account = "";
        this.stock_code = "";
        this.stock_name = "";
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.entrust_bs = (byte) 0;
        this.entrust_price = 0.0d;
        this.entrust_amount = 0.0d;
        this.business_amount = 0.0d;
        this.business_price = 0.0d;
        this.business_balance = 0.0d;
        this.business_time = 0;
        this.money_type = 0;
        this.entrust_date = 0;
        this.entrust_time = 0;
        this.entrust_status = (byte) 0;
        this.entrust_prop = (byte) 0;
        this.record_no = 0;
    }

    /**
     * The 22 parameters appear in tag order 0 to 21, and each overwrites its default, so a null
     * string argument leaves that field null and writeTo then omits its tag.
     */
    public QueryHistoryOrderInfo(String position_str, String entrust_no, String exchange_type, byte op_entrust_way, String stock_account, String stock_code, String stock_name, String stock_namegb, String stock_namebig5, byte entrust_bs, double entrust_price, double entrust_amount, double business_amount, double business_price, double business_balance, int business_time, int money_type, int entrust_date, int entrust_time, byte entrust_status, byte entrust_prop, int record_no) {
        this.position_str = "";
        this.entrust_no = "";
        this.exchange_type = "";
        this.op_entrust_way = (byte) 0;
        this.stock_account = "";
        this.stock_code = "";
        this.stock_name = "";
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.entrust_bs = (byte) 0;
        this.entrust_price = 0.0d;
        this.entrust_amount = 0.0d;
        this.business_amount = 0.0d;
        this.business_price = 0.0d;
        this.business_balance = 0.0d;
        this.business_time = 0;
        this.money_type = 0;
        this.entrust_date = 0;
        this.entrust_time = 0;
        this.entrust_status = (byte) 0;
        this.entrust_prop = (byte) 0;
        this.record_no = 0;
        this.position_str = position_str;
        this.entrust_no = entrust_no;
        this.exchange_type = exchange_type;
        this.op_entrust_way = op_entrust_way;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.entrust_bs = entrust_bs;
        this.entrust_price = entrust_price;
        this.entrust_amount = entrust_amount;
        this.business_amount = business_amount;
        this.business_price = business_price;
        this.business_balance = business_balance;
        this.business_time = business_time;
        this.money_type = money_type;
        this.entrust_date = entrust_date;
        this.entrust_time = entrust_time;
        this.entrust_status = entrust_status;
        this.entrust_prop = entrust_prop;
        this.record_no = record_no;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.position_str != null) {
            _os.write(this.position_str, 0);
        }
        if (this.entrust_no != null) {
            _os.write(this.entrust_no, 1);
        }
        if (this.exchange_type != null) {
            _os.write(this.exchange_type, 2);
        }
        // op_entrust_way sits on tag 3 between string tags and is always written, even at its
        // default of 0.
        _os.write(this.op_entrust_way, 3);
        if (this.stock_account != null) {
            _os.write(this.stock_account, 4);
        }
        if (this.stock_code != null) {
            _os.write(this.stock_code, 5);
        }
        if (this.stock_name != null) {
            _os.write(this.stock_name, 6);
        }
        if (this.stock_namegb != null) {
            _os.write(this.stock_namegb, 7);
        }
        if (this.stock_namebig5 != null) {
            _os.write(this.stock_namebig5, 8);
        }
        // Tags 9 to 21 are all numeric and have no null check: the five doubles occupy tags 10 to
        // 14, the ints are on 15 to 18 and 21, and the bytes are on 9, 19 and 20.
        _os.write(this.entrust_bs, 9);
        _os.write(this.entrust_price, 10);
        _os.write(this.entrust_amount, 11);
        _os.write(this.business_amount, 12);
        _os.write(this.business_price, 13);
        _os.write(this.business_balance, 14);
        _os.write(this.business_time, 15);
        _os.write(this.money_type, 16);
        _os.write(this.entrust_date, 17);
        _os.write(this.entrust_time, 18);
        _os.write(this.entrust_status, 19);
        _os.write(this.entrust_prop, 20);
        _os.write(this.record_no, 21);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Each string is read as optional, and each numeric read gets the field's current value as
        // its fallback, so decoding into a reused object keeps its old numbers for any tag the
        // stream lacks.
        this.position_str = _is.readString(0, false);
        this.entrust_no = _is.readString(1, false);
        this.exchange_type = _is.readString(2, false);
        this.op_entrust_way = _is.read(this.op_entrust_way, 3, false);
        this.stock_account = _is.readString(4, false);
        this.stock_code = _is.readString(5, false);
        this.stock_name = _is.readString(6, false);
        this.stock_namegb = _is.readString(7, false);
        this.stock_namebig5 = _is.readString(8, false);
        this.entrust_bs = _is.read(this.entrust_bs, 9, false);
        this.entrust_price = _is.read(this.entrust_price, 10, false);
        this.entrust_amount = _is.read(this.entrust_amount, 11, false);
        this.business_amount = _is.read(this.business_amount, 12, false);
        this.business_price = _is.read(this.business_price, 13, false);
        this.business_balance = _is.read(this.business_balance, 14, false);
        this.business_time = _is.read(this.business_time, 15, false);
        this.money_type = _is.read(this.money_type, 16, false);
        this.entrust_date = _is.read(this.entrust_date, 17, false);
        this.entrust_time = _is.read(this.entrust_time, 18, false);
        this.entrust_status = _is.read(this.entrust_status, 19, false);
        this.entrust_prop = _is.read(this.entrust_prop, 20, false);
        this.record_no = _is.read(this.record_no, 21, false);
        // The precision value from endStruct is kept on the object and passed back to beginStruct
        // the next time writeTo runs.
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
