/*
 * Pair of long values marking a start and an end, stored under tags 0 and 1 in that order and read
 * back as optional tags.
 */
package com.velrodor.taf.protocol.Push;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 描述: 静默时间段
 */
public final class SilentTimeSpan extends JceStruct {

    public long iStarttSec;
    public long iEndSec;

    public SilentTimeSpan() {
        iStarttSec = 0;
        iEndSec = 0;
    }

    public SilentTimeSpan(long iStarttSec, long iEndSec) {
        this.iStarttSec = iStarttSec;
        this.iEndSec = iEndSec;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Both longs are always written, so a default instance still emits tags 0 and 1 with zero
        // values.
        os.write(iStarttSec, 0);
        os.write(iEndSec, 1);
    }

    @Override
    public void readFrom(JceInputStream is) {
        iStarttSec = is.read(iStarttSec, 0, false);
        iEndSec = is.read(iEndSec, 1, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
