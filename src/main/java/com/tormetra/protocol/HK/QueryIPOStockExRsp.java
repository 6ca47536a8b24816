/*
 * Carries a result code, a message and an array of IPOStockExInfo records as a JCE struct under
 * tags 0, 1 and 2. writeTo and readFrom use the same tags in the same order, so a change to one
 * must be made in the other. readFrom relies on the static cache_vList template to learn the
 * element type of tag 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 新股申购查询回包
 */
public final class QueryIPOStockExRsp extends JceStruct {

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
    public IPOStockExInfo[] vList = null;

    public QueryIPOStockExRsp() {
    }

    /**
     * The array reference is stored as passed, so later changes by the caller show up in what
     * writeTo sends.
     */
    public QueryIPOStockExRsp(int error_no, String error_info, IPOStockExInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * A null error_info or vList is left out of the stream, so the reader sees that tag as absent
     * rather than empty.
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

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        error_no = _is.read(error_no, 0, false);
        error_info = _is.readString(1, false);
        vList = (IPOStockExInfo[]) (IPOStockExInfo[]) _is.read(cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * One-element template array passed to read for tag 2; the decoder takes its single element as
     * the model for each record it builds.
     */
    static IPOStockExInfo[] cache_vList = new IPOStockExInfo[1];

    static {
        cache_vList[0] = new IPOStockExInfo();
    }
}
