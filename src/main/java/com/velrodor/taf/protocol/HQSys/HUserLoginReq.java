/*
 * Encodes a login request: an optional header, user id and token as raw byte arrays, an encryption
 * type short, an auth type int and a client time string under tags 0 to 5. Null references are
 * skipped on write and primitives always go out. readFrom takes each tag back in the same order.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Level-2 login: user id and token bytes, encryption and auth type, client time. Fields 0 to 6.
 */
public final class HUserLoginReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * One-byte prototype arrays passed to read so it selects the byte-array overload for tags 1
     * and 2.
     */
    static byte[] cache_vUserId = new byte[]{(byte) 0};
    static byte[] cache_vToken = new byte[]{(byte) 0};

    public HeaderInfo stHeader = null;
    public byte[] vUserId = null;
    public byte[] vToken = null;
    public short shtEncryptType = 0;
    public int eAuthType = 0;
    public String sCltTime = "";

    public HUserLoginReq() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // The user id and token are sent as byte arrays, not strings, so a caller holding text
        // must turn it into bytes before setting these fields.
        if (this.vUserId != null) {
            _os.write(this.vUserId, 1);
        }
        if (this.vToken != null) {
            _os.write(this.vToken, 2);
        }
        _os.write(this.shtEncryptType, 3);
        _os.write(this.eAuthType, 4);
        if (this.sCltTime != null) {
            _os.write(this.sCltTime, 5);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // No cast is needed because this overload of read returns byte[] directly.
        this.vUserId = _is.read(cache_vUserId, 1, false);
        this.vToken = _is.read(cache_vToken, 2, false);
        this.shtEncryptType = _is.read(this.shtEncryptType, 3, false);
        this.eAuthType = _is.read(this.eAuthType, 4, false);
        this.sCltTime = _is.readString(5, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
