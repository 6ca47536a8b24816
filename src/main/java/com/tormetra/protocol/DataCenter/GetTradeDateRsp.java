package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class GetTradeDateRsp extends JceStruct {
    static int cache_ret = 0;
    /**
     * 读取字符串数组时使用的元素类型样本
     */
    static String[] cache_tradeDates = new String[1];

    static {
        // The single element is set to an empty string, so the sample is a one-element String[]
        // that holds no null.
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
    public void writeTo(c oS) {
        oS.a(_jce_double_precision_);
        oS.a(ret, 0);
        // A null array is skipped, while ret is always passed.
        if (null != tradeDates) {
            oS.a(tradeDates, 1);
        }

        oS.b();
    }

    @Override
    public void readFrom(b iS) {
        iS.c();
        // ret is read with true and tradeDates with false. The result is cast to String[], which
        // matches the type of the sample array.
        ret = iS.a(ret, 0, true);
        tradeDates = (String[]) iS.a(cache_tradeDates, 1, false);

        _jce_double_precision_ = iS.b();
    }

    @Override
    public void display(StringBuilder oS, int level) {
    }

}
