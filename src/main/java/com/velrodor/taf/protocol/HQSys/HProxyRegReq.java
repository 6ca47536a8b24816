package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 行情代理注册请求
 */
public final class HProxyRegReq extends JceStruct {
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
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // The header is the only field. When it is null, nothing follows the precision setting
        // written first.
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
