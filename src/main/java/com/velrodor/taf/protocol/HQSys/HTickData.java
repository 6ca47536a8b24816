package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * All eight fields are primitives, so writeTo has no null checks. Numbers 1 to 8 follow the
 * constructor's parameter order.
 */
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

    /**
     * The precision call comes first and the closing call comes last. Every field call must stay
     * between them, and readFrom keeps the same bracket.
     */
    @Override
    public void writeTo(c oos) {
        oos.a(this._jce_double_precision_);
        oos.a(this.shtMinute, 1);
        oos.a(this.fNowPrice, 2);
        oos.a(this.uiNowVol, 3);
        oos.a(this.shtInOutFlag, 4);
        oos.a(this.iTime, 5);
        oos.a(this.iTradeNum, 6);
        oos.a(this.dAvgPrice, 7);
        oos.a(this.uiFrontTrans, 8);
        oos.b();
    }

    @Override
    public void readFrom(b ois) {
        ois.c();
        // Each read passes in the field's current value, so a fresh object hands in the zeros set
        // by the no-argument constructor.
        this.shtMinute = ois.a(this.shtMinute, 1, false);
        this.fNowPrice = ois.a(this.fNowPrice, 2, false);
        this.uiNowVol = ois.a(this.uiNowVol, 3, false);
        this.shtInOutFlag = ois.a(this.shtInOutFlag, 4, false);
        this.iTime = ois.a(this.iTime, 5, false);
        this.iTradeNum = ois.a(this.iTradeNum, 6, false);
        this.dAvgPrice = ois.a(this.dAvgPrice, 7, false);
        this.uiFrontTrans = ois.a(this.uiFrontTrans, 8, false);
        this._jce_double_precision_ = ois.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
