/*
 * Encodes client identity strings and an extra string-to-string map as a JCE struct under tags 0
 * to 5. guid and xua, at tags 0 and 1, are written unconditionally and required on read. The other
 * four fields are optional and are skipped on write when null. The static cache_exData map is
 * shared by all instances and only tells readFrom the key and value types of tag 5.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class UserBaseInfo extends JceStruct {

    static Map<String, String> cache_exData = new HashMap();

    static {
        cache_exData.put("", "");
    }

    public String guid = "";
    public String xua = "";
    public String imei = "";
    public String mac = "";
    public String upId = "";
    /**
     * Null by default, so nothing is written at tag 5 unless a map is supplied.
     */
    public Map<String, String> exData = null;

    public UserBaseInfo() {
    }

    public UserBaseInfo(String guid, String xua, String imei, String mac, String upId, Map<String, String> exData) {
        this.guid = guid;
        this.xua = xua;
        this.imei = imei;
        this.mac = mac;
        this.upId = upId;
        this.exData = exData;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.guid, 0);
        _os.write(this.xua, 1);
        if (this.imei != null) {
            _os.write(this.imei, 2);
        }

        if (this.mac != null) {
            _os.write(this.mac, 3);
        }

        if (this.upId != null) {
            _os.write(this.upId, 4);
        }

        if (this.exData != null) {
            _os.write(this.exData, 5);
        }

        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.guid = _is.readString(0, true);
        this.xua = _is.readString(1, true);
        this.imei = _is.readString(2, false);
        this.mac = _is.readString(3, false);
        this.upId = _is.readString(4, false);
        this.exData = ((Map) _is.read((Object) cache_exData, 5, false));
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
