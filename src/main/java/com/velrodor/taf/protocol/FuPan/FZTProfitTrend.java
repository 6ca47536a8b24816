/*
 * JCE struct holding a time array under tag 0 and an FZTProfitCurrent array under tag 1, both read
 * and written as optional fields.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Limit-up profit trend: times and the values at each. Fields 0 and 1.
 */
public final class FZTProfitTrend extends JceStruct {
    /**
     * Static values shared by every instance; readFrom passes these to read, not the current
     * fields.
     */
    static int[] cache_vecTime = new int[]{0};
    static FZTProfitCurrent[] cache_vecData = new FZTProfitCurrent[]{new FZTProfitCurrent()};

    public int[] vecTime = null;
    public FZTProfitCurrent[] vecData = null;

    public FZTProfitTrend() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // Null arrays are skipped, so that tag is absent from the output.
        if (this.vecTime != null) {
            _os.write(this.vecTime, 0);
        }
        if (this.vecData != null) {
            _os.write(this.vecData, 1);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Nothing here ties the lengths of vecTime and vecData to each other.
        this.vecTime = _is.read(cache_vecTime, 0, false);
        this.vecData = (FZTProfitCurrent[]) _is.read(cache_vecData, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
