package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * readFrom uses true for guid, xua, cmd, encrypted and cookie (numbers 0 to 4), and false for the
 * rest. guid and xua are written without a null check. The optional Strings deviceID, mac and upId
 * (5 to 7) are null-guarded.
 */
public final class UserBaseInfoReq extends JceStruct {
    static int cache_cmd = 0;
    public String guid;
    public String xua;
    public int cmd;
    public int encrypted;
    public int cookie;
    public String deviceID;
    public String mac;
    public String upId;
    public int passEncrypted;
    public int aeskeyEncrypted;

    /**
     * aeskeyEncrypted starts at 1, unlike every other int here, which starts at zero. A request
     * built without arguments carries 1 for number 9 unless the field is set.
     */
    public UserBaseInfoReq() {
        this.guid = "";
        this.xua = "";
        this.cmd = 0;
        this.encrypted = 0;
        this.cookie = 0;
        this.deviceID = "";
        this.mac = "";
        this.upId = "";
        this.passEncrypted = 0;
        this.aeskeyEncrypted = 1;
    }

    public UserBaseInfoReq(String guid, String xua, int cmd, int encrypted, int cookie, String deviceID, String mac, String upId, int passEncrypted, int aeskeyEncrypted) {
        this.guid = "";
        this.xua = "";
        this.cmd = 0;
        this.encrypted = 0;
        this.cookie = 0;
        this.deviceID = "";
        this.mac = "";
        this.upId = "";
        this.passEncrypted = 0;
        this.aeskeyEncrypted = 1;
        this.guid = guid;
        this.xua = xua;
        this.cmd = cmd;
        this.encrypted = encrypted;
        this.cookie = cookie;
        this.deviceID = deviceID;
        this.mac = mac;
        this.upId = upId;
        this.passEncrypted = passEncrypted;
        this.aeskeyEncrypted = aeskeyEncrypted;
    }

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.guid, 0);
        _os.a(this.xua, 1);
        _os.a(this.cmd, 2);
        _os.a(this.encrypted, 3);
        _os.a(this.cookie, 4);
        if (this.deviceID != null) {
            _os.a(this.deviceID, 5);
        }
        if (this.mac != null) {
            _os.a(this.mac, 6);
        }
        if (this.upId != null) {
            _os.a(this.upId, 7);
        }
        _os.a(this.passEncrypted, 8);
        _os.a(this.aeskeyEncrypted, 9);
        _os.b();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Numbers 0 to 4 are read with true, and 5 to 9 with false. The order matches writeTo.
     */
    public void readFrom(b _is) {
        _is.c();
        this.guid = _is.a(0, true);
        this.xua = _is.a(1, true);
        this.cmd = _is.a(this.cmd, 2, true);
        this.encrypted = _is.a(this.encrypted, 3, true);
        this.cookie = _is.a(this.cookie, 4, true);
        this.deviceID = _is.a(5, false);
        this.mac = _is.a(6, false);
        this.upId = _is.a(7, false);
        this.passEncrypted = _is.a(this.passEncrypted, 8, false);
        this.aeskeyEncrypted = _is.a(this.aeskeyEncrypted, 9, false);
        this._jce_double_precision_ = _is.b();
    }
}
