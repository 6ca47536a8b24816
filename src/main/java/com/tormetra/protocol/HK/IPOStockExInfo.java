/*
 * Encodes and decodes a three-field element on tags 0 to 2 with the JCE streams. IPOStockInfo
 * holds an array of these and reads it through a static prototype instance.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class IPOStockExInfo extends JceStruct {
    public String stock_code;
    public int shared_applied;
    public double exempt_balance;

    public IPOStockExInfo() {
        this.stock_code = "";
        this.shared_applied = 0;
        this.exempt_balance = 0.0;
    }

    public IPOStockExInfo(String stock_code, int shared_applied, double exempt_balance) {
        this.stock_code = "";
        this.shared_applied = 0;
        this.exempt_balance = 0.0;
        this.stock_code = stock_code;
        this.shared_applied = shared_applied;
        this.exempt_balance = exempt_balance;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // A null stock_code leaves out tag 0; the int and double tags are always written.
        if (null != this.stock_code) {
            _os.write(this.stock_code, 0);
        }
        _os.write(this.shared_applied, 1);
        _os.write(this.exempt_balance, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Each tag is optional; the int and double reads fall back to the current field values
        // when their tag is absent.
        this.stock_code = _is.readString(0, false);
        this.shared_applied = _is.read(this.shared_applied, 1, false);
        this.exempt_balance = _is.read(this.exempt_balance, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
