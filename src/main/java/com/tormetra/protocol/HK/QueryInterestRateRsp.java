/*
 * Response struct with a result code, a message and an array of QueryInterestRateInfo records
 * under tags 0, 1 and 2. writeTo and readFrom share the tag order, and readFrom depends on the
 * static cache_vList template for the element type of tag 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 基准利率返回
 */
public final class QueryInterestRateRsp extends JceStruct {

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
    public QueryInterestRateInfo[] vList = null;

    public QueryInterestRateRsp() {
    }

    public QueryInterestRateRsp(int error_no, String error_info, QueryInterestRateInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * error_no is always written; the message and the list are omitted when null, which a reader
     * cannot tell apart from a server that never set them.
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
        vList = (QueryInterestRateInfo[]) (QueryInterestRateInfo[]) _is.read(cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Template array for tag 2, filled once in the static block with a default
     * QueryInterestRateInfo for the decoder to model records on.
     */
    static QueryInterestRateInfo[] cache_vList = new QueryInterestRateInfo[1];

    static {
        cache_vList[0] = new QueryInterestRateInfo();
    }
}
