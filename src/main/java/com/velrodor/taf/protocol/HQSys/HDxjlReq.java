package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class HDxjlReq extends JceStruct {
    static HeaderInfo cacheStHeader = new HeaderInfo();
    static HStockUnique[] cacheVStock;

    static {
        cacheVStock = new HStockUnique[1];
        HStockUnique tmpVStock = new HStockUnique();
        cacheVStock[0] = tmpVStock;
    }

    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null; //HStockUnique
    public long iNum = 0L;
    /**
     * blnFromHead defaults to true, so a request built with the no-argument constructor keeps true
     * unless it is set.
     */
    public boolean blnFromHead = true;

    public HDxjlReq() {
    }

    public HDxjlReq(HeaderInfo stHeader, HStockUnique[] vStock, long iNum, boolean blnFromHead) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.iNum = iNum;
        this.blnFromHead = blnFromHead;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // stHeader and vStock are left out when null. iNum and blnFromHead are always written.
        if (null != stHeader) {
            _os.a(stHeader, 0);
        }
        if (null != vStock) {
            _os.a(vStock, 1);
        }
        _os.a(iNum, 2);
        _os.a(blnFromHead, 3);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        stHeader = (HeaderInfo) _is.a(cacheStHeader, 0, false);
        vStock = (HStockUnique[]) (HStockUnique[]) _is.a(cacheVStock, 1, false);
        iNum = _is.a(iNum, 2, false);
        blnFromHead = _is.a(blnFromHead, 3, false);
        _jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
