/*
 * Decodes a result code, an error message and a map from string keys to StkBasicInfo under tags 0
 * to 2, and encodes them under the same tags.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Result code, message and the basic info by code. Fields 0 to 2.
 */
public final class StkBasicInfoRsp extends JceStruct {
    /**
     * Static prototype map shared by every instance; the static block gives it one entry, so read
     * receives a String key and a StkBasicInfo value as samples of the types the result is cast
     * to.
     */
    static Map<String, StkBasicInfo> cache_mStockBasic = new HashMap<>();

    static {
        cache_mStockBasic.put("", new StkBasicInfo());
    }

    public int iRet = 0;
    public String sErrorMsg = "";
    public Map<String, StkBasicInfo> mStockBasic = null;

    public StkBasicInfoRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.iRet, 0);
        if (this.sErrorMsg != null) {
            _os.write(this.sErrorMsg, 1);
        }
        // A null map leaves tag 2 out of the output, while iRet is written in every case.
        if (this.mStockBasic != null) {
            _os.write(this.mStockBasic, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.iRet = _is.read(this.iRet, 0, false);
        this.sErrorMsg = _is.readString(1, false);
        this.mStockBasic = (Map<String, StkBasicInfo>) _is.read((Object) cache_mStockBasic, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
