/*
 * JCE struct nesting an A-side and an H-side HAHItem under tags 0 and 1, with the premium rate
 * under tag 2. Missing items are skipped on write, and every field is optional on read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * An A+H pair with its premium rate (percent). Fields 0 to 2.
 */
public final class HAHStock extends JceStruct {
    /**
     * Static instances shared by all HAHStock objects; readFrom passes these to read rather than
     * the current items.
     */
    static HAHItem cache_stAItem = new HAHItem();
    static HAHItem cache_stHItem = new HAHItem();

    public HAHItem stAItem = null;
    public HAHItem stHItem = null;
    public double fPremiumRate = 0.0;

    public HAHStock() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.stAItem != null) {
            _os.write(this.stAItem, 0);
        }
        if (this.stHItem != null) {
            _os.write(this.stHItem, 1);
        }
        _os.write(this.fPremiumRate, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stAItem = (HAHItem) _is.read(cache_stAItem, 0, false);
        this.stHItem = (HAHItem) _is.read(cache_stHItem, 1, false);
        // The rate keeps its current value when tag 2 is absent.
        this.fPremiumRate = _is.read(this.fPremiumRate, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
