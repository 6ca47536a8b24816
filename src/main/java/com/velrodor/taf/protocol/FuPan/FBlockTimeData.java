/*
 * Groups iDate and iZTNum with an array of FBlockTimeStock records under tags 0, 1 and 2, and
 * readFrom reads them back in that order. The array is encoded as a whole at tag 2, and readFrom
 * replaces vecStock with the array the stream returns.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FBlockTimeData extends JceStruct {
    public int iDate;

    public int iZTNum;

    public FBlockTimeStock[] vecStock;

    public FBlockTimeData() {
        iDate = 0;
        iZTNum = 0;
        vecStock = null;
    }

    public FBlockTimeData(int iDate, int iZTNum, FBlockTimeStock[] vecStock) {
        this.iDate = iDate;
        this.iZTNum = iZTNum;
        this.vecStock = vecStock;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(iDate, 0);
        os.write(iZTNum, 1);
        // A null vecStock, which is the default, is left out entirely, so a reader finds no tag 2.
        if (null != vecStock) {
            os.write(vecStock, 2);
        }
        os.endStruct();
    }

    /**
     * A one-element array holding a default FBlockTimeStock, created once when the class loads and
     * shared by every readFrom call. The result of the tag 2 read is cast back to
     * FBlockTimeStock[].
     */
    static FBlockTimeStock[] cache_vecStock;

    static {
        cache_vecStock = new FBlockTimeStock[1];
        cache_vecStock[0] = new FBlockTimeStock();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        iDate = is.read(iDate, 0, false);
        iZTNum = is.read(iZTNum, 1, false);
        vecStock = (FBlockTimeStock[]) is.read(cache_vecStock, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
