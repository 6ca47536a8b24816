/*
 * Holds one four-int record (date, time, a type code and a count) and maps it to JCE tags 0 to 3
 * in declaration order. Every field is always written, and each is read back with its current
 * value as the fallback when its tag is missing.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FStockTrailDetail extends JceStruct {

    static int cache_eType = 0;
    public int iDate = 0;
    public int iTime = 0;
    public int eType = 0;
    public int iConNum = 0;

    public FStockTrailDetail() {
    }

    public FStockTrailDetail(int iDate, int iTime, int eType, int iConNum) {
        this.iDate = iDate;
        this.iTime = iTime;
        this.eType = eType;
        this.iConNum = iConNum;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Tags here must stay in step with readFrom; renumbering only one side makes peers decode
        // values into the wrong field.
        _os.beginStruct(_jce_double_precision_);
        _os.write(iDate, 0);
        _os.write(iTime, 1);
        _os.write(eType, 2);
        _os.write(iConNum, 3);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        iDate = _is.read(iDate, 0, false);
        iTime = _is.read(iTime, 1, false);
        eType = _is.read(eType, 2, false);
        iConNum = _is.read(iConNum, 3, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
