/*
 * Holds one transaction record of six longs, a byte and a double, written at JCE tags 0 to 7. The
 * full constructor, writeTo and readFrom share one order, the tag order, which differs from the
 * alphabetical field declarations. HTransDataRsp decodes arrays of these through a default
 * instance kept as its template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTransaction extends JceStruct {
    public long lBargainNo;
    public long lBuyNo;
    public long lSellNo;
    public long lTime;
    public long lTradeNo;
    public long lVolume;
    public byte bType;
    public double dPrice;

    public HTransaction() {
        this.lTime = 0;
        this.lTradeNo = 0;
        this.bType = (byte) 0;
        this.dPrice = 0.0d;
        this.lVolume = 0;
        this.lBuyNo = 0;
        this.lSellNo = 0;
        this.lBargainNo = 0;
    }

    public HTransaction(long lTime, long lTradeNo, byte bType, double dPrice, long lVolume, long lBuyNo, long lSellNo, long lBargainNo) {
        this.lTime = lTime;
        this.lTradeNo = lTradeNo;
        this.bType = bType;
        this.dPrice = dPrice;
        this.lVolume = lVolume;
        this.lBuyNo = lBuyNo;
        this.lSellNo = lSellNo;
        this.lBargainNo = lBargainNo;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        // Tags here start at 0, unlike HTickData's 1 to 8, so the numbering must be copied per
        // struct rather than assumed.
        oos.write(this.lTime, 0);
        oos.write(this.lTradeNo, 1);
        // bType, a byte, is written with write(byte, int), matching cPrecise in HTickDataRsp. Its
        // read at number 2 uses read like the rest.
        oos.write(this.bType, 2);
        oos.write(this.dPrice, 3);
        oos.write(this.lVolume, 4);
        oos.write(this.lBuyNo, 5);
        oos.write(this.lSellNo, 6);
        oos.write(this.lBargainNo, 7);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        // Every read is optional and falls back to the current value, so a record missing tag 3
        // keeps dPrice at 0.0 when decoded into a new instance.
        this.lTime = ois.read(this.lTime, 0, false);
        this.lTradeNo = ois.read(this.lTradeNo, 1, false);
        this.bType = ois.read(this.bType, 2, false);
        this.dPrice = ois.read(this.dPrice, 3, false);
        this.lVolume = ois.read(this.lVolume, 4, false);
        this.lBuyNo = ois.read(this.lBuyNo, 5, false);
        this.lSellNo = ois.read(this.lSellNo, 6, false);
        this.lBargainNo = ois.read(this.lBargainNo, 7, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
