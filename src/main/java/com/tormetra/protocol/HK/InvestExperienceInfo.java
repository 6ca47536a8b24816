/*
 * Packs five int values (stock, bond, futures, exchange and otherexp) into a Jce stream under tags
 * 0 to 4 and reads them back by the same tags. None of them is optional on write: as primitives,
 * all five are emitted every time. readFrom stores what endStruct returns, and writeTo passes it
 * to beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        oos.write(stock, 0);
        oos.write(bond, 1);
        oos.write(futures, 2);
        oos.write(exchange, 3);
        oos.write(otherexp, 4);
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        // Tags must match those in writeTo one for one; because all five fields share the int
        // type, swapping two tags here would silently put bond's value into stock without any type
        // error.
        this.stock = ios.read(this.stock, 0, false);
        this.bond = ios.read(this.bond, 1, false);
        this.futures = ios.read(this.futures, 2, false);
        this.exchange = ios.read(this.exchange, 3, false);
        this.otherexp = ios.read(this.otherexp, 4, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
