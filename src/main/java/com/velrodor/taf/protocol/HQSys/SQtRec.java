/*
 * Flat quote record of a market, a code, a name, a time and six doubles. writeTo emits tags 1 to
 * 10 in declaration order and skips the two strings when they are null. readFrom reads the same
 * ten tags back, and all of them are optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * This type is separate from the IC-package SQtRec that SPushQtRec carries; the two are distinct
 * types.
 */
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

    /**
     * The constructor stores the strings as given, so passing null for sCode or sName means those
     * tags are left out of the output.
     */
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
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.iMarket, 1);
        if (this.sCode != null) {
            output.write(this.sCode, 2);
        }
        if (this.sName != null) {
            output.write(this.sName, 3);
        }
        output.write(this.iTime, 4);
        output.write(this.fPreClose, 5);
        output.write(this.fOpen, 6);
        output.write(this.fHigh, 7);
        output.write(this.fLow, 8);
        output.write(this.fPrice, 9);
        output.write(this.fPercent, 10);
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // Each numeric read passes the field's current value as the default for its optional tag.
        this.iMarket = input.read(this.iMarket, 1, false);
        // The string reads pass no default value, unlike the numeric fields.
        this.sCode = input.readString(2, false);
        this.sName = input.readString(3, false);
        this.iTime = input.read(this.iTime, 4, false);
        this.fPreClose = input.read(this.fPreClose, 5, false);
        this.fOpen = input.read(this.fOpen, 6, false);
        this.fHigh = input.read(this.fHigh, 7, false);
        this.fLow = input.read(this.fLow, 8, false);
        this.fPrice = input.read(this.fPrice, 9, false);
        this.fPercent = input.read(this.fPercent, 10, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
