/*
 * Request whose only content is a HeaderInfo under tag 0; when stHeader is null, writeTo encodes
 * an empty struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 行情代理注册请求
 */
public final class HProxyRegReq extends JceStruct {
    /**
     * Prototype that lets read construct a HeaderInfo for tag 0; the decoded object replaces
     * stHeader outright.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();

    /**
     * 协议头
     */
    public HeaderInfo stHeader = null;

    public HProxyRegReq() {
    }

    public HProxyRegReq(HeaderInfo stHeader) {
        this.stHeader = stHeader;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Reads only tag 0, so this class takes no other tag from the stream.
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
