/*
 * Encodes and decodes a ten-field request under tags 0 to 9. guid and xua are Strings written with
 * no null check, deviceID, mac and upId are skipped when null, and the ints are always written.
 * Tags 0 to 4 are read with true as the flag and tags 5 to 9 with false.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
     * Every int defaults to 0 except aeskeyEncrypted, which starts at 1 in both constructors, so a
     * default-built request writes 1 under tag 9.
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

    /**
     * Defaults are set first and then replaced by the arguments, so aeskeyEncrypted takes the
     * argument rather than 1; a null guid or xua is stored as given and reaches the unguarded
     * writes.
     */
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

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.guid, 0);
        _os.write(this.xua, 1);
        _os.write(this.cmd, 2);
        _os.write(this.encrypted, 3);
        _os.write(this.cookie, 4);
        if (this.deviceID != null) {
            _os.write(this.deviceID, 5);
        }
        if (this.mac != null) {
            _os.write(this.mac, 6);
        }
        if (this.upId != null) {
            _os.write(this.upId, 7);
        }
        _os.write(this.passEncrypted, 8);
        _os.write(this.aeskeyEncrypted, 9);
        _os.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.guid = _is.readString(0, true);
        this.xua = _is.readString(1, true);
        this.cmd = _is.read(this.cmd, 2, true);
        this.encrypted = _is.read(this.encrypted, 3, true);
        this.cookie = _is.read(this.cookie, 4, true);
        this.deviceID = _is.readString(5, false);
        this.mac = _is.readString(6, false);
        this.upId = _is.readString(7, false);
        // passEncrypted and aeskeyEncrypted are read with false, and their current values, 0 and 1
        // after construction, are passed in with the tag.
        this.passEncrypted = _is.read(this.passEncrypted, 8, false);
        this.aeskeyEncrypted = _is.read(this.aeskeyEncrypted, 9, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
