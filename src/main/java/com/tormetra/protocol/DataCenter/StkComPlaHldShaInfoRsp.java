/*
 * Response that combines a result code with three nested parts and an error message, under tags 0
 * to 4: a ComInfo, an array of PlateInfo and a StkHolderShareInfo. writeTo writes the int always
 * and each reference only when non-null. readFrom decodes the same tags in the same order as
 * optional fields, using the static templates built at class load. Any new field needs a fresh tag
 * added to both methods, plus a template if it is a struct or array.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkComPlaHldShaInfoRsp extends JceStruct {
    /**
     * The three cache fields are templates for ios.read, set in the static block rather than at
     * declaration; they are shared by every instance.
     */
    static ComInfo cache_stComInfo;
    static PlateInfo[] cache_vPlateInfo;
    static StkHolderShareInfo cache_stHoldShareInfo;
    public int iRet = 0;
    public ComInfo stComInfo = null;
    public PlateInfo[] vPlateInfo = null;
    public StkHolderShareInfo stHoldShareInfo = null;
    public String sErrorMsg = "";

    public StkComPlaHldShaInfoRsp() {
    }

    public StkComPlaHldShaInfoRsp(int iRet, ComInfo stComInfo, PlateInfo[] vPlateInfo, StkHolderShareInfo stHoldShareInfo, String sErrorMsg) {
        this.iRet = iRet;
        this.stComInfo = stComInfo;
        this.vPlateInfo = vPlateInfo;
        this.stHoldShareInfo = stHoldShareInfo;
        this.sErrorMsg = sErrorMsg;
    }

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.iRet, 0);
        if (this.stComInfo != null) {
            oos.write(this.stComInfo, 1);
        }
        if (this.vPlateInfo != null) {
            oos.write(this.vPlateInfo, 2);
        }
        if (this.stHoldShareInfo != null) {
            oos.write(this.stHoldShareInfo, 3);
        }
        if (this.sErrorMsg != null) {
            oos.write(this.sErrorMsg, 4);
        }
        oos.endStruct();
    }

    /**
     * Tags are read in ascending order 0 to 4, the same order writeTo writes them.
     */
    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        this.iRet = ios.read(this.iRet, 0, false);
        this.stComInfo = (ComInfo) ios.read(cache_stComInfo, 1, false);
        PlateInfo[] plateInfos = (PlateInfo[]) ios.read(cache_vPlateInfo, 2, false);
        this.vPlateInfo = plateInfos;
        this.stHoldShareInfo = (StkHolderShareInfo) ios.read(cache_stHoldShareInfo, 3, false);
        this.sErrorMsg = ios.readString(4, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Builds all three templates once; the PlateInfo array gets one blank element so it
        // supplies an element type to ios.read for tag 2.
        ComInfo comInfo = new ComInfo();
        cache_stComInfo = comInfo;
        PlateInfo[] plateInfos = new PlateInfo[1];
        cache_vPlateInfo = plateInfos;
        PlateInfo plateInfo = new PlateInfo();
        plateInfos[0] = plateInfo;
        cache_stHoldShareInfo = new StkHolderShareInfo();
    }
}
