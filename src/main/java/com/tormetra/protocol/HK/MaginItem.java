/*
 * Holds a rating agency string and three doubles as a JCE struct under tags 0 to 3, the same
 * fields and tags that MaginInfo uses before its list. It is the element type of MaginInfo's list
 * and of that class's static template, so a MaginItem is constructed when MaginInfo is first
 * loaded.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MaginItem extends JceStruct {

    public String ratingagency = "";

    public double latedmargin = 0.0;

    public double rate = 0.0;

    public double ChangeMargin = 0.0;

    public MaginItem() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.ratingagency) {
            _os.write(this.ratingagency, 0);
        }
        _os.write(this.latedmargin, 1);
        _os.write(this.rate, 2);
        _os.write(this.ChangeMargin, 3);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            this.ratingagency = _is.readString(0, false);
            this.latedmargin = _is.read(this.latedmargin, 1, false);
            this.rate = _is.read(this.rate, 2, false);
            this.ChangeMargin = _is.read(this.ChangeMargin, 3, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Copies the four arguments without checks; a null ratingagency is accepted and simply drops
     * tag 0 on write.
     */
    public MaginItem(String ratingagency, double latedmargin, double rate, double ChangeMargin) {
        this.ratingagency = ratingagency;
        this.latedmargin = latedmargin;
        this.rate = rate;
        this.ChangeMargin = ChangeMargin;
    }
}
