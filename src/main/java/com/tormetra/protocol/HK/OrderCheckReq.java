/*
 * Describes an order to be pre-checked: password and fund account, market and stock code, order
 * price, buy/sell direction and order type, plus latest, best bid and best ask prices. readFrom
 * treats tags 0 to 6 as required and tags 7 to 9 as optional. writeTo emits all ten tags in
 * ascending order and writes every field, each String included, with no null test.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 订单预检
 */
public final class OrderCheckReq extends JceStruct {
    /**        密码        */
    public String password = "";
    /**        资金账号        */
    public int fund_account = 0;
    /**        交易市场        */
    public String exchange_type = "";
    /**        代码        */
    public String stock_code = "";
    /**        委托价格        */
    public double entrust_price = 0;
    /**        委托方向        */
    public byte entrust_bs = 0;
    /**        交易类型        */
    public byte entrust_prop = 0;
    /**        最新价        */
    public double last_price = 0;
    /**        买一价        */
    public double best_bid_price = 0;
    /**        卖一价        */
    public double best_ask_price = 0;

    public OrderCheckReq() {
    }

    /**
     * Values are stored unchecked; entrust_bs and entrust_prop are Java bytes, so any code passed
     * in must fit the signed range -128 to 127.
     */
    public OrderCheckReq(String password, int fund_account, String exchange_type, String stock_code, double entrust_price, byte entrust_bs, byte entrust_prop, double last_price, double best_bid_price, double best_ask_price) {
        this.password = password;
        this.fund_account = fund_account;
        this.exchange_type = exchange_type;
        this.stock_code = stock_code;
        this.entrust_price = entrust_price;
        this.entrust_bs = entrust_bs;
        this.entrust_prop = entrust_prop;
        this.last_price = last_price;
        this.best_bid_price = best_bid_price;
        this.best_ask_price = best_ask_price;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Tags 0 to 6 pass true as the required flag, so the order itself must be present in the
        // input; only the three market prices from tag 7 on may be absent.
        this.password = _is.readString(0, true);
        this.fund_account = _is.read(this.fund_account, 1, true);
        this.exchange_type = _is.readString(2, true);
        this.stock_code = _is.readString(3, true);
        this.entrust_price = _is.read(this.entrust_price, 4, true);
        this.entrust_bs = _is.read(this.entrust_bs, 5, true);
        this.entrust_prop = _is.read(this.entrust_prop, 6, true);
        this.last_price = _is.read(this.last_price, 7, false);
        this.best_bid_price = _is.read(this.best_bid_price, 8, false);
        this.best_ask_price = _is.read(this.best_ask_price, 9, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // Every field is written, the three market prices included even when they are zero.
        _os.write(this.password, 0);
        _os.write(this.fund_account, 1);
        _os.write(this.exchange_type, 2);
        _os.write(this.stock_code, 3);
        _os.write(this.entrust_price, 4);
        _os.write(this.entrust_bs, 5);
        _os.write(this.entrust_prop, 6);
        _os.write(this.last_price, 7);
        _os.write(this.best_bid_price, 8);
        _os.write(this.best_ask_price, 9);
        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
