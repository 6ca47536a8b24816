package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Holds the same four fields, under the same numbers 0 to 3, as the start of MaginInfo.
 */
public final class MaginItem extends JceStruct {

    public String ratingagency = "";

    public double latedmargin = 0.0;

    public double rate = 0.0;

    public double ChangeMargin = 0.0;

    public MaginItem() {
    }

    /**
     * ratingagency is skipped when null. The three doubles are always passed on.
     */
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.ratingagency) {
            _os.a(this.ratingagency, 0);
        }
        _os.a(this.latedmargin, 1);
        _os.a(this.rate, 2);
        _os.a(this.ChangeMargin, 3);
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            this.ratingagency = _is.a(0, false);
            this.latedmargin = _is.a(this.latedmargin, 1, false);
            this.rate = _is.a(this.rate, 2, false);
            this.ChangeMargin = _is.a(this.ChangeMargin, 3, false);
        _jce_double_precision_ = _is.a();
    }

    /**
     * Stored as given, and a null ratingagency is kept.
     */
    public MaginItem(String ratingagency, double latedmargin, double rate, double ChangeMargin) {
        this.ratingagency = ratingagency;
        this.latedmargin = latedmargin;
        this.rate = rate;
        this.ChangeMargin = ChangeMargin;
    }
}
