package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Reply with a code and a message. Both tags are always written and both are read with the flag
 * true, so errMsg goes out even when empty.
 */
public final class PushRsp extends JceStruct
{
    public int ret = 0;
    public String errMsg = "";

    public PushRsp()
    {
    }

    public PushRsp(int ret, String errMsg) {
        this.ret = ret;
        this.errMsg = errMsg;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(c _os)
    {
        _os.a(this._jce_double_precision_);
        _os.a(this.ret, 0);
        _os.a(this.errMsg, 1);
        _os.b();
    }

    public void readFrom(b _is)
    {
        _is.c();
        this.ret = _is.a(this.ret, 0, true);
        this.errMsg = _is.a(1, true);
        this._jce_double_precision_ = _is.b();
    }
}
