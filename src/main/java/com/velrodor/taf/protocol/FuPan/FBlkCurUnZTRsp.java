/*
 * Response structure wrapping one optional FBlockStockUnZT array on JCE tag 0. The array is
 * written only when it is non-null and read as optional, each inside a precision bracket, and the
 * read's precision is stored for reuse by writeTo.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkCurUnZTRsp extends JceStruct {
    // 读取时使用的类型模板
    static FBlockStockUnZT[] cache_vecStock;

    public FBlockStockUnZT[] vecStock = null;

    public FBlkCurUnZTRsp() {
    }

    public FBlkCurUnZTRsp(FBlockStockUnZT[] vecStock) {
        this.vecStock = vecStock;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.startPrecision(_jce_double_precision_);
        // A null array leaves tag 0 out entirely.
        if (null != vecStock) {
            writer.write(vecStock, 0);
        }
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        vecStock = (FBlockStockUnZT[]) reader.read(cache_vecStock, 0, false);
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // A one-element array holding a default FBlockStockUnZT gives the tag 0 read its element
        // type.
        cache_vecStock = new FBlockStockUnZT[1];
        FBlockStockUnZT stock = new FBlockStockUnZT();
        ((FBlockStockUnZT[]) cache_vecStock)[0] = stock;
    }
}
