/*
 * Batch quote request made of a header, a list of stocks identified by code and market, and a push
 * flag, at tags 0, 1 and 2. The stock list is the only field the reader requires.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 请求行情(批量)
 */
public final class HOptStockHqReq extends JceStruct {
    static HeaderInfo defaultHeader = new HeaderInfo();
    /**
     * One-element template that lets is.read build HStockUnique entries for the tag 1 list.
     */
    static HStockUnique[] defaultStocks = new HStockUnique[1];
    static int defaultPushFlag = 0;

    static {
        HStockUnique tmpDefaultStock = new HStockUnique();

        defaultStocks[0] = tmpDefaultStock;
    }

    public HeaderInfo stHeader = null;  //请求头
    public HStockUnique[] vStock = null; //一些股票，包含代码和市场
    public int ePushFlag = 0;  //是否需要后台持续推送

    public HOptStockHqReq() {
    }

    public HOptStockHqReq(HeaderInfo stHeader, HStockUnique[] vStock, int ePushFlag) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        if (null != stHeader) {
            os.write(stHeader, 0);
        }
        // Written unconditionally, to match readFrom's required read of tag 1, so vStock must be
        // set before writeTo is called.
        os.write(vStock, 1);
        os.write(ePushFlag, 2);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        stHeader = (HeaderInfo) is.read(defaultHeader, 0, false);
        // The true flag makes tag 1 mandatory when decoding; it is the only required field in this
        // struct.
        vStock = (HStockUnique[]) is.read(defaultStocks, 1, true);
        ePushFlag = is.read(ePushFlag, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
