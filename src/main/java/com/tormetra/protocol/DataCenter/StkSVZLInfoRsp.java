/*
 * Holds a reply made of a status code, an end date, an array of TermHoldStat and an error text,
 * and moves it to and from a tagged stream. The field order and tags 0 to 3 are the same in both
 * directions.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

public final class StkSVZLInfoRsp extends JceStruct {
    public int iRet = 0;
    public String sEndDate = "";
    public TermHoldStat[] vTermHoldStat = null;
    public String sErrorMsg = "";

    public StkSVZLInfoRsp() {
    }

    public StkSVZLInfoRsp(int iRet, String sEndDate, TermHoldStat[] vTermHoldStat, String sErrorMsg) {
        this.iRet = iRet;
        this.sEndDate = sEndDate;
        this.vTermHoldStat = vTermHoldStat;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iRet, 0);
        if (null != sEndDate) {
            _os.write(sEndDate, 1);
        }
        // Each TermHoldStat element is written through its own writeTo, so its nested map goes out
        // as part of tag 2.
        if (null != vTermHoldStat) {
            _os.write(vTermHoldStat, 2);
        }
        if (null != sErrorMsg) {
            _os.write(sErrorMsg, 3);
        }
        _os.endStruct();
    }

    /**
     * One-element array kept only so the reader knows the element type for tag 2. It is shared
     * across instances.
     */
    static TermHoldStat[] cache_vTermHoldStat = new TermHoldStat[]{new TermHoldStat()};

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        iRet = _is.read(iRet, 0, false);
        sEndDate = _is.readString(1, false);
        vTermHoldStat = (TermHoldStat[]) _is.read(cache_vTermHoldStat, 2, false);
        sErrorMsg = _is.readString(3, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
