/*
 * A date int under tag 0 and a time short under tag 1, both always written and read back by the
 * same tags.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * A date (yyyyMMdd) and a time (HHmm). Fields 0 and 1.
 */
public final class DateTime extends JceStruct {
    public int iDate = 0;
    /**
     * A short is enough for HHmm, since the largest value, 2359, is far below 32767.
     */
    public short shtTime = 0;

    public DateTime() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.iDate, 0);
        _os.write(this.shtTime, 1);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iDate = _is.read(this.iDate, 0, false);
        this.shtTime = _is.read(this.shtTime, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
