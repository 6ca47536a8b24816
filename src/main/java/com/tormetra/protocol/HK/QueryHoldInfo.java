/*
 * Holds one holding row and encodes it as a JCE struct with 18 tags, 0 through 17, in field order.
 * writeTo skips any of the seven String fields that is null and writes every number, while
 * readFrom reads all 18 tags as optional. QueryHoldRsp carries an array of these and decodes it
 * from a prototype instance.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询持仓
 *
 */
public final class QueryHoldInfo extends JceStruct {
    public String position_str;

    /**
     * 枚举定义到ExchangeTypeName
     */
    public String exchange_type;

    /**
     * An int at tag 2, between the two leading Strings and the stock identifiers; it is written
     * without a check.
     */
    public int fund_account;

    public String stock_account;

    public String stock_code;

    /**
     * Three name Strings travel separately, stock_name at tag 5, stock_namegb at 13 and
     * stock_namebig5 at 14, and each is dropped from the output on its own when null.
     */
    public String stock_name;

    /**
     * The five doubles from here through last_price take tags 6 to 10; av_buy_price,
     * keep_cost_price and income_balance continue at 15 to 17, after the two bytes and the two
     * extra name Strings.
     */
    public double current_amount;

    public double cost_price;

    public double enable_amount;

    public double market_value;

    public double last_price;

    /**
     * hand_flag and money_type are bytes passed to _os.write(byte, int) and hold -128 to 127.
     */
    public byte hand_flag;

    /**
     * 币种
     */
    public byte money_type;

    public String stock_namegb;

    public String stock_namebig5;

    public double av_buy_price;

    public double keep_cost_price;

    public double income_balance;

    /**
     * Sets every String to the empty string so a default row writes all 18 tags; the doubles start
     * at 0.0 and the bytes at 0.
     */
    public QueryHoldInfo() {
        this.position_str = "";
        this.exchange_type = "";
        this.fund_account = 0;
        this.stock_account = "";
        this.stock_code = "";
        this.stock_name = "";
        this.current_amount = 0.0;
        this.cost_price = 0.0;
        this.enable_amount = 0.0;
        this.market_value = 0.0;
        this.last_price = 0.0;
        this.hand_flag = 0;
        this.money_type = 0;
        this.stock_namegb = "";
        this.stock_namebig5 = "";
        this.av_buy_price = 0.0;
        this.keep_cost_price = 0.0;
        this.income_balance = 0.0;
    }

    /**
     * Copies values as given; a null String drops its tag, so stock_namebig5 set to null gives a
     * record with tags 0 to 13 and 15 to 17.
     */
    public QueryHoldInfo(String position_str, String exchange_type, int fund_account, String stock_account, String stock_code, String stock_name, double current_amount, double cost_price, double enable_amount, double market_value, double last_price, byte hand_flag, byte money_type, String stock_namegb, String stock_namebig5, double av_buy_price, double keep_cost_price, double income_balance) {
        this.position_str = position_str;
        this.exchange_type = exchange_type;
        this.fund_account = fund_account;
        this.stock_account = stock_account;
        this.stock_code = stock_code;
        this.stock_name = stock_name;
        this.current_amount = current_amount;
        this.cost_price = cost_price;
        this.enable_amount = enable_amount;
        this.market_value = market_value;
        this.last_price = last_price;
        this.hand_flag = hand_flag;
        this.money_type = money_type;
        this.stock_namegb = stock_namegb;
        this.stock_namebig5 = stock_namebig5;
        this.av_buy_price = av_buy_price;
        this.keep_cost_price = keep_cost_price;
        this.income_balance = income_balance;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (position_str != null) {
            _os.write(position_str, 0);
        }
        if (exchange_type != null) {
            _os.write(exchange_type, 1);
        }
        _os.write(fund_account, 2);
        if (stock_account != null) {
            _os.write(stock_account, 3);
        }
        if (stock_code != null) {
            _os.write(stock_code, 4);
        }
        if (stock_name != null) {
            _os.write(stock_name, 5);
        }
        _os.write(current_amount, 6);
        _os.write(cost_price, 7);
        _os.write(enable_amount, 8);
        _os.write(market_value, 9);
        _os.write(last_price, 10);
        _os.write(hand_flag, 11);
        _os.write(money_type, 12);
        if (stock_namegb != null) {
            _os.write(stock_namegb, 13);
        }
        if (stock_namebig5 != null) {
            _os.write(stock_namebig5, 14);
        }
        _os.write(av_buy_price, 15);
        _os.write(keep_cost_price, 16);
        _os.write(income_balance, 17);
        _os.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        // Each tag is read as optional, in the same ascending order writeTo used, so the field and
        // tag numbers must move together if either side changes.
        _is.beginStruct();
        this.position_str = _is.readString(0, false);
        this.exchange_type = _is.readString(1, false);
        this.fund_account = _is.read(this.fund_account, 2, false);
        this.stock_account = _is.readString(3, false);
        this.stock_code = _is.readString(4, false);
        this.stock_name = _is.readString(5, false);
        this.current_amount = _is.read(this.current_amount, 6, false);
        this.cost_price = _is.read(this.cost_price, 7, false);
        this.enable_amount = _is.read(this.enable_amount, 8, false);
        this.market_value = _is.read(this.market_value, 9, false);
        this.last_price = _is.read(this.last_price, 10, false);
        // Passing the byte field selects the byte read overload, the mirror of the write at tag
        // 11, and the field's current value is the fallback.
        this.hand_flag = _is.read(this.hand_flag, 11, false);
        this.money_type = _is.read(this.money_type, 12, false);
        this.stock_namegb = _is.readString(13, false);
        this.stock_namebig5 = _is.readString(14, false);
        this.av_buy_price = _is.read(this.av_buy_price, 15, false);
        this.keep_cost_price = _is.read(this.keep_cost_price, 16, false);
        this.income_balance = _is.read(this.income_balance, 17, false);
        // The value returned by endStruct is kept and becomes the argument to beginStruct in the
        // next writeTo call.
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
