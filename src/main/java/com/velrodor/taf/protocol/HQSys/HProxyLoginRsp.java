package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 代理登录信息返回
 */
public final class HProxyLoginRsp extends JceStruct {
    static HLoginInfo cache_stInfo = new HLoginInfo();
    static int cache_eStatus = 0;

    /**
     * 登录返回信息
     */
    public HLoginInfo stInfo = null;
    /**
     * 登录状态
     */
    public int eStatus = 0;
    /**
     * 返回状态描述
     */
    public String sMsg = "";

    public HProxyLoginRsp() {
    }

    public HProxyLoginRsp(HLoginInfo stInfo, int eStatus, String sMsg) {
        this.stInfo = stInfo;
        this.eStatus = eStatus;
        this.sMsg = sMsg;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (this.stInfo != null) {
            _os.a(this.stInfo, 0);
        }
        // eStatus at field 1 sits between two nullable fields and is always written. stInfo at 0
        // and sMsg at 2 are skipped when null.
        _os.a(this.eStatus, 1);
        if (this.sMsg != null) {
            _os.a(this.sMsg, 2);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.stInfo = (HLoginInfo) _is.a(cache_stInfo, 0, false);
        this.eStatus = _is.a(this.eStatus, 1, false);
        // sMsg is read by field number 2 alone, so its earlier value plays no part.
        this.sMsg = _is.a(2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
