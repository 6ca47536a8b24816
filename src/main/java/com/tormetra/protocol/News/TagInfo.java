package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class TagInfo extends JceStruct {

    public int type = 0;
    public int value = 0;
    public String tittle = "";

    public TagInfo() {
    }

    public TagInfo(int type, int value, String tittle) {
        this.type = type;
        this.value = value;
        this.tittle = tittle;
    }

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.type, 0);
        _os.a(this.value, 1);
        if (this.tittle != null) {
            _os.a(this.tittle, 2);
        }
        _os.b();
    }

    public void readFrom(b _is) {
        _is.c();
        // Only type is read with the flag true. tittle is the one field writeTo leaves out when
        // null.
        this.type = _is.a(this.type, 0, true);
        this.value = _is.a(this.value, 1, false);
        this.tittle = _is.a(2, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
