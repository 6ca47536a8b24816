/*
 * Describes a from side and a to side, each made of a string, an int type and a double balance,
 * under tags 0 to 2 and 3 to 5. writeTo writes the two sides in that order and skips either string
 * when it is null, and readFrom reads the same six tags back.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TotalMoneyInfo extends JceStruct {

    static int cache_from_money_type;
    static int cache_to_money_type;

    public String from_string = "";
    public int from_money_type = 0;
    public double from_balance = 0.;
    public String to_string = "";
    public int to_money_type = 0;
    public double to_balance = 0.;

    public TotalMoneyInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.from_string) {
            _os.write(this.from_string, 0);
        }
        // The int type and double balance are written whether or not from_string was skipped, so a
        // null string leaves tag 0 out but keeps tags 1 and 2.
        _os.write(this.from_money_type, 1);
        _os.write(this.from_balance, 2);
        if (null != this.to_string) {
            _os.write(this.to_string, 3);
        }
        _os.write(this.to_money_type, 4);
        _os.write(this.to_balance, 5);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        this.from_string = _is.readString(0, false);

        this.from_money_type = _is.read(this.from_money_type, 1, false);

        this.from_balance = _is.read(this.from_balance, 2, false);

        this.to_string = _is.readString(3, false);

        this.to_money_type = _is.read(this.to_money_type, 4, false);

        this.to_balance = _is.read(this.to_balance, 5, false);

        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Takes the six values in tag order, from side first; null strings are stored as given.
     */
    public TotalMoneyInfo(String from_string, int from_money_type, double from_balance, String to_string, int to_money_type, double to_balance) {
        this.from_string = from_string;
        this.from_money_type = from_money_type;
        this.from_balance = from_balance;
        this.to_string = to_string;
        this.to_money_type = to_money_type;
        this.to_balance = to_balance;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
