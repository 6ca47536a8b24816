/*
 * Top of a three-level nesting: iMarket and sCode sit at tags 0 and 1, then an array of
 * FBlockTimeData at tag 2, each element of which holds its own FBlockTimeStock array at its own
 * tag 2. For example, a trail with two FBlockTimeData of three stocks each encodes as one list of
 * two structs, each carrying a list of three.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlockTimeTrail extends JceStruct {
    public int iMarket;

    public String sCode;

    public FBlockTimeData[] vecData;

    public FBlockTimeTrail() {
        iMarket = 0;
        sCode = "";
        vecData = null;
    }

    public FBlockTimeTrail(int iMarket, String sCode, FBlockTimeData[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.vecData = vecData;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iMarket, 0);
        if (null != sCode) {
            os.write(sCode, 1);
        }
        // A null vecData is left out rather than written as an empty list.
        if (null != vecData) {
            os.write(vecData, 2);
        }
        os.endStruct();
    }

    /**
     * A sample array holding a single default FBlockTimeData, built once per class load and passed
     * to the tag 2 read in readFrom.
     */
    static FBlockTimeData[] cache_vecData;

    static {
        cache_vecData = new FBlockTimeData[1];
        cache_vecData[0] = new FBlockTimeData();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iMarket = is.read(iMarket, 0, false);
        sCode = is.readString(1, false);
        vecData = (FBlockTimeData[]) is.read(cache_vecData, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
