/*
 * Holds one 13-field record, on tags 0 to 12, that writeTo encodes in the JCE binary format and
 * readFrom decodes with every tag optional. Only the two string fields are null-checked on write;
 * the int, double and boolean fields are always sent.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Tags follow declaration order, from stock_code at 0 to isValid at 12.
 */
public final class IPOInfo extends JceStruct {
    public String stock_code;
    public int init_date;
    public int shared_applied;
    public int quantity_allotted;
    public double apply_amount;
    public int type;
    public int status;
    public int fund_account;
    public String stock_name;
    public double deposit_rate;
    public double deposit_amount;
    public double final_amount;
    public boolean isValid;

    /**
     * isValid is the only field whose default is not zero or empty; it starts as true.
     */
    public IPOInfo() {
        this.stock_code = "";
        this.init_date = 0;
        this.shared_applied = 0;
        this.quantity_allotted = 0;
        this.apply_amount = 0.0;
        this.type = 0;
        this.status = 0;
        this.fund_account = 0;
        this.stock_name = "";
        this.deposit_rate = 0.0;
        this.deposit_amount = 0.0;
        this.final_amount = 0.0;
        this.isValid = true;
    }

    /**
     * Sets the defaults, then overwrites all thirteen fields from the arguments, which come in tag
     * order.
     */
    public IPOInfo(String stock_code, int init_date, int shared_applied, int quantity_allotted, double apply_amount, int type, int status, int fund_account, String stock_name, double deposit_rate, double deposit_amount, double final_amount, boolean isValid) {
        this.stock_code = "";
        this.init_date = 0;
        this.shared_applied = 0;
        this.quantity_allotted = 0;
        this.apply_amount = 0.0;
        this.type = 0;
        this.status = 0;
        this.fund_account = 0;
        this.stock_name = "";
        this.deposit_rate = 0.0;
        this.deposit_amount = 0.0;
        this.final_amount = 0.0;
        this.isValid = true;
        this.stock_code = stock_code;
        this.init_date = init_date;
        this.shared_applied = shared_applied;
        this.quantity_allotted = quantity_allotted;
        this.apply_amount = apply_amount;
        this.type = type;
        this.status = status;
        this.fund_account = fund_account;
        this.stock_name = stock_name;
        this.deposit_rate = deposit_rate;
        this.deposit_amount = deposit_amount;
        this.final_amount = final_amount;
        this.isValid = isValid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // A null stock_code or stock_name leaves tag 0 or tag 8 out of the stream.
        if (null != this.stock_code) {
            _os.write(this.stock_code, 0);
        }
        _os.write(this.init_date, 1);
        _os.write(this.shared_applied, 2);
        _os.write(this.quantity_allotted, 3);
        _os.write(this.apply_amount, 4);
        _os.write(this.type, 5);
        _os.write(this.status, 6);
        _os.write(this.fund_account, 7);
        if (null != this.stock_name) {
            _os.write(this.stock_name, 8);
        }
        _os.write(this.deposit_rate, 9);
        _os.write(this.deposit_amount, 10);
        _os.write(this.final_amount, 11);
        // The boolean goes through its own write overload under tag 12, the last tag.
        _os.write(this.isValid, 12);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Reads the tags in the order writeTo wrote them, each one optional.
        _is.beginStruct();
        this.stock_code = _is.readString(0, false);
        this.init_date = _is.read(this.init_date, 1, false);
        this.shared_applied = _is.read(this.shared_applied, 2, false);
        this.quantity_allotted = _is.read(this.quantity_allotted, 3, false);
        this.apply_amount = _is.read(this.apply_amount, 4, false);
        this.type = _is.read(this.type, 5, false);
        this.status = _is.read(this.status, 6, false);
        this.fund_account = _is.read(this.fund_account, 7, false);
        this.stock_name = _is.readString(8, false);
        this.deposit_rate = _is.read(this.deposit_rate, 9, false);
        this.deposit_amount = _is.read(this.deposit_amount, 10, false);
        this.final_amount = _is.read(this.final_amount, 11, false);
        // The current isValid is the default for a missing tag 12, so a fresh object decodes to
        // true when the sender omits that tag.
        this.isValid = _is.read(this.isValid, 12, false);
        // Saves the endStruct value for the next writeTo.
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
