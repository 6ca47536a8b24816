package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Five int fields numbered 0 to 4. None can be null, so writeTo passes every one without a check,
 * zeros included.
 */
public final class InvestExperienceInfo extends JceStruct {

    static int cache_stock = 0;
    static int cache_bond = 0;
    static int cache_futures = 0;
    static int cache_exchange = 0;
    static int cache_otherexp = 0;
    public int stock = 0;
    public int bond = 0;
    public int futures = 0;
    public int exchange = 0;
    public int otherexp = 0;

    public InvestExperienceInfo() {
    }

    public InvestExperienceInfo(int stock, int bond, int futures, int exchange, int otherexp) {
        this.stock = stock;
        this.bond = bond;
        this.futures = futures;
        this.exchange = exchange;
        this.otherexp = otherexp;
    }

    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        oos.a(stock, 0);
        oos.a(bond, 1);
        oos.a(futures, 2);
        oos.a(exchange, 3);
        oos.a(otherexp, 4);
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        // Reads follow the same order 0 to 4 as writeTo. Each one passes the field's current
        // value, which is 0 on a fresh object.
        this.stock = ios.a(this.stock, 0, false);
        this.bond = ios.a(this.bond, 1, false);
        this.futures = ios.a(this.futures, 2, false);
        this.exchange = ios.a(this.exchange, 3, false);
        this.otherexp = ios.a(this.otherexp, 4, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
