/*
 * Encodes a type code, a value and the tittle string as a JCE struct under tags 0, 1 and 2.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.type, 0);
        _os.write(this.value, 1);
        if (this.tittle != null) {
            _os.write(this.tittle, 2);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Only type is required when reading; value and tittle may be missing, and writeTo also
        // drops tittle when it is null.
        this.type = _is.read(this.type, 0, true);
        this.value = _is.read(this.value, 1, false);
        this.tittle = _is.readString(2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
