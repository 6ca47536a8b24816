/*
 * Request of five fields under tags 0 to 4: a header, the sCode string, a float fPrice, and two
 * ints, eType and ePushFlag. writeTo skips stHeader and sCode when they are null but always writes
 * the three numbers. readFrom decodes the same tags in the same order, building the header from a
 * static prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 价格档位委托明细请求
 */
public final class HPriceAmountReq extends JceStruct {
    static HeaderInfo cache_stHeader = new HeaderInfo();
    static int cache_eType = 0;
    static int cache_ePushFlag = 0;

    /**
     * 协议头
     */
    public HeaderInfo stHeader = null;
    /**
     * 证券代码
     */
    public String sCode = "";
    /**
     * 委托价格
     */
    public float fPrice = 0.0F;
    /**
     * 委托类型
     */
    public int eType = 0;
    /**
     * 推送标志
     */
    public int ePushFlag = 0;

    public HPriceAmountReq() {
    }

    /**
     * Keeps the given stHeader reference without copying it, so later changes to that object show
     * up in what writeTo encodes.
     */
    public HPriceAmountReq(HeaderInfo stHeader, String sCode, float fPrice, int eType, int ePushFlag) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.fPrice = fPrice;
        this.eType = eType;
        this.ePushFlag = ePushFlag;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        // fPrice is a float here and in HPriceAmountRsp, so a price is reduced to float precision
        // before it is encoded.
        _os.write(this.fPrice, 2);
        _os.write(this.eType, 3);
        _os.write(this.ePushFlag, 4);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // readString is given no fallback value, so the empty-string initializer of sCode has no
        // effect on what is read.
        this.sCode = _is.readString(1, false);
        this.fPrice = _is.read(this.fPrice, 2, false);
        this.eType = _is.read(this.eType, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
