/*
 * Request nesting a header and an HUserLoginReq under tags 0 and 1, followed by the boolean
 * bClearFlag and the long lCltConId under tags 2 and 3. writeTo writes the two nested structs only
 * when they are non-null, but always writes the boolean and the long. readFrom decodes the nested
 * structs through static prototypes and passes each primitive its current value.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 行情代理登录信息
 */
public final class HProxyLoginReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    /**
     * Prototype HUserLoginReq for tag 1, letting read build the nested login struct; it is shared
     * by all instances.
     */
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

    public HProxyLoginReq(HeaderInfo stHeader, HUserLoginReq stLogin, boolean bClearFlag, long lCltConId) {
        this.stHeader = stHeader;
        this.stLogin = stLogin;
        this.bClearFlag = bClearFlag;
        this.lCltConId = lCltConId;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.stLogin != null) {
            _os.write(this.stLogin, 1);
        }
        // bClearFlag and lCltConId are written even at their false and 0 defaults, so a receiver
        // cannot tell an unset value from an explicit one.
        _os.write(this.bClearFlag, 2);
        _os.write(this.lCltConId, 3);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // The decoded login struct replaces stLogin outright; nothing from an earlier stLogin is
        // merged into it.
        this.stLogin = (HUserLoginReq) _is.read(cache_stLogin, 1, false);
        this.bClearFlag = _is.read(this.bClearFlag, 2, false);
        this.lCltConId = _is.read(this.lCltConId, 3, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
