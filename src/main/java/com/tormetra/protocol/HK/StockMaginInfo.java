package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Nine fields numbered 0 to 8. ModifyTime sits last at 8, after the array at 7, and both methods
 * follow that order.
 */
public final class StockMaginInfo extends JceStruct {

    public String stockName = "";
    public double totalmargin = 0.;
    public double raisemoney = 0.;
    public double subscribed = 0.;
    public double RateOver = 0.;
    public double RateForcast = 0.;
    public double MarginProportion = 0.;
    /**
     * Null by default, so writeTo skips number 7 until an array is assigned.
     */
    public MaginInfo[] vMaginInfo = null;
    public String ModifyTime = "";

    public StockMaginInfo() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.stockName) {
            _os.a(this.stockName, 0);
        }
        _os.a(this.totalmargin, 1);
        _os.a(this.raisemoney, 2);
        _os.a(this.subscribed, 3);
        _os.a(this.RateOver, 4);
        _os.a(this.RateForcast, 5);
        _os.a(this.MarginProportion, 6);
        if (null != this.vMaginInfo) {
            _os.a(this.vMaginInfo, 7);
        }
        if (null != this.ModifyTime) {
            _os.a(this.ModifyTime, 8);
        }
        _os.c();
    }

    static MaginInfo[] cache_vMaginInfo;

    static {
        // One-element array holding a fresh MaginInfo, built once at class load and passed to
        // every readFrom call. It is shared by all instances, so leave it unchanged.
        cache_vMaginInfo = new MaginInfo[1];
        MaginInfo tmp0 = new MaginInfo();
        cache_vMaginInfo[0] = tmp0;
    }

    @Override
    public void readFrom(b_2 _is) {
        _is.b();

        this.stockName = _is.a(0, false);

        this.totalmargin = _is.a(this.totalmargin, 1, false);

        this.raisemoney = _is.a(this.raisemoney, 2, false);

        this.subscribed = _is.a(this.subscribed, 3, false);

        this.RateOver = _is.a(this.RateOver, 4, false);

        this.RateForcast = _is.a(this.RateForcast, 5, false);

        this.MarginProportion = _is.a(this.MarginProportion, 6, false);

        this.vMaginInfo = (MaginInfo[]) _is.a(cache_vMaginInfo, 7, false);

        this.ModifyTime = _is.a(8, false);

        _jce_double_precision_ = _is.a();
    }

    /**
     * vMaginInfo is stored by reference, so changes the caller makes afterwards show up in this
     * object.
     */
    public StockMaginInfo(String stockName, double totalmargin, double raisemoney, double subscribed, double RateOver, double RateForcast, double MarginProportion, MaginInfo[] vMaginInfo, String ModifyTime) {
        this.stockName = stockName;
        this.totalmargin = totalmargin;
        this.raisemoney = raisemoney;
        this.subscribed = subscribed;
        this.RateOver = RateOver;
        this.RateForcast = RateForcast;
        this.MarginProportion = MarginProportion;
        this.vMaginInfo = vMaginInfo;
        this.ModifyTime = ModifyTime;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
