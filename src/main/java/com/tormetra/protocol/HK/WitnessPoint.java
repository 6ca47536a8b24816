/*
 * Holds an integer id and three strings, name, place and time, as a JCE struct at tags 0 to 3.
 * writeTo skips any null string and leaves its tag out. readFrom reads all four tags as optional
 * and replaces the strings with what readString returns.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class WitnessPoint extends JceStruct {
    public int wpId = 0;
    public String name = "";
    public String place = "";
    /**
     * The time is kept as a string here and is never parsed into a date type.
     */
    public String time = "";

    public WitnessPoint() {
    }

    public WitnessPoint(int wpId, String name, String place, String time) {
        this.wpId = wpId;
        this.name = name;
        this.place = place;
        this.time = time;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.wpId, 0);
        // Each null string drops its tag, so a reader sees only the tags that were set.
        if (null != this.name) {
            _os.write(this.name, 1);
        }

        if (null != this.place) {
            _os.write(this.place, 2);
        }

        if (null != this.time) {
            _os.write(this.time, 3);
        }

        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        this.wpId = _is.read(this.wpId, 0, false);
        this.name = _is.readString(1, false);
        this.place = _is.readString(2, false);
        this.time = _is.readString(3, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
