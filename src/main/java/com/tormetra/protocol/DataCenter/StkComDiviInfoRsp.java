/*
 * Response that carries a result code, an array of StkComDiviInfo records and an error message
 * under tags 0, 1 and 2. writeTo skips any null reference, and readFrom reads every tag as
 * optional. A static block builds the array template that readFrom hands to the stream, before any
 * instance can be read.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkComDiviInfoRsp extends JceStruct {
    /**
     * Set once by the static block to a one-element array holding a blank StkComDiviInfo, which
     * ios.read uses as the shape of the list at tag 1.
     */
    static StkComDiviInfo[] cache_vStkComDiviInfo;
    public int iRet = 0;
    public StkComDiviInfo[] vStkComDiviInfo = null;
    public String sErrorMsg = "";

    public StkComDiviInfoRsp() {
    }

    public StkComDiviInfoRsp(int iRet, StkComDiviInfo[] vStkComDiviInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.vStkComDiviInfo = vStkComDiviInfo;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.iRet, 0);
        if (this.vStkComDiviInfo != null) {
            oos.write(this.vStkComDiviInfo, 1);
        }
        if (this.sErrorMsg != null) {
            oos.write(this.sErrorMsg, 2);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        // The current iRet is passed as the default, so on a freshly built object an absent tag
        // leaves it at 0.
        this.iRet = ios.read(this.iRet, 0, false);
        StkComDiviInfo[] infos = (StkComDiviInfo[]) ios.read(cache_vStkComDiviInfo, 1, false);
        this.vStkComDiviInfo = infos;
        this.sErrorMsg = ios.readString(2, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Runs at class load, before any readFrom, so cache_vStkComDiviInfo is never null when it
        // reaches ios.read; slot 0 gets a real object so the template carries an element, not only
        // an array type.
        StkComDiviInfo[] infos = new StkComDiviInfo[1];
        cache_vStkComDiviInfo = infos;
        StkComDiviInfo stkComDiviInfo = new StkComDiviInfo();
        infos[0] = stkComDiviInfo;
    }
}
