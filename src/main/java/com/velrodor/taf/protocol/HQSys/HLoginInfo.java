/*
 * Login record with a user id and four more strings (tags 1 to 5), a connection id, client type
 * and delete flag (tags 6 to 8), a nested HUserRight (tag 9), an auth type (tag 10) and two more
 * strings (tags 11 and 12). writeTo skips any null string or null HUserRight; tag 0 is never used.
 * readFrom decodes every tag as optional and mirrors the write order tag for tag. Strings are read
 * with readString, and primitives with their current value as the fallback.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HLoginInfo extends JceStruct {
    public String sUserId = "";

    public String sRd = "";

    public String sPermission = "";

    public String sSsoTime = "";

    public String sCltTime = "";

    public long lCltConId = 0L;

    public int eCltType = 0;

    public short shtDelFlag = 0;

    public HUserRight stUserRight = null;

    /**
     * Starts at 1 rather than 0, so a default-built instance writes 1 at tag 10. A fresh object
     * that decodes a stream without tag 10 keeps 1.
     */
    public int eAuthType = 1;

    public String sSvrId = "";

    public String sGuid = "";

    public HLoginInfo() {
    }

    public HLoginInfo(String sUserId, String sRd, String sPermission, String sSsoTime, String sCltTime, long lCltConId, int eCltType, short shtDelFlag, HUserRight stUserRight, int eAuthType, String sSvrId, String sGuid) {
        this.sUserId = sUserId;
        this.sRd = sRd;
        this.sPermission = sPermission;
        this.sSsoTime = sSsoTime;
        this.sCltTime = sCltTime;
        this.lCltConId = lCltConId;
        this.eCltType = eCltType;
        this.shtDelFlag = shtDelFlag;
        this.stUserRight = stUserRight;
        this.eAuthType = eAuthType;
        this.sSvrId = sSvrId;
        this.sGuid = sGuid;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.sUserId) {
            _os.write(this.sUserId, 1);
        }
        if (null != this.sRd) {
            _os.write(this.sRd, 2);
        }
        if (null != this.sPermission) {
            _os.write(this.sPermission, 3);
        }
        if (null != this.sSsoTime) {
            _os.write(this.sSsoTime, 4);
        }
        if (null != this.sCltTime) {
            _os.write(this.sCltTime, 5);
        }
        // Primitives are written even at their defaults, so tags 6, 7, 8 and 10 always appear in
        // the output.
        _os.write(this.lCltConId, 6);
        _os.write(this.eCltType, 7);
        _os.write(this.shtDelFlag, 8);
        if (null != this.stUserRight) {
            _os.write(this.stUserRight, 9);
        }
        _os.write(this.eAuthType, 10);
        if (null != this.sSvrId) {
            _os.write(this.sSvrId, 11);
        }
        if (null != this.sGuid) {
            _os.write(this.sGuid, 12);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static int cache_eCltType = 0;

    /**
     * Shared static template that the stream reads against for tag 9, built once at class load.
     */
    static HUserRight cache_stUserRight = new HUserRight();
    static int cache_eAuthType = 0;

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Unlike the primitive reads, readString takes no fallback argument; the stream decides
        // what an absent tag yields.
        this.sUserId = _is.readString(1, false);
        this.sRd = _is.readString(2, false);
        this.sPermission = _is.readString(3, false);
        this.sSsoTime = _is.readString(4, false);
        this.sCltTime = _is.readString(5, false);
        this.lCltConId = _is.read(this.lCltConId, 6, false);
        this.eCltType = _is.read(this.eCltType, 7, false);
        this.shtDelFlag = _is.read(this.shtDelFlag, 8, false);
        // The cast narrows the stream's result to HUserRight, the type of the template passed in
        // for tag 9.
        this.stUserRight = (HUserRight) _is.read(cache_stUserRight, 9, false);
        this.eAuthType = _is.read(this.eAuthType, 10, false);
        this.sSvrId = _is.readString(11, false);
        this.sGuid = _is.readString(12, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
