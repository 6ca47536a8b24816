/*
 * Holds a numeric result code and an error message and converts them to and from the tagged stream
 * form at tags 0 and 1. Both tags are written without a null check, and both are required when
 * read back.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.ret, 0);
        _os.write(this.errMsg, 1);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        this.ret = _is.read(this.ret, 0, true);
        this.errMsg = _is.readString(1, true);
        this._jce_double_precision_ = _is.endStruct();
    }
}
