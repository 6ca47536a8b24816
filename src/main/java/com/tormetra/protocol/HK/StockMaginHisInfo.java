package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class StockMaginHisInfo extends JceStruct {

    public String StartDate = "";
    public String EndDate = "";
    public double raisemoney = 0.;
    /**
     * Starts null, so writeTo skips number 3 on a default instance.
     */
    public MaginHisInfo[] vMaginHisInfo = null;

    public StockMaginHisInfo() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.StartDate) {
            _os.a(this.StartDate, 0);
        }
        if (null != this.EndDate) {
            _os.a(this.EndDate, 1);
        }
        _os.a(this.raisemoney, 2);
        if (null != this.vMaginHisInfo) {
            _os.a(this.vMaginHisInfo, 3);
        }
        _os.c();
    }

    static MaginHisInfo[] cache_vMaginHisInfo;

    static {
        // One-element array holding a fresh MaginHisInfo, built once at class load and shared by
        // every readFrom call. Do not change it.
        cache_vMaginHisInfo = new MaginHisInfo[1];
        MaginHisInfo tmp0 = new MaginHisInfo();
        cache_vMaginHisInfo[0] = tmp0;
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();

        this.StartDate = _is.a(0, false);

        this.EndDate = _is.a(1, false);

        this.raisemoney = _is.a(this.raisemoney, 2, false);

        // The cast must match the element type of cache_vMaginHisInfo.
        this.vMaginHisInfo = (MaginHisInfo[]) _is.a(cache_vMaginHisInfo, 3, false);

        _jce_double_precision_ = _is.a();
    }

    public StockMaginHisInfo(String StartDate, String EndDate, double raisemoney, MaginHisInfo[] vMaginHisInfo) {
        this.StartDate = StartDate;
        this.EndDate = EndDate;
        this.raisemoney = raisemoney;
        this.vMaginHisInfo = vMaginHisInfo;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
