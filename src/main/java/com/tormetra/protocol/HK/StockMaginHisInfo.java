/*
 * Bundles two strings, a double and an array of MaginHisInfo under tags 0 to 3. writeTo nests the
 * array under tag 3 when it is not null, and readFrom gets it back by passing a shared one-element
 * template array and casting the result.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StockMaginHisInfo extends JceStruct {

    public String StartDate = "";
    public String EndDate = "";
    public double raisemoney = 0.;
    public MaginHisInfo[] vMaginHisInfo = null;

    public StockMaginHisInfo() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.StartDate) {
            _os.write(this.StartDate, 0);
        }
        if (null != this.EndDate) {
            _os.write(this.EndDate, 1);
        }
        _os.write(this.raisemoney, 2);
        if (null != this.vMaginHisInfo) {
            _os.write(this.vMaginHisInfo, 3);
        }
        _os.endStruct();
    }

    /**
     * This static template is shared by all instances and built once, when the class loads, with
     * one default MaginHisInfo element.
     */
    static MaginHisInfo[] cache_vMaginHisInfo;

    static {
        cache_vMaginHisInfo = new MaginHisInfo[1];
        MaginHisInfo tmp0 = new MaginHisInfo();
        cache_vMaginHisInfo[0] = tmp0;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        this.StartDate = _is.readString(0, false);

        this.EndDate = _is.readString(1, false);

        this.raisemoney = _is.read(this.raisemoney, 2, false);

        // The result is cast to MaginHisInfo[] and replaces vMaginHisInfo outright; the field's
        // old array is not passed to read.
        this.vMaginHisInfo = (MaginHisInfo[]) _is.read(cache_vMaginHisInfo, 3, false);

        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * The array is kept by reference, not copied.
     */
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
