/*
 * Pairs an int id with a short type in a JCE struct under tags 0 and 1, both always written.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MoneyTaskItem extends JceStruct {

    public int id = 0;

    public short type = 0;

    public MoneyTaskItem() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.id, 0);
        _os.write(this.type, 1);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
            // Tag 0 is read as required, unlike tag 1, so a stream without an id fails to decode
            // instead of keeping the default.
            this.id = _is.read(this.id, 0, true);
            this.type = _is.read(this.type, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public MoneyTaskItem(int id, short type) {
        this.id = id;
        this.type = type;
    }
}
