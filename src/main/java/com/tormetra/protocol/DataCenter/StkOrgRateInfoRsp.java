/*
 * Holds a rating reply made of a status code, a rate string, one BarChart, an array of RateInfo
 * and an error text, and moves it to and from a tagged stream with tags 0 to 4. Both methods keep
 * those tags in the same order.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkOrgRateInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sCurrThrMonRate = "";
    public BarChart stBarChart = null;
    public RateInfo[] vRateInfo = null;
    public String sErrorMsg = "";

    public StkOrgRateInfoRsp() {
    }

    public StkOrgRateInfoRsp(int iRet, String sCurrThrMonRate, BarChart stBarChart, RateInfo[] vRateInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.sCurrThrMonRate = sCurrThrMonRate;
        this.stBarChart = stBarChart;
        this.vRateInfo = vRateInfo;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        // Null members are left out of the output below; iRet is an int and is always written at
        // tag 0.
        _os.beginStruct(_jce_double_precision_);
        _os.write(iRet, 0);
        if (null != sCurrThrMonRate) {
            _os.write(sCurrThrMonRate, 1);
        }
        if (null != stBarChart) {
            _os.write(stBarChart, 2);
        }
        if (null != vRateInfo) {
            _os.write(vRateInfo, 3);
        }
        if (null != sErrorMsg) {
            _os.write(sErrorMsg, 4);
        }
        _os.endStruct();
    }

    /**
     * Shared static templates that give the reader the types for tags 2 and 3. They are never
     * filled with data, and changing them would affect every readFrom call.
     */
    static BarChart cache_stBarChart = new BarChart();
    static RateInfo[] cache_vRateInfo = new RateInfo[]{new RateInfo()};

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        iRet = _is.read(iRet, 0, false);
        sCurrThrMonRate = _is.readString(1, false);
        // The read result replaces the field, so a reply without tag 2 depends on what the stream
        // returns for an absent optional struct.
        stBarChart = (BarChart) _is.read(cache_stBarChart, 2, false);
        vRateInfo = (RateInfo[]) _is.read(cache_vRateInfo, 3, false);
        sErrorMsg = _is.readString(4, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
