/*
 * Encodes a request for code table changes since a version: an optional header under tag 0 and the
 * version long under tag 1.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Code table update request from version lVersion. Fields 0 and 1.
 */
public final class JMarketsUpdateReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    public HeaderInfo stHeader = null;
    public long lVersion = 0L;

    public JMarketsUpdateReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // The version is always sent, so 0 goes out as an explicit value rather than an absent
        // tag.
        _os.write(this.lVersion, 1);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // Passing lVersion picks the long overload of read. Tags are read in the same order
        // writeTo uses.
        this.lVersion = _is.read(this.lVersion, 1, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
