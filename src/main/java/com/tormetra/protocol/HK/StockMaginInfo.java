/*
 * Holds a name, six doubles, an array of MaginInfo and a ModifyTime string under tags 0 to 8 in
 * declaration order. writeTo always writes the six doubles, even at 0, but skips the name, the
 * array and the time string when they are null. readFrom uses the same tags and reads the array
 * through a static one-element template, casting the result back.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StockMaginInfo extends JceStruct {

    public String stockName = "";
    public double totalmargin = 0.;
    public double raisemoney = 0.;
    public double subscribed = 0.;
    public double RateOver = 0.;
    public double RateForcast = 0.;
    public double MarginProportion = 0.;
    public MaginInfo[] vMaginInfo = null;
    public String ModifyTime = "";

    public StockMaginInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.stockName) {
            _os.write(this.stockName, 0);
        }
        // Doubles have no null state, so tags 1 to 6 appear in every output, and an unset double
        // is written the same as a real 0.
        _os.write(this.totalmargin, 1);
        _os.write(this.raisemoney, 2);
        _os.write(this.subscribed, 3);
        _os.write(this.RateOver, 4);
        _os.write(this.RateForcast, 5);
        _os.write(this.MarginProportion, 6);
        if (null != this.vMaginInfo) {
            _os.write(this.vMaginInfo, 7);
        }
        if (null != this.ModifyTime) {
            _os.write(this.ModifyTime, 8);
        }
        _os.endStruct();
    }

    /**
     * One template serves all instances and is created in the static block below; it is the
     * argument to read for tag 7, not the vMaginInfo field.
     */
    static MaginInfo[] cache_vMaginInfo;

    static {
        cache_vMaginInfo = new MaginInfo[1];
        MaginInfo tmp0 = new MaginInfo();
        cache_vMaginInfo[0] = tmp0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        this.stockName = _is.readString(0, false);

        this.totalmargin = _is.read(this.totalmargin, 1, false);

        this.raisemoney = _is.read(this.raisemoney, 2, false);

        this.subscribed = _is.read(this.subscribed, 3, false);

        this.RateOver = _is.read(this.RateOver, 4, false);

        this.RateForcast = _is.read(this.RateForcast, 5, false);

        this.MarginProportion = _is.read(this.MarginProportion, 6, false);

        // vMaginInfo is replaced by whatever array read returns, cast to MaginInfo[].
        this.vMaginInfo = (MaginInfo[]) _is.read(cache_vMaginInfo, 7, false);

        this.ModifyTime = _is.readString(8, false);

        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Arguments are stored as given, the array by reference.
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
