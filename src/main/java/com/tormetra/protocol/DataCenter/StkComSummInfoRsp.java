/*
 * Summary response with eight fields under tags 0 to 7: a result code, an OrgInfo, an array of
 * PlateInfo, three strings, a StkMainIdx and an error message. writeTo writes iRet always and
 * every reference only when it is non-null. readFrom reads the same tags back in ascending order,
 * all optional, using three static templates for the nested struct and array fields. The static
 * block must have filled those templates before readFrom runs, which class initialization
 * guarantees.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkComSummInfoRsp extends JceStruct {
    /**
     * Templates for tags 1, 2 and 6, assigned in the static block and shared by all instances.
     */
    static OrgInfo cache_stOrgInfo;
    static PlateInfo[] cache_vPlateInfo;
    static StkMainIdx cache_stStkMainIdx;
    public int iRet = 0;
    public OrgInfo stOrgInfo = null;
    public PlateInfo[] vPlateInfo = null;
    public String sComIncInfoPro = "";
    public String sListDate = "";
    public String sProvName = "";
    public StkMainIdx stStkMainIdx = null;
    public String sErrorMsg = "";

    public StkComSummInfoRsp() {
    }

    public StkComSummInfoRsp(int iRet, OrgInfo stOrgInfo, PlateInfo[] vPlateInfo, String sComIncInfoPro, String sListDate, String sProvName, StkMainIdx stStkMainIdx, String sErrorMsg) {
        this.iRet = iRet;
        this.stOrgInfo = stOrgInfo;
        this.vPlateInfo = vPlateInfo;
        this.sComIncInfoPro = sComIncInfoPro;
        this.sListDate = sListDate;
        this.sProvName = sProvName;
        this.stStkMainIdx = stStkMainIdx;
        this.sErrorMsg = sErrorMsg;
    }

    /**
     * Tags run 0 to 7 in field order; readFrom must use the same numbers, so inserting a field
     * means giving it a new tag, not shifting the existing ones.
     */
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.iRet, 0);
        if (this.stOrgInfo != null) {
            oos.write(this.stOrgInfo, 1);
        }
        if (this.vPlateInfo != null) {
            oos.write(this.vPlateInfo, 2);
        }
        if (this.sComIncInfoPro != null) {
            oos.write(this.sComIncInfoPro, 3);
        }
        if (this.sListDate != null) {
            oos.write(this.sListDate, 4);
        }
        if (this.sProvName != null) {
            oos.write(this.sProvName, 5);
        }
        if (this.stStkMainIdx != null) {
            oos.write(this.stStkMainIdx, 6);
        }
        if (this.sErrorMsg != null) {
            oos.write(this.sErrorMsg, 7);
        }
        oos.endStruct();
    }

    /**
     * The three strings at tags 3 to 5 use readString, while the structs and the array are read
     * through their cache templates and cast back to their types.
     */
    public void readFrom(JceInputStream ios) {
        ios.beginStruct();
        this.iRet = ios.read(this.iRet, 0, false);
        this.stOrgInfo = (OrgInfo) ios.read(cache_stOrgInfo, 1, false);
        PlateInfo[] plateInfos = (PlateInfo[]) ios.read(cache_vPlateInfo, 2, false);
        this.vPlateInfo = plateInfos;
        this.sComIncInfoPro = ios.readString(3, false);
        this.sListDate = ios.readString(4, false);
        this.sProvName = ios.readString(5, false);
        this.stStkMainIdx = (StkMainIdx) ios.read(cache_stStkMainIdx, 6, false);
        this.sErrorMsg = ios.readString(7, false);
        this._jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    static {
        // Builds the OrgInfo and StkMainIdx templates plus a one-element PlateInfo array, whose
        // blank element gives ios.read the element type for tag 2.
        OrgInfo orgInfo = new OrgInfo();
        cache_stOrgInfo = orgInfo;
        PlateInfo[] plateInfos = new PlateInfo[1];
        cache_vPlateInfo = plateInfos;
        PlateInfo plateInfo = new PlateInfo();
        plateInfos[0] = plateInfo;
        cache_stStkMainIdx = new StkMainIdx();
    }
}
