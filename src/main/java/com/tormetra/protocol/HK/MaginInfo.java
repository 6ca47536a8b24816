/*
 * Combines one set of margin figures with a nested list of MaginItem entries in a JCE struct:
 * ratingagency under tag 0, three doubles under tags 1 to 3 and the array under tag 4. The first
 * four fields match MaginItem's tags 0 to 3 field for field, and both classes write and read them
 * the same way. The array is skipped on write when null and decoded on read through the static
 * MaginItem template.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MaginInfo extends JceStruct {

    public String ratingagency = "";

    public double latedmargin = 0.0;

    public double rate = 0.0;

    public double ChangeMargin = 0.0;

    public MaginItem[] list = null;

    public MaginInfo() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.ratingagency) {
            _os.write(this.ratingagency, 0);
        }
        _os.write(this.latedmargin, 1);
        _os.write(this.rate, 2);
        _os.write(this.ChangeMargin, 3);
        if (null != this.list) {
            _os.write(this.list, 4);
        }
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
            this.list = (MaginItem[])_is.read(listCache, 4, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public MaginInfo(String ratingagency, double latedmargin, double rate, double ChangeMargin, MaginItem[] list) {
        this.ratingagency = ratingagency;
        this.latedmargin = latedmargin;
        this.rate = rate;
        this.ChangeMargin = ChangeMargin;
        this.list = list;
    }

    /**
     * Needs one MaginItem instance so readFrom can decode tag 4; it is shared across all
     * instances.
     */
    static MaginItem[] listCache;

    static {
        listCache = new MaginItem[1];
        MaginItem list = new MaginItem();
        listCache[0] = list;
    }
}
