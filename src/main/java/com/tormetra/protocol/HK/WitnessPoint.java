package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class WitnessPoint extends JceStruct {
    public int wpId = 0;
    public String name = "";
    public String place = "";
    public String time = "";

    public WitnessPoint() {
    }

    public WitnessPoint(int wpId, String name, String place, String time) {
        this.wpId = wpId;
        this.name = name;
        this.place = place;
        this.time = time;
    }

    /**
     * wpId is always written, while name, place and time are left out when null. Numbers 0 to 3
     * must match readFrom.
     */
    @Override
    public void writeTo(com.velrodor.taf.wup.jce.c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.wpId, 0);
        if (null != this.name) {
            _os.a(this.name, 1);
        }

        if (null != this.place) {
            _os.a(this.place, 2);
        }

        if (null != this.time) {
            _os.a(this.time, 3);
        }

        _os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b _is) {
        _is.c();
        this.wpId = _is.a(this.wpId, 0, false);
        this.name = _is.a(1, false);
        this.place = _is.a(2, false);
        this.time = _is.a(3, false);
        this._jce_double_precision_ = _is.b();
    }
}
