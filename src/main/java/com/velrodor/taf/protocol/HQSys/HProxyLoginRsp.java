/*
 * Response of an HLoginInfo, the int eStatus and the sMsg string under tags 0 to 2. writeTo leaves
 * out stInfo and sMsg when they are null but always writes eStatus. readFrom reads the three tags
 * back in the same order, building stInfo from a static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (this.stInfo != null) {
            _os.write(this.stInfo, 0);
        }
        // eStatus is written unconditionally, so tag 1 is present even when both neighbouring
        // optional fields are missing.
        _os.write(this.eStatus, 1);
        if (this.sMsg != null) {
            _os.write(this.sMsg, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stInfo = (HLoginInfo) _is.read(cache_stInfo, 0, false);
        this.eStatus = _is.read(this.eStatus, 1, false);
        // sMsg comes from readString with no fallback argument, so its empty initializer has no
        // effect on what is read.
        this.sMsg = _is.readString(2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
