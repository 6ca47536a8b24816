/*
 * Request that pairs an optional header with an array of HStockUnique entries, a long count and a
 * flag, serialized as tags 0 through 3. readFrom decodes the same tags and casts the struct and
 * array results back, passing the static cache objects to read for those two fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HDxjlReq extends JceStruct {
    /**
     * Created once at class load and shared by every instance as the value passed to read for tag
     * 0.
     */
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // A null header or stock array is omitted; iNum and blnFromHead are always written, and
        // blnFromHead is true on a new instance.
        if (null != stHeader) {
            _os.write(stHeader, 0);
        }
        if (null != vStock) {
            _os.write(vStock, 1);
        }
        _os.write(iNum, 2);
        _os.write(blnFromHead, 3);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        stHeader = (HeaderInfo) _is.read(cacheStHeader, 0, false);
        vStock = (HStockUnique[]) (HStockUnique[]) _is.read(cacheVStock, 1, false);
        iNum = _is.read(iNum, 2, false);
        blnFromHead = _is.read(blnFromHead, 3, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder paramStringBuilder, int paramInt) {
    }
}
