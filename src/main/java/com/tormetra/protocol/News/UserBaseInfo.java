package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

public final class UserBaseInfo extends JceStruct {

    /**
     * Sample map with one String entry, passed to the reader so tag 5 decodes as a
     * String-to-String map. exData itself stays null until it is set or read.
     */
    static Map<String, String> cache_exData = new HashMap();

    static {
        cache_exData.put("", "");
    }

    public String guid = "";
    public String xua = "";
    public String imei = "";
    public String mac = "";
    public String upId = "";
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

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.guid, 0);
        _os.a(this.xua, 1);
        // guid and xua are always written; imei, mac, upId and exData are skipped when null.
        if (this.imei != null) {
            _os.a(this.imei, 2);
        }

        if (this.mac != null) {
            _os.a(this.mac, 3);
        }

        if (this.upId != null) {
            _os.a(this.upId, 4);
        }

        if (this.exData != null) {
            _os.a(this.exData, 5);
        }

        _os.b();
    }

    public void readFrom(b _is) {
        _is.c();
        // Only guid and xua are read with the flag true; tags 2–5 may be absent.
        this.guid = _is.a(0, true);
        this.xua = _is.a(1, true);
        this.imei = _is.a(2, false);
        this.mac = _is.a(3, false);
        this.upId = _is.a(4, false);
        this.exData = ((Map) _is.a((Object) cache_exData, 5, false));
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
