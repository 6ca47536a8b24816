/*
 * Holds one currency-pair total for the exchange query reply. The source side has a string, an int
 * currency code and an amount at tags 0 to 2, and the target side has the same three at tags 3 to
 * 5.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class HSTotalMoneyInfo extends JceStruct {

    public String from_string;

    public int from_money_type;

    public double from_balance;

    public String to_string;

    public int to_money_type;

    public double to_balance;

    public HSTotalMoneyInfo() {
        this.from_string = "";
        this.from_money_type = 0;
        this.from_balance = 0.0;
        this.to_string = "";
        this.to_money_type = 0;
        this.to_balance = 0.0;
    }

    /**
     * Each argument replaces the default set above it. Null strings are accepted here and then
     * omitted by writeTo.
     */
    public HSTotalMoneyInfo(String from_string, int from_money_type, double from_balance, String to_string, int to_money_type, double to_balance) {
        this.from_string = "";
        this.from_money_type = 0;
        this.from_balance = 0.0;
        this.to_string = "";
        this.to_money_type = 0;
        this.to_balance = 0.0;
        this.from_string = from_string;
        this.from_money_type = from_money_type;
        this.from_balance = from_balance;
        this.to_string = to_string;
        this.to_money_type = to_money_type;
        this.to_balance = to_balance;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        // Strings are written only when non-null. The int codes and double amounts are always
        // written, so tags 1, 2, 4 and 5 appear in every encoding.
        if (this.from_string != null) {
            output.write(this.from_string, 0);
        }
        output.write(this.from_money_type, 1);
        output.write(this.from_balance, 2);
        if (this.to_string != null) {
            output.write(this.to_string, 3);
        }
        output.write(this.to_money_type, 4);
        output.write(this.to_balance, 5);
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        // All six tags are optional on input, and the numeric reads fall back to the current field
        // values.
        input.beginStruct();
        this.from_string = input.readString(0, false);
        this.from_money_type = input.read(this.from_money_type, 1, false);
        this.from_balance = input.read(this.from_balance, 2, false);
        this.to_string = input.readString(3, false);
        this.to_money_type = input.read(this.to_money_type, 4, false);
        this.to_balance = input.read(this.to_balance, 5, false);
        // The return value of endStruct is stored so that the next writeTo passes it to
        // beginStruct.
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }

    static int cache_from_money_type;

    static int cache_to_money_type;

}
