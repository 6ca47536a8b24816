/*
 * Carries one tick's eight numeric fields (two shorts, two doubles, two longs and two ints) and
 * maps them to tags 1 through 8 of a JCE struct. The full constructor, writeTo and readFrom all
 * use the same field order, which is the tag order, while the field declarations are sorted by
 * name instead. HTickDataRsp decodes arrays of these, using a default instance as its element
 * template.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HTickData extends JceStruct {
    public double dAvgPrice;
    public double fNowPrice;
    public int iTime;
    public int iTradeNum;
    public short shtInOutFlag;
    public short shtMinute;
    public long uiFrontTrans;
    public long uiNowVol;

    public HTickData() {
        this.shtMinute = (short) 0;
        this.fNowPrice = 0.0d;
        this.uiNowVol = 0;
        this.shtInOutFlag = (short) 0;
        this.iTime = 0;
        this.iTradeNum = 0;
        this.dAvgPrice = 0.0d;
        this.uiFrontTrans = 0;
    }

    public HTickData(short shtMinute, double fNowPrice, long uiNowVol, short shtInOutFlag, int iTime, int iTradeNum, double dAvgPrice, long uiFrontTrans) {
        this.shtMinute = shtMinute;
        this.fNowPrice = fNowPrice;
        this.uiNowVol = uiNowVol;
        this.shtInOutFlag = shtInOutFlag;
        this.iTime = iTime;
        this.iTradeNum = iTradeNum;
        this.dAvgPrice = dAvgPrice;
        this.uiFrontTrans = uiFrontTrans;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(this._jce_double_precision_);
        oos.write(this.shtMinute, 1);
        oos.write(this.fNowPrice, 2);
        oos.write(this.uiNowVol, 3);
        oos.write(this.shtInOutFlag, 4);
        oos.write(this.iTime, 5);
        oos.write(this.iTradeNum, 6);
        oos.write(this.dAvgPrice, 7);
        oos.write(this.uiFrontTrans, 8);
        oos.endStruct();
    }

    @Override
    public void readFrom(JceInputStream ois) {
        ois.beginStruct();
        // Each read passes the field's current value, zero after the no-argument constructor, as
        // the fallback for a missing tag, and false marks every tag optional; a stream carrying
        // only tags 1 and 2 leaves the other six at their prior values.
        this.shtMinute = ois.read(this.shtMinute, 1, false);
        this.fNowPrice = ois.read(this.fNowPrice, 2, false);
        this.uiNowVol = ois.read(this.uiNowVol, 3, false);
        this.shtInOutFlag = ois.read(this.shtInOutFlag, 4, false);
        this.iTime = ois.read(this.iTime, 5, false);
        this.iTradeNum = ois.read(this.iTradeNum, 6, false);
        this.dAvgPrice = ois.read(this.dAvgPrice, 7, false);
        this.uiFrontTrans = ois.read(this.uiFrontTrans, 8, false);
        this._jce_double_precision_ = ois.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
