package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 行情代理登录信息
 */
public final class HProxyLoginReq extends JceStruct {
    /**
     * These are shared static instances passed to readFrom, so a change to them affects every
     * instance of this class.
     */
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static HUserLoginReq cache_stLogin = new HUserLoginReq();

    /**
     * 协议头
     */
    public HeaderInfo stHeader = null;
    /**
     * 用户登录信息
     */
    public HUserLoginReq stLogin = null;
    /**
     * 清除标志
     */
    public boolean bClearFlag = false;
    /**
     * 客户端连接号
     */
    public long lCltConId = 0L;

    public HProxyLoginReq() {
    }

    /**
     * Argument order follows field numbers 0 to 3.
     */
    public HProxyLoginReq(HeaderInfo stHeader, HUserLoginReq stLogin, boolean bClearFlag, long lCltConId) {
        this.stHeader = stHeader;
        this.stLogin = stLogin;
        this.bClearFlag = bClearFlag;
        this.lCltConId = lCltConId;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        // The header and login are skipped when null. bClearFlag and lCltConId are always written,
        // false and 0 included.
        if (this.stHeader != null) {
            _os.a(this.stHeader, 0);
        }
        if (this.stLogin != null) {
            _os.a(this.stLogin, 1);
        }
        _os.a(this.bClearFlag, 2);
        _os.a(this.lCltConId, 3);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stHeader = (HeaderInfo) _is.a(cache_stHeader, 0, false);
        this.stLogin = (HUserLoginReq) _is.a(cache_stLogin, 1, false);
        this.bClearFlag = _is.a(this.bClearFlag, 2, false);
        this.lCltConId = _is.a(this.lCltConId, 3, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
