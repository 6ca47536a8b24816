/*
 * Carries one currency-exchange request as a JCE tagged struct: an account, source and target
 * currency codes with their amounts, an optional fee currency and fee, a rate and a request
 * identifier. writeTo emits these at tags 0 to 8 and readFrom reads the same tags back in the same
 * ascending order. A tag number is therefore a field's identity on the wire and must stay the same
 * in both methods and in any peer.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class CurrencyExchangeReq extends JceStruct {

    public int fund_account;

    public byte from_money_type;

    public double from_balance;

    public byte to_money_type;

    public double to_balance;

    public byte fare_money_type;

    public double exchange_fare;

    public double exch_rate;

    public String request_id;

    public CurrencyExchangeReq() {
        this.fund_account = 0;
        this.from_money_type = 0;
        this.from_balance = 0.0;
        this.to_money_type = 0;
        this.to_balance = 0.0;
        this.fare_money_type = 0;
        this.exchange_fare = 0.0;
        this.exch_rate = 0.0;
        this.request_id = "";
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // Tags 0 to 4 and 7 are read as required, while 5, 6 and 8 are optional. Each numeric read
        // is given the field's current value as its fallback.
        this.fund_account = input.read(this.fund_account, 0, true);
        this.from_money_type = input.read(this.from_money_type, 1, true);
        this.from_balance = input.read(this.from_balance, 2, true);
        this.to_money_type = input.read(this.to_money_type, 3, true);
        this.to_balance = input.read(this.to_balance, 4, true);
        this.fare_money_type = input.read(this.fare_money_type, 5, false);
        this.exchange_fare = input.read(this.exchange_fare, 6, false);
        this.exch_rate = input.read(this.exch_rate, 7, true);
        this.request_id = input.readString(8, false);
        // The value endStruct returns is stored in the inherited precision field, and writeTo
        // hands it back to beginStruct.
        this._jce_double_precision_ = input.endStruct();
    }

    /**
     * Each field is first reset to the no-arg default and then overwritten by its argument, so the
     * result depends only on the arguments. A null request_id is stored as null.
     */
    public CurrencyExchangeReq(int fund_account, byte from_money_type, double from_balance, byte to_money_type, double to_balance, byte fare_money_type, double exchange_fare, double exch_rate, String request_id) {
        this.fund_account = 0;
        this.from_money_type = 0;
        this.from_balance = 0.0;
        this.to_money_type = 0;
        this.to_balance = 0.0;
        this.fare_money_type = 0;
        this.exchange_fare = 0.0;
        this.exch_rate = 0.0;
        this.request_id = "";
        this.fund_account = fund_account;
        this.from_money_type = from_money_type;
        this.from_balance = from_balance;
        this.to_money_type = to_money_type;
        this.to_balance = to_balance;
        this.fare_money_type = fare_money_type;
        this.exchange_fare = exchange_fare;
        this.exch_rate = exch_rate;
        this.request_id = request_id;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.fund_account, 0);
        output.write(this.from_money_type, 1);
        output.write(this.from_balance, 2);
        output.write(this.to_money_type, 3);
        output.write(this.to_balance, 4);
        output.write(this.fare_money_type, 5);
        output.write(this.exchange_fare, 6);
        output.write(this.exch_rate, 7);
        // A null request_id is left out, so tag 8 is absent for the reader, which treats that tag
        // as optional.
        if (this.request_id != null) {
            output.write(this.request_id, 8);
        }
        output.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }
}
