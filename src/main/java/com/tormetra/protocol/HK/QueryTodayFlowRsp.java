/*
 * Packs an error number, an error message and an array of QueryTodayFlowInfo records into a tagged
 * struct at tags 0, 1 and 2. A null message or array is left out on write, and readFrom decodes
 * the array through the static cache_vList.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTodayFlowRsp extends JceStruct{

    /**
     * 错误号
     */
    public int error_no = 0;
    
    /**
     * 错误信息
     */
    public String error_info = "";
    
    /**
     * vList列表
     */
    public QueryTodayFlowInfo[] vList = null;


    public QueryTodayFlowRsp(){}
    public QueryTodayFlowRsp(int error_no, String error_info, QueryTodayFlowInfo[] vList) {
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
        // The one-element cache_vList is passed in place of vList and the result is cast to
        // QueryTodayFlowInfo[]. vList is replaced by whatever the read returns.
        vList = (QueryTodayFlowInfo[]) is.read(cache_vList, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

    /**
     * Shared by all instances and filled once by the static block below.
     */
    static QueryTodayFlowInfo[] cache_vList = new QueryTodayFlowInfo[1];
    static {
        cache_vList[0] = new QueryTodayFlowInfo();
    }
}
