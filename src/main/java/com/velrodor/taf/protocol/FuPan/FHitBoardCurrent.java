/*
 * Holds one double, dHit, written at tag 0 and read back from tag 0, with endStruct's result kept
 * for the next writeTo.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FHitBoardCurrent extends JceStruct {
    public double dHit;

    public FHitBoardCurrent() {
        dHit = 0.0;
    }

    public FHitBoardCurrent(double dHit) {
        this.dHit = dHit;
    }

    /**
     * dHit is written even when it is 0.0, so the output always carries tag 0.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(dHit, 0);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        dHit = is.read(dHit, 0, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
