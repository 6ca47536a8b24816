/*
 * Request of a header, an sProxyAddr string and the int iActiveCount under tags 0 to 2. writeTo
 * leaves out the header and the address when they are null but always emits the count. readFrom
 * decodes the header through a static prototype, the address with readString, and the count with
 * its current value passed in.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 代理统计
 */
public final class HProxyStatReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();

    /**
     * 协议头
     */
    public HeaderInfo stHeader = null;
    /**
     * 代理地址
     */
    public String sProxyAddr = "";
    /**
     * 当前活动客户端连接数量
     */
    public int iActiveCount = 0;

    public HProxyStatReq() {
    }

    /**
     * Stores the arguments as given; a null sProxyAddr is accepted and makes writeTo skip tag 1.
     */
    public HProxyStatReq(HeaderInfo stHeader, String sProxyAddr, int iActiveCount) {
        this.stHeader = stHeader;
        this.sProxyAddr = sProxyAddr;
        this.iActiveCount = iActiveCount;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sProxyAddr != null) {
            _os.write(this.sProxyAddr, 1);
        }
        // iActiveCount has no range check here; a negative value is encoded exactly as given.
        _os.write(this.iActiveCount, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        this.sProxyAddr = _is.readString(1, false);
        this.iActiveCount = _is.read(this.iActiveCount, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
