package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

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
     * entrust_bs and entrust_prop are bytes, so callers must narrow their values into -128 to 127
     * before passing them.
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
    public void readFrom(b_2 _is) {
        _is.b();
        // Numbers 0 to 6 are read with true and 7 to 9 with false. Keep that split when changing
        // fields, since the three quote prices differ from the order fields.
        this.password = _is.a(0, true);
        this.fund_account = _is.a(this.fund_account, 1, true);
        this.exchange_type = _is.a(2, true);
        this.stock_code = _is.a(3, true);
        this.entrust_price = _is.a(this.entrust_price, 4, true);
        this.entrust_bs = _is.a(this.entrust_bs, 5, true);
        this.entrust_prop = _is.a(this.entrust_prop, 6, true);
        // last_price, best_bid_price and best_ask_price come last at 7, 8 and 9, after all the
        // true-flagged fields.
        this.last_price = _is.a(this.last_price, 7, false);
        this.best_bid_price = _is.a(this.best_bid_price, 8, false);
        this.best_ask_price = _is.a(this.best_ask_price, 9, false);
        this._jce_double_precision_ = _is.a();
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        // The write order and numbers 0 to 9 mirror readFrom. Changing one side alone makes the
        // other read the wrong fields.
        _os.a(this.password, 0);
        _os.a(this.fund_account, 1);
        _os.a(this.exchange_type, 2);
        _os.a(this.stock_code, 3);
        _os.a(this.entrust_price, 4);
        _os.a(this.entrust_bs, 5);
        _os.a(this.entrust_prop, 6);
        _os.a(this.last_price, 7);
        _os.a(this.best_bid_price, 8);
        _os.a(this.best_ask_price, 9);
        _os.c();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}
}
