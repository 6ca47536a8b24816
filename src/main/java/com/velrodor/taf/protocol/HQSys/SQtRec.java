package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SQtRec extends JceStruct {
    public int iMarket = 0;
    public String sCode = "";
    public String sName = "";
    public int iTime = 0;
    public double fPreClose = 0.0d;
    public double fOpen = 0.0d;
    public double fHigh = 0.0d;
    public double fLow = 0.0d;
    public double fPrice = 0.0d;
    public double fPercent = 0.0d;

    public SQtRec() {
    }

    public SQtRec(int iMarket, String sCode, String sName, int iTime, double fPreClose, double fOpen, double fHigh, double fLow, double fPrice, double fPercent) {
        this.iMarket = iMarket;
        this.sCode = sCode;
        this.sName = sName;
        this.iTime = iTime;
        this.fPreClose = fPreClose;
        this.fOpen = fOpen;
        this.fHigh = fHigh;
        this.fLow = fLow;
        this.fPrice = fPrice;
        this.fPercent = fPercent;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.c output) {
        output.a(this._jce_double_precision_);
        output.a(this.iMarket, 1);
        if (this.sCode != null) {
            output.a(this.sCode, 2);
        }
        if (this.sName != null) {
            output.a(this.sName, 3);
        }
        output.a(this.iTime, 4);
        output.a(this.fPreClose, 5);
        output.a(this.fOpen, 6);
        output.a(this.fHigh, 7);
        output.a(this.fLow, 8);
        output.a(this.fPrice, 9);
        output.a(this.fPercent, 10);
        output.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b input) {
        input.c();
        this.iMarket = input.a(this.iMarket, 1, false);
        this.sCode = input.a(2, false);
        this.sName = input.a(3, false);
        this.iTime = input.a(this.iTime, 4, false);
        this.fPreClose = input.a(this.fPreClose, 5, false);
        this.fOpen = input.a(this.fOpen, 6, false);
        this.fHigh = input.a(this.fHigh, 7, false);
        this.fLow = input.a(this.fLow, 8, false);
        this.fPrice = input.a(this.fPrice, 9, false);
        this.fPercent = input.a(this.fPercent, 10, false);
        this._jce_double_precision_ = input.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
