/*
 * Holds a low and a high float price value and converts them to and from the tagged stream form at
 * tags 0 and 1. Both are always written, since floats cannot be null, yet both are optional on
 * read.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ReportPrice extends JceStruct
{
    public float fLowExpePrice = 0.0F;
    public float fHighExpePrice = 0.0F;

    public ReportPrice()
    {
    }

    public ReportPrice(float fLowExpePrice, float fHighExpePrice) {
        this.fLowExpePrice = fLowExpePrice;
        this.fHighExpePrice = fHighExpePrice;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.fLowExpePrice, 0);
        _os.write(this.fHighExpePrice, 1);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        this.fLowExpePrice = _is.read(this.fLowExpePrice, 0, false);
        this.fHighExpePrice = _is.read(this.fHighExpePrice, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
