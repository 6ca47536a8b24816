/*
 * Groups a market number and a string code with an array of FBlockStockData, encoded as a JCE
 * struct under tags 0 to 2. It is the payload of FBlkStockHisRsp and the value type of
 * FBlockAllData.ztStockTrail; writeTo skips a null code or array and readFrom restores all three
 * tags.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 单个股票的所有板块的历史
 *
 */
public final class FBlockStockTrail extends JceStruct {

    public int iMarket = 0;
    public String sCode = "";
    public FBlockStockData[] vecData = null;

    public FBlockStockTrail() {
    }

    public FBlockStockTrail(int iMarket, String sCode, FBlockStockData[] vecData) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.vecData = vecData;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iMarket, 0);
        if (sCode != null) {
            _os.write(sCode, 1);
        }
        if (vecData != null) {
            _os.write(vecData, 2);
        }
        _os.endStruct();
    }

    /**
     * Template array whose one element shows the reader the FBlockStockData type for tag 2.
     */
    static FBlockStockData[] cache_vecData;

    static {
        cache_vecData = new FBlockStockData[1];
        FBlockStockData element = new FBlockStockData();
        cache_vecData[0] = element;
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // The market falls back to its current value when tag 0 is missing.
        this.iMarket = _is.read(this.iMarket, 0, false);
        this.sCode = _is.readString(1, false);
        this.vecData = (FBlockStockData[]) (FBlockStockData[]) _is.read(cache_vecData, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
