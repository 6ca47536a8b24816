/*
 * Carries a rate record to be added: start and end dates, rate_kind, the int_rate_cr string and
 * int_rate_dr byte, a currency byte, a rate id, three coverage figures, a saving rate and a
 * remark, serialized as tags 0 to 11. writeTo emits the fields in constructor order and skips null
 * strings; readFrom reads the same tags back as optional. The tag numbers, not field declaration
 * order, set the wire layout.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class AddExtradeRateReq extends JceStruct {
    public double covered_by_margin = 0.0d;
    public double covered_by_mktval = 0.0d;
    public int end_date = 0;
    public int ext_rate_id = 0;
    public double ext_saving_rate = 0.0d;
    public int init_date = 0;
    public String int_rate_cr = "";
    public byte int_rate_dr = (byte) 0;
    public byte money_type = (byte) 0;
    public String rate_kind = "";
    public String remark = "";
    public double uncovered_by_mkt = 0.0d;

    public AddExtradeRateReq() {
    }

    /**
     * Arguments map one-to-one onto tags: init_date is tag 0, rate_kind 1, int_rate_cr 2,
     * int_rate_dr 3 and so on up to remark at 11.
     */
    public AddExtradeRateReq(int init_date, String rate_kind, String int_rate_cr, byte int_rate_dr, byte money_type, int ext_rate_id, double covered_by_margin, double covered_by_mktval, double uncovered_by_mkt, double ext_saving_rate, int end_date, String remark) {
        this.init_date = init_date;
        this.rate_kind = rate_kind;
        this.int_rate_cr = int_rate_cr;
        this.int_rate_dr = int_rate_dr;
        this.money_type = money_type;
        this.ext_rate_id = ext_rate_id;
        this.covered_by_margin = covered_by_margin;
        this.covered_by_mktval = covered_by_mktval;
        this.uncovered_by_mkt = uncovered_by_mkt;
        this.ext_saving_rate = ext_saving_rate;
        this.end_date = end_date;
        this.remark = remark;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.init_date, 0);
        if (this.rate_kind != null) {
            jceOutputStream.write(this.rate_kind, 1);
        }
        if (this.int_rate_cr != null) {
            jceOutputStream.write(this.int_rate_cr, 2);
        }
        // Unlike int_rate_cr at tag 2, int_rate_dr is a byte and is always written, so these
        // neighbouring tags carry different types.
        jceOutputStream.write(this.int_rate_dr, 3);
        jceOutputStream.write(this.money_type, 4);
        jceOutputStream.write(this.ext_rate_id, 5);
        // The four doubles occupy tags 6 to 9 in the order covered_by_margin, covered_by_mktval,
        // uncovered_by_mkt, ext_saving_rate; swapping two of them here or in readFrom would mix
        // the values with no error, since all share one type.
        jceOutputStream.write(this.covered_by_margin, 6);
        jceOutputStream.write(this.covered_by_mktval, 7);
        jceOutputStream.write(this.uncovered_by_mkt, 8);
        jceOutputStream.write(this.ext_saving_rate, 9);
        jceOutputStream.write(this.end_date, 10);
        if (this.remark != null) {
            jceOutputStream.write(this.remark, 11);
        }
        jceOutputStream.endStruct();
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.init_date = jceInputStream.read(this.init_date, 0, false);
        this.rate_kind = jceInputStream.readString(1, false);
        this.int_rate_cr = jceInputStream.readString(2, false);
        // Primitive reads pass the current field value with the tag, and false marks every tag
        // optional.
        this.int_rate_dr = jceInputStream.read(this.int_rate_dr, 3, false);
        this.money_type = jceInputStream.read(this.money_type, 4, false);
        this.ext_rate_id = jceInputStream.read(this.ext_rate_id, 5, false);
        this.covered_by_margin = jceInputStream.read(this.covered_by_margin, 6, false);
        this.covered_by_mktval = jceInputStream.read(this.covered_by_mktval, 7, false);
        this.uncovered_by_mkt = jceInputStream.read(this.uncovered_by_mkt, 8, false);
        this.ext_saving_rate = jceInputStream.read(this.ext_saving_rate, 9, false);
        this.end_date = jceInputStream.read(this.end_date, 10, false);
        this.remark = jceInputStream.readString(11, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    public void display(StringBuilder sb, int i) {
    }
}
