/*
 * Packs an error number, an error message and an array of TodayDealRspInternet entries into a
 * tagged struct at tags 0, 1 and 2. A null message or array is left out on write, and readFrom
 * decodes the array through the static cache_vList.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryTodayDealRspInternet extends JceStruct{

    /**
     * 错误码
     */
    public int error_no = 0;
    
    /**
     * 错误信息
     */
    public String error_info = "";
    
    /**
     * TodayDealRspInternet列表
     */
    public TodayDealRspInternet[] vList = null;


    public QueryTodayDealRspInternet(){}
    public QueryTodayDealRspInternet(int error_no, String error_info, TodayDealRspInternet[] vList) {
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
        // cache_vList is passed in place of vList and the result is cast back to
        // TodayDealRspInternet[], so the read must yield an array of that element type.
        vList = (TodayDealRspInternet[]) is.read(cache_vList, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

    /**
     * Built once when the class loads, holding one default TodayDealRspInternet, and shared by
     * every instance that calls readFrom.
     */
    static TodayDealRspInternet[] cache_vList = new TodayDealRspInternet[1];
    static {
        cache_vList[0] = new TodayDealRspInternet();
    }
}
