/*
 * Packs an error code, an error message and an array of QueryTodayOrderInfo records into a tagged
 * struct at tags 0, 1 and 2. writeTo leaves out a null message or array, and readFrom decodes the
 * array by passing the static cache_vList to is.read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTodayOrderRsp extends JceStruct{

    /**
     * 错误代码
     */
    public int error_no = 0;
    
    /**
     * 错误详细信息
     */
    public String error_info = "";
    
    /**
     * 订单数据列表
     */
    public QueryTodayOrderInfo[] vList = null;


    public QueryTodayOrderRsp(){}
    public QueryTodayOrderRsp(int error_no, String error_info, QueryTodayOrderInfo[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(error_no, 0);
        if (null != error_info) {
            os.write(error_info, 1);
        }
        // vList defaults to null, so a response with no list produces no tag 2. An empty array is
        // not null, so it is still written.
        if (null != vList) {
            os.write(vList, 2);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        error_no = is.read(error_no, 0, false);
        error_info = is.readString(1, false);
        // The result is cast to QueryTodayOrderInfo[] and replaces vList, whatever vList held
        // before.
        vList = (QueryTodayOrderInfo[]) is.read(cache_vList, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

    /**
     * Built once at class load with one default QueryTodayOrderInfo and shared by every instance.
     */
    static QueryTodayOrderInfo[] cache_vList = new QueryTodayOrderInfo[1];
    static {
        cache_vList[0] = new QueryTodayOrderInfo();
    }
}
