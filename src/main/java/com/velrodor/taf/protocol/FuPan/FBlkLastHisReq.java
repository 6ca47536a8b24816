/*
 * Request struct carrying a HeaderInfo, an array of FStockUnique, a day count and an int date,
 * encoded under JCE tags 0 to 3. writeTo omits the header and the stock array when they are null,
 * while the two ints are always written; readFrom decodes the same tags in the same order.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.protocol.HQSys.HeaderInfo;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 基础服务器请求.历史过去数据
 *
 */
public final class FBlkLastHisReq extends JceStruct {

    public HeaderInfo stHeader = null;
    public FStockUnique[] vecStock = null;
    /**
     * Starts at 5, and readFrom uses the current value as the default when tag 2 is absent.
     */
    public int iDayNum = 5;
    public int iDate = 0;

    public FBlkLastHisReq() {
    }

    public FBlkLastHisReq(HeaderInfo stHeader, FStockUnique[] vecStock, int iDayNum, int iDate) {
        this.stHeader = stHeader;
        this.vecStock = vecStock;
        this.iDayNum = iDayNum;
        this.iDate = iDate;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (stHeader != null) {
            _os.write(stHeader, 0);
        }
        if (vecStock != null) {
            _os.write(vecStock, 1);
        }
        _os.write(iDayNum, 2);
        _os.write(iDate, 3);
        _os.endStruct();
    }

    static HeaderInfo cache_stHeader;

    static {
        cache_stHeader = new HeaderInfo();
    }

    /**
     * Template array whose single element tells the reader which type to build for each entry of
     * tag 1.
     */
    static FStockUnique[] cache_vecStock;

    static {
        cache_vecStock = new FStockUnique[1];
        FStockUnique element = new FStockUnique();
        cache_vecStock[0] = element;
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vecStock = (FStockUnique[]) (FStockUnique[]) _is.read(cache_vecStock, 1, false);
        this.iDayNum = _is.read(this.iDayNum, 2, false);
        this.iDate = _is.read(this.iDate, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
