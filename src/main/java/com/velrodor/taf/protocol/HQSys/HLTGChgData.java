/*
 * Holds four longs, a change time and three float-share counts, encoded as JCE tags 1 to 4 in the
 * same order on write and read. All the fields are primitives, so each is always written and no
 * null checks are needed. HLTGChg uses this type for the elements of its vData array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HLTGChgData extends JceStruct {
    public long lChgTime = 0L;

    public long lAFloatShare = 0L;

    public long lBFloatShare = 0L;

    public long lHFloatShare = 0L;

    public HLTGChgData() {
    }

    public HLTGChgData(long lChgTime, long lAFloatShare, long lBFloatShare, long lHFloatShare) {
        this.lChgTime = lChgTime;
        this.lAFloatShare = lAFloatShare;
        this.lBFloatShare = lBFloatShare;
        this.lHFloatShare = lHFloatShare;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Tag numbers, not field order, identify each value on the wire, so changing a tag here
        // without the matching read breaks decoding.
        _os.write(this.lChgTime, 1);
        _os.write(this.lAFloatShare, 2);
        _os.write(this.lBFloatShare, 3);
        _os.write(this.lHFloatShare, 4);
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Each read passes the current field value as its fallback. For example, a stream without
        // tag 3 leaves lBFloatShare at 0 on a fresh object.
        this.lChgTime = _is.read(this.lChgTime, 1, false);
        this.lAFloatShare = _is.read(this.lAFloatShare, 2, false);
        this.lBFloatShare = _is.read(this.lBFloatShare, 3, false);
        this.lHFloatShare = _is.read(this.lHFloatShare, 4, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
