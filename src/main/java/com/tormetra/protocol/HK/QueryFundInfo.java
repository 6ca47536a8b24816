/*
 * Holds twenty-six fields: an error message, an error number, a byte money type and twenty-three
 * doubles, under tags 0 to 25. readFrom decodes them in ascending tag order and writeTo encodes
 * them in the same order, so each field's tag number must agree in both methods. The error string
 * is the only field that can be null and be left out, and every other tag is always written
 * because it is a primitive. The precision flag read by endStruct is fed back to beginStruct on
 * the next write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryFundInfo extends JceStruct
{

    /**
     * error_info starts as "" and every number starts at zero, so writeTo on a fresh instance
     * emits all twenty-six tags.
     */
    public QueryFundInfo()
    {
        error_info = "";
        error_no = 0;
        money_type = 0;
        enable_balance = 0.0D;
        frozen_balance = 0.0D;
        unfrozen_balance = 0.0D;
        market_value = 0.0D;
        asset = 0.0D;
        transfer_balance = 0.0D;
        cash_on_hold = 0.0D;
        gf_fetch_balance_t = 0.0D;
        net_value = 0.0D;
        margin_value = 0.0D;
        max_exposure = 0.0D;
        credit_value = 0.0D;
        margin_call = 0.0D;
        uncome_buy_balance = 0.0D;
        uncome_sell_balance = 0.0D;
        borrow_value = 0.0D;
        interest = 0.0D;
        current_balance = 0.0D;
        real_buy_balance = 0.0D;
        real_sell_balance = 0.0D;
        ipo_balance = 0.0D;
        special_fetch_balance = 0.0D;
        special_transfer_balance = 0.0D;
    }

    /**
     * The arguments follow tag order exactly, from error_info at 0 through
     * special_transfer_balance at 25. With twenty-three doubles in a row, a swapped pair still
     * compiles, so match each argument to its name. money_type must be passed as a byte, for
     * example (byte) 1.
     */
    public QueryFundInfo(String error_info, int error_no, byte money_type, double enable_balance, double frozen_balance, double unfrozen_balance, 
            double market_value, double asset, double transfer_balance, double cash_on_hold, double gf_fetch_balance_t, double net_value, double margin_value, double max_exposure, 
            double credit_value, double margin_call, double uncome_buy_balance, double uncome_sell_balance, double borrow_value, double interest, double current_balance, double real_buy_balance, 
            double real_sell_balance, double ipo_balance, double special_fetch_balance, double special_transfer_balance)
    {
        this.error_info = "";
        this.error_no = 0;
        this.money_type = 0;
        this.enable_balance = 0.0D;
        this.frozen_balance = 0.0D;
        this.unfrozen_balance = 0.0D;
        this.market_value = 0.0D;
        this.asset = 0.0D;
        this.transfer_balance = 0.0D;
        this.cash_on_hold = 0.0D;
        this.gf_fetch_balance_t = 0.0D;
        this.net_value = 0.0D;
        this.margin_value = 0.0D;
        this.max_exposure = 0.0D;
        this.credit_value = 0.0D;
        this.margin_call = 0.0D;
        this.uncome_buy_balance = 0.0D;
        this.uncome_sell_balance = 0.0D;
        this.borrow_value = 0.0D;
        this.interest = 0.0D;
        this.current_balance = 0.0D;
        this.real_buy_balance = 0.0D;
        this.real_sell_balance = 0.0D;
        this.ipo_balance = 0.0D;
        this.special_fetch_balance = 0.0D;
        this.special_transfer_balance = 0.0D;
        this.error_info = error_info;
        this.error_no = error_no;
        this.money_type = money_type;
        this.enable_balance = enable_balance;
        this.frozen_balance = frozen_balance;
        this.unfrozen_balance = unfrozen_balance;
        this.market_value = market_value;
        this.asset = asset;
        this.transfer_balance = transfer_balance;
        this.cash_on_hold = cash_on_hold;
        this.gf_fetch_balance_t = gf_fetch_balance_t;
        this.net_value = net_value;
        this.margin_value = margin_value;
        this.max_exposure = max_exposure;
        this.credit_value = credit_value;
        this.margin_call = margin_call;
        this.uncome_buy_balance = uncome_buy_balance;
        this.uncome_sell_balance = uncome_sell_balance;
        this.borrow_value = borrow_value;
        this.interest = interest;
        this.current_balance = current_balance;
        this.real_buy_balance = real_buy_balance;
        this.real_sell_balance = real_sell_balance;
        this.ipo_balance = ipo_balance;
        this.special_fetch_balance = special_fetch_balance;
        this.special_transfer_balance = special_transfer_balance;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    /**
     * Each read names a tag and passes false for the required flag. Numeric reads also pass the
     * field's current value, which is zero unless it has been set.
     */
    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        // The string comes first at tag 0, ahead of the error number at tag 1, which is the
        // reverse of QueryClientRateRsp and QueryExtradeRateRsp.
        error_info = _is.readString(0, false);
        error_no = _is.read(error_no, 1, false);
        // The byte overload of read is picked because money_type is a byte.
        money_type = _is.read(money_type, 2, false);
        // Tags 3 to 25 are all doubles read through the double overload, with one tag per field
        // and no gaps.
        enable_balance = _is.read(enable_balance, 3, false);
        frozen_balance = _is.read(frozen_balance, 4, false);
        unfrozen_balance = _is.read(unfrozen_balance, 5, false);
        market_value = _is.read(market_value, 6, false);
        asset = _is.read(asset, 7, false);
        transfer_balance = _is.read(transfer_balance, 8, false);
        cash_on_hold = _is.read(cash_on_hold, 9, false);
        gf_fetch_balance_t = _is.read(gf_fetch_balance_t, 10, false);
        net_value = _is.read(net_value, 11, false);
        margin_value = _is.read(margin_value, 12, false);
        max_exposure = _is.read(max_exposure, 13, false);
        credit_value = _is.read(credit_value, 14, false);
        margin_call = _is.read(margin_call, 15, false);
        uncome_buy_balance = _is.read(uncome_buy_balance, 16, false);
        uncome_sell_balance = _is.read(uncome_sell_balance, 17, false);
        borrow_value = _is.read(borrow_value, 18, false);
        interest = _is.read(interest, 19, false);
        current_balance = _is.read(current_balance, 20, false);
        real_buy_balance = _is.read(real_buy_balance, 21, false);
        real_sell_balance = _is.read(real_sell_balance, 22, false);
        ipo_balance = _is.read(ipo_balance, 23, false);
        special_fetch_balance = _is.read(special_fetch_balance, 24, false);
        special_transfer_balance = _is.read(special_transfer_balance, 25, false);
        // Saves the precision flag so that writeTo can pass it to beginStruct.
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Only tag 0 is conditional here: a null error_info is skipped and every other tag is written.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        if(error_info != null)
            _os.write(error_info, 0);
        _os.write(error_no, 1);
        // The byte goes through write(byte, int) while the doubles use write(double, int).
        // Changing money_type's type changes the overload as well.
        _os.write(money_type, 2);
        // The tag numbers from 3 to 25 here must stay equal to the ones readFrom uses for the same
        // fields.
        _os.write(enable_balance, 3);
        _os.write(frozen_balance, 4);
        _os.write(unfrozen_balance, 5);
        _os.write(market_value, 6);
        _os.write(asset, 7);
        _os.write(transfer_balance, 8);
        _os.write(cash_on_hold, 9);
        _os.write(gf_fetch_balance_t, 10);
        _os.write(net_value, 11);
        _os.write(margin_value, 12);
        _os.write(max_exposure, 13);
        _os.write(credit_value, 14);
        _os.write(margin_call, 15);
        _os.write(uncome_buy_balance, 16);
        _os.write(uncome_sell_balance, 17);
        _os.write(borrow_value, 18);
        _os.write(interest, 19);
        _os.write(current_balance, 20);
        _os.write(real_buy_balance, 21);
        _os.write(real_sell_balance, 22);
        _os.write(ipo_balance, 23);
        _os.write(special_fetch_balance, 24);
        _os.write(special_transfer_balance, 25);
        _os.endStruct();
    }

    /**
     * These fields are public, callers set them directly, and nothing here checks their values.
     */
    public String error_info;
    public int error_no;
    /**
     * money_type is a byte field, so its values run from -128 to 127.
     */
    public byte money_type;
    public double enable_balance;
    public double frozen_balance;
    public double unfrozen_balance;
    public double market_value;
    public double asset;
    public double transfer_balance;
    public double cash_on_hold;
    public double gf_fetch_balance_t;
    public double net_value;
    public double margin_value;
    public double max_exposure;
    public double credit_value;
    public double margin_call;
    public double uncome_buy_balance;
    public double uncome_sell_balance;
    public double borrow_value;
    public double interest;
    public double current_balance;
    public double real_buy_balance;
    public double real_sell_balance;
    public double ipo_balance;
    public double special_fetch_balance;
    public double special_transfer_balance;
}
