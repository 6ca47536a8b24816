/*
 * Response structure holding one optional FBlockStockZT array on JCE tag 0. writeTo emits the
 * array only when it is non-null. readFrom reads it as optional and stores the precision reported
 * by endPrecision for later writes.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FBlkCurZTRsp extends JceStruct {
    // 读取时使用的类型模板
    static FBlockStockZT[] cache_vecStock;

    public FBlockStockZT[] vecStock = null;

    public FBlkCurZTRsp() {
    }

    public FBlkCurZTRsp(FBlockStockZT[] vecStock) {
        this.vecStock = vecStock;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.startPrecision(_jce_double_precision_);
        if (null != vecStock) {
            writer.write(vecStock, 0);
        }
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        vecStock = (FBlockStockZT[]) reader.read(cache_vecStock, 0, false);
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // The template is a one-element FBlockStockZT array whose default element gives the read
        // its element type.
        cache_vecStock = new FBlockStockZT[1];
        FBlockStockZT stock = new FBlockStockZT();
        ((FBlockStockZT[]) cache_vecStock)[0] = stock;
    }
}
