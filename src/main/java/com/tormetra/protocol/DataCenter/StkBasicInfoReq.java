/*
 * Builds a request from a string at tag 0, an array of StkCodeInfo structs at tag 1 and a string
 * array at tag 2; readFrom restores them from the same tags, using static prototype arrays for the
 * element types.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Basic info request by codes and by organisation codes. Fields 0 to 2.
 */
public final class StkBasicInfoReq extends JceStruct {
    /**
     * Static one-element prototypes shared by all instances, passed to read as samples of the
     * element types the results are cast to; they are never written.
     */
    static StkCodeInfo[] cache_vStkCodeInfo = new StkCodeInfo[]{new StkCodeInfo()};
    static String[] cache_vOrgUniCode = new String[]{""};

    public String sBusId = "";
    public StkCodeInfo[] vStkCodeInfo = null;
    public String[] vOrgUniCode = null;

    public StkBasicInfoReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.sBusId != null) {
            _os.write(this.sBusId, 0);
        }
        // Both arrays default to null and are written only once set, so a request with neither
        // array carries just sBusId.
        if (this.vStkCodeInfo != null) {
            _os.write(this.vStkCodeInfo, 1);
        }
        if (this.vOrgUniCode != null) {
            _os.write(this.vOrgUniCode, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.sBusId = _is.readString(0, false);
        this.vStkCodeInfo = (StkCodeInfo[]) _is.read(cache_vStkCodeInfo, 1, false);
        this.vOrgUniCode = (String[]) _is.read(cache_vOrgUniCode, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
