/*
 * Carries the reply to a history query: an error code, an error text and an array of
 * QueryHistoryTradeInfo rows under tags 0, 1 and 2. Decoding the array relies on the static
 * cache_vList prototype to tell the stream which element type to build.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * server reponse
 *
 */
public final class QueryHistoryTradeRsp extends JceStruct {
    public int error_no;

    /**
     * 服务端查询产生错误信息
     * 客户端自行定义其含义
     */
    public String error_info;

    public QueryHistoryTradeInfo[] vList;

    public QueryHistoryTradeRsp() {
        this.error_no = 0;
        this.error_info = "";
        // vList starts null, so a default response writes only tag 0 holding 0 and tag 1 holding
        // the empty string, with no tag 2.
        this.vList = null;
    }

    public QueryHistoryTradeRsp(int error_no, String error_info, QueryHistoryTradeInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(error_no, 0);
        if (error_info != null) {
            _os.write(error_info, 1);
        }
        if (vList != null) {
            _os.write(vList, 2);
        }
        _os.endStruct();
    }
    /**
     * Static and shared by all instances: a one-element array whose element is set once in the
     * static block, used as the element sample in readFrom.
     */
    static QueryHistoryTradeInfo[] cache_vList = new QueryHistoryTradeInfo[1];

    static {
        cache_vList[0] = new QueryHistoryTradeInfo();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        this.vList = (QueryHistoryTradeInfo[])_is.read((JceStruct[])cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
