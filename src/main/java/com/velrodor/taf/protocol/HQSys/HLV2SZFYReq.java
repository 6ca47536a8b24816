/*
 * Paged request carrying a header and stock array (tags 0 and 1), a start index and wanted count
 * (tags 2 and 3), three int selectors for column, order and sort (tags 4 to 6) and a detail flag
 * (tag 7). Only the header and stock array can be left out on write; the primitives are always
 * sent. On read every tag is optional, and each primitive falls back to its current value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HLV2SZFYReq extends JceStruct {
    public HeaderInfo stHeader = null;

    public HStockUnique[] vStock = null;

    public short shtStartxh = 0;

    /**
     * Defaults to 100, so a request built with the no-arg constructor carries 100 here unless it
     * is changed. A fresh object that decodes input without tag 3 also keeps 100.
     */
    public short shtWantNum = 100;

    public int eColumn = 0;

    public int eOrder = 0;

    public int eSort = 0;

    public boolean blnDetail = false;

    public HLV2SZFYReq() {
    }

    public HLV2SZFYReq(HeaderInfo stHeader, HStockUnique[] vStock, short shtStartxh, short shtWantNum, int eColumn, int eOrder, int eSort, boolean blnDetail) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eOrder = eOrder;
        this.eSort = eSort;
        this.blnDetail = blnDetail;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stHeader) {
            _os.write(this.stHeader, 0);
        }
        if (null != this.vStock) {
            _os.write(this.vStock, 1);
        }
        // From here on every field is primitive and written unconditionally, so tags 2 to 7 always
        // appear in the output, even at their default values.
        _os.write(this.shtStartxh, 2);
        _os.write(this.shtWantNum, 3);
        _os.write(this.eColumn, 4);
        _os.write(this.eOrder, 5);
        _os.write(this.eSort, 6);
        _os.write(this.blnDetail, 7);
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared static templates for decoding tags 0 and 1, built once at class load.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HStockUnique[] cache_vStock = new HStockUnique[1];
    static {
        cache_vStock[0] = new HStockUnique();
    }
    static int cache_eColumn = 0;

    static int cache_eOrder = 0;

    static int cache_eSort = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, false);
        this.shtStartxh = _is.read(this.shtStartxh, 2, false);
        this.shtWantNum = _is.read(this.shtWantNum, 3, false);
        // The column, order and sort selectors are read as plain ints, so this method accepts any
        // value on the wire without a range check.
        this.eColumn = _is.read(this.eColumn, 4, false);
        this.eOrder = _is.read(this.eOrder, 5, false);
        this.eSort = _is.read(this.eSort, 6, false);
        this.blnDetail = _is.read(this.blnDetail, 7, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
