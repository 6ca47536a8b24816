package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Level-2 login: user id and token bytes, encryption and auth type, client time. Fields 0 to 6.
 */
public final class HUserLoginReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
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
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        if (this.vUserId != null) {
            _os.a(this.vUserId, 1);
        }
        if (this.vToken != null) {
            _os.a(this.vToken, 2);
        }
        _os.a(this.shtEncryptType, 3);
        _os.a(this.eAuthType, 4);
        if (this.sCltTime != null) {
            _os.a(this.sCltTime, 5);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.vUserId = _is.a(cache_vUserId, 1, false);
        this.vToken = _is.a(cache_vToken, 2, false);
        this.shtEncryptType = _is.a(this.shtEncryptType, 3, false);
        this.eAuthType = _is.a(this.eAuthType, 4, false);
        this.sCltTime = _is.a(5, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
