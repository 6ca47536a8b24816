/*
 * Response struct pairing a result code and message with an array of IPOStockInfo records, under
 * tags 0, 1 and 2. Its layout matches QueryIPOStockExRsp except for the element type of tag 2, so
 * decoding one kind of payload with the other class reads the wrong record type.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 新股申购查询返回
 */
public final class QueryIPOStockRsp extends JceStruct {

    /**
     * 错误码
     */
    public int error_no = 0;

    /**
     * 错误信息
     */
    public String error_info = "";

    /**
     * 详情
     */
    public IPOStockInfo[] vList = null;

    public QueryIPOStockRsp() {
    }

    public QueryIPOStockRsp(int error_no, String error_info, IPOStockInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * Null error_info and vList are skipped; error_no is always written, so 0 goes out explicitly.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(error_no, 0);
        if (null != error_info) {
            _os.write(error_info, 1);
        }
        if (null != vList) {
            _os.write(vList, 2);
        }
        _os.endStruct();
    }

    /**
     * endStruct's result is kept in _jce_double_precision_ and writeTo hands it back to
     * beginStruct, so a decoded instance is re-encoded with the same setting.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        error_no = _is.read(error_no, 0, false);
        error_info = _is.readString(1, false);
        vList = (IPOStockInfo[]) (IPOStockInfo[]) _is.read(cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Template for tag 2; read uses its one IPOStockInfo element to know what to build for each
     * entry.
     */
    static IPOStockInfo[] cache_vList = new IPOStockInfo[1];

    static {
        cache_vList[0] = new IPOStockInfo();
    }
}
