/*
 * Response carrying eType and fPrice under tags 0 and 1 and an HPriceAmount array under tag 2.
 * writeTo always emits the two numbers and leaves out vOrder when it is null. readFrom rebuilds
 * the array with the help of a static one-element prototype.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 价格档位委托明细返回
 */
public final class HPriceAmountRsp extends JceStruct {
    static int cache_eType = 0;
    /**
     * The single element only tells read the array's element type; the prototype is shared by
     * every instance and is never returned as data.
     */
    static HPriceAmount[] cache_vOrder = (HPriceAmount[]) new HPriceAmount[]{new HPriceAmount()};

    /**
     * 委托类型
     */
    public int eType = 0;
    /**
     * 委托价格
     */
    public float fPrice = 0.0F;
    /**
     * 委托列表
     */
    public HPriceAmount[] vOrder = null;

    public HPriceAmountRsp() {
    }

    public HPriceAmountRsp(int eType, float fPrice, HPriceAmount[] vOrder) {
        this.eType = eType;
        this.fPrice = fPrice;
        this.vOrder = vOrder;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.eType, 0);
        _os.write(this.fPrice, 1);
        if (this.vOrder != null) {
            _os.write(this.vOrder, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.eType = _is.read(this.eType, 0, false);
        this.fPrice = _is.read(this.fPrice, 1, false);
        // Tag 2 here must match the tag writeTo uses for vOrder; otherwise the encoded array is
        // never picked up.
        this.vOrder = (HPriceAmount[]) _is.read(cache_vOrder, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
