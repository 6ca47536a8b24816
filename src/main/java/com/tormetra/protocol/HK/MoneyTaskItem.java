package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * id and type are primitives, so writeTo always passes both.
 */
public final class MoneyTaskItem extends JceStruct {

    public int id = 0;

    public short type = 0;

    public MoneyTaskItem() {
    }

    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        _os.a(this.id, 0);
        _os.a(this.type, 1);
        _os.c();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(b_2 _is) {
        _is.b();
            // id is the only read in these files that passes true. type passes false.
            this.id = _is.a(this.id, 0, true);
            this.type = _is.a(this.type, 1, false);
        _jce_double_precision_ = _is.a();
    }

    public MoneyTaskItem(int id, short type) {
        this.id = id;
        this.type = type;
    }
}
