/*
 * Response listing new-stock performance entries. The array is written as a JCE list at tag 1 and
 * read back using a one-element template array.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 新股表现结果返回
 */
public final class HNewStockPerformRsp extends JceStruct {
    /**
     * The single default element tells is.read which struct class to build for each list entry.
     * The static block fills it once, when the class loads.
     */
    static HNewStockPerform[] defaultStocks = new HNewStockPerform[1];

    static {
        HNewStockPerform tmpDefaultStock = new HNewStockPerform();

        defaultStocks[0] = tmpDefaultStock;
    }

    public HNewStockPerform[] vStock = null; //新股表现信息列表

    public HNewStockPerformRsp() {
    }

    public HNewStockPerformRsp(HNewStockPerform[] vStock) {
        this.vStock = vStock;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        // With a null array no tag is written, and the optional read in readFrom accepts the tag
        // being absent.
        if (null != vStock) {
            os.write(vStock, 1);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vStock = (HNewStockPerform[]) is.read(defaultStocks, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
