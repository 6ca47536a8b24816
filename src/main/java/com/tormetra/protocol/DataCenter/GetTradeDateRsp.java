/*
 * Returns an error code on tag 0 and an optional array of trading-date strings on tag 1. readFrom
 * passes the static sample array so the stream knows which element type to decode, then casts the
 * result to String[].
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetTradeDateRsp extends JceStruct {
    static int cache_ret = 0;
    /**
     * 读取字符串数组时使用的元素类型样本
     */
    static String[] cache_tradeDates = new String[1];

    static {
        // The sample's single element is a non-null String, so the reader has an instance to take
        // the element type from.
        cache_tradeDates[0] = "";
    }

    /**
     * 错误码
     */
    public int ret = 0;
    /**
     * 交易日期
     */
    public String[] tradeDates = null;

    public GetTradeDateRsp() {
    }

    public GetTradeDateRsp(int ret, String[] tradeDates) {
        this.ret = ret;
        this.tradeDates = tradeDates;
    }

    @Override
    public void writeTo(JceOutputStream oS) {
        oS.beginStruct(_jce_double_precision_);
        oS.write(ret, 0);
        // A null array leaves tag 1 out entirely, which readFrom accepts because tag 1 is not
        // required; ret on tag 0 is required.
        if (null != tradeDates) {
            oS.write(tradeDates, 1);
        }

        oS.endStruct();
    }

    @Override
    public void readFrom(JceInputStream iS) {
        iS.beginStruct();
        ret = iS.read(ret, 0, true);
        tradeDates = (String[]) iS.read(cache_tradeDates, 1, false);

        _jce_double_precision_ = iS.endStruct();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
