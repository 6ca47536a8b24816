/*
 * Carries a stock-list reply as a JCE struct: an array of FZDStockInfo under tag 0, an int under
 * tag 1 and a long under tag 2. writeTo encodes these and readFrom decodes them with matching
 * tags. The array is left out of the output when it is null.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class FStockPoolRsp extends JceStruct {

    /**
     * One-element array whose single FZDStockInfo, filled in the static block, tells the reader
     * the element type to build for tag 0.
     */
    static FZDStockInfo[] cache_vecStock = new FZDStockInfo[1];
    public FZDStockInfo[] vecStock = null;
    public int iSize = 0;
    public long lTime = 0L;

    static {
        cache_vecStock[0] = new FZDStockInfo();
    }

    public FStockPoolRsp() {
    }

    public FStockPoolRsp(FZDStockInfo[] vecStock, int iSize, long lTime) {
        this.vecStock = vecStock;
        this.iSize = iSize;
        this.lTime = lTime;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (vecStock != null) {
            _os.write(vecStock, 0);
        }
        _os.write(iSize, 1);
        _os.write(lTime, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vecStock = (FZDStockInfo[]) _is.read((Object[]) cache_vecStock, 0, false);
        iSize = _is.read(iSize, 1, false);
        lTime = _is.read(lTime, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
