/*
 * Pairs two int codes and serializes them as JCE tags 0 and 1; both are always written and are
 * read back as optional.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FTrendDataType extends JceStruct {

    static int cache_eTrend = 0;
    static int cache_eDate = 0;
    public int eTrend = 0;
    public int eDate = 0;

    public FTrendDataType() {
    }

    public FTrendDataType(int eTrend, int eDate) {
        this.eTrend = eTrend;
        this.eDate = eDate;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(eTrend, 0);
        _os.write(eDate, 1);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Passing the current value as the fallback means a message missing either tag leaves that
        // field at its prior value, which is 0 for a new instance.
        eTrend = _is.read(eTrend, 0, false);
        eDate = _is.read(eDate, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
