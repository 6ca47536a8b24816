/*
 * Holds an interest-rate entry: an occurrence date, base_rate_kind and money_type bytes, a
 * day_year count, prime and saving rates, an end date and a remark, written and read as tags 0 to
 * 7. Only remark can be left out on write, since every other field is a primitive that writeTo
 * always emits.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class AddInterestRateReq extends JceStruct {
    public byte base_rate_kind = (byte) 0;
    public int day_year = 0;
    public int end_date = 0;
    public int occur_date = 0;
    public byte money_type = (byte) 0;
    public double prime_rate = 0.0d;
    public String remark = "";
    public double saving_rate = 0.0d;

    public AddInterestRateReq() {
    }

    /**
     * Parameter order equals tag order, while the fields are declared in a different order, so
     * take tag numbers from here or from writeTo.
     */
    public AddInterestRateReq(int occur_date, byte base_rate_kind, byte money_type, int day_year, double prime_rate, double saving_rate, int end_date, String remark) {
        this.occur_date = occur_date;
        this.base_rate_kind = base_rate_kind;
        this.money_type = money_type;
        this.day_year = day_year;
        this.prime_rate = prime_rate;
        this.saving_rate = saving_rate;
        this.end_date = end_date;
        this.remark = remark;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.occur_date, 0);
        jceOutputStream.write(this.base_rate_kind, 1);
        jceOutputStream.write(this.money_type, 2);
        jceOutputStream.write(this.day_year, 3);
        // prime_rate at tag 4 and saving_rate at tag 5 are both doubles, so swapping their order
        // on either side would exchange the values without any error.
        jceOutputStream.write(this.prime_rate, 4);
        jceOutputStream.write(this.saving_rate, 5);
        jceOutputStream.write(this.end_date, 6);
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 7);
        }
        jceOutputStream.endStruct();
    }

    /**
     * Reads the eight tags as optional, then saves the endStruct flag for the next writeTo.
     */
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.occur_date = jceInputStream.read(this.occur_date, 0, false);
        this.base_rate_kind = jceInputStream.read(this.base_rate_kind, 1, false);
        this.money_type = jceInputStream.read(this.money_type, 2, false);
        this.day_year = jceInputStream.read(this.day_year, 3, false);
        this.prime_rate = jceInputStream.read(this.prime_rate, 4, false);
        this.saving_rate = jceInputStream.read(this.saving_rate, 5, false);
        this.end_date = jceInputStream.read(this.end_date, 6, false);
        this.remark = jceInputStream.readString(7, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
