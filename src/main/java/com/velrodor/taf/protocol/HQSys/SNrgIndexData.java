/*
 * Flat record of a date integer and sixteen doubles, f1 through f16, with no nested structures.
 * writeTo emits every field unconditionally, iDate under tag 1 and each fN under tag N+1. readFrom
 * reads the same tags back, all optional, so the tags run without gaps from 1 to 17.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SNrgIndexData extends JceStruct {
    /**
     * Takes tag 1. The doubles are numbered from tag 2, so fN always sits at tag N+1; for example,
     * f16 is at tag 17.
     */
    public int iDate = 0;
    public double f1 = 0.0d;
    public double f2 = 0.0d;
    public double f3 = 0.0d;
    public double f4 = 0.0d;
    public double f5 = 0.0d;
    public double f6 = 0.0d;
    public double f7 = 0.0d;
    public double f8 = 0.0d;
    public double f9 = 0.0d;
    public double f10 = 0.0d;
    public double f11 = 0.0d;
    public double f12 = 0.0d;
    public double f13 = 0.0d;
    public double f14 = 0.0d;
    public double f15 = 0.0d;
    public double f16 = 0.0d;

    public SNrgIndexData() {
    }

    /**
     * Arguments are positional and every one after the first is a double. Swapping two of them
     * still compiles, but it silently swaps their tags on the wire.
     */
    public SNrgIndexData(int iDate, double f1, double f2, double f3, double f4, double f5, double f6, double f7, double f8, double f9, double f10, double f11, double f12, double f13, double f14, double f15, double f16) {
        this.iDate = iDate;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
        this.f4 = f4;
        this.f5 = f5;
        this.f6 = f6;
        this.f7 = f7;
        this.f8 = f8;
        this.f9 = f9;
        this.f10 = f10;
        this.f11 = f11;
        this.f12 = f12;
        this.f13 = f13;
        this.f14 = f14;
        this.f15 = f15;
        this.f16 = f16;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        // Primitive fields need no null check, so all seventeen tags are always written, even when
        // a value is 0.0.
        output.beginStruct(this._jce_double_precision_);
        output.write(this.iDate, 1);
        output.write(this.f1, 2);
        output.write(this.f2, 3);
        output.write(this.f3, 4);
        output.write(this.f4, 5);
        output.write(this.f5, 6);
        output.write(this.f6, 7);
        output.write(this.f7, 8);
        output.write(this.f8, 9);
        output.write(this.f9, 10);
        output.write(this.f10, 11);
        output.write(this.f11, 12);
        output.write(this.f12, 13);
        output.write(this.f13, 14);
        output.write(this.f14, 15);
        output.write(this.f15, 16);
        output.write(this.f16, 17);
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // Each read hands the field's current value to the reader as the default for an optional
        // tag.
        this.iDate = input.read(this.iDate, 1, false);
        this.f1 = input.read(this.f1, 2, false);
        this.f2 = input.read(this.f2, 3, false);
        this.f3 = input.read(this.f3, 4, false);
        this.f4 = input.read(this.f4, 5, false);
        this.f5 = input.read(this.f5, 6, false);
        this.f6 = input.read(this.f6, 7, false);
        this.f7 = input.read(this.f7, 8, false);
        this.f8 = input.read(this.f8, 9, false);
        this.f9 = input.read(this.f9, 10, false);
        this.f10 = input.read(this.f10, 11, false);
        this.f11 = input.read(this.f11, 12, false);
        this.f12 = input.read(this.f12, 13, false);
        this.f13 = input.read(this.f13, 14, false);
        this.f14 = input.read(this.f14, 15, false);
        this.f15 = input.read(this.f15, 16, false);
        this.f16 = input.read(this.f16, 17, false);
        // Keeps the precision setting returned by endStruct, so a later writeTo passes the same
        // value back to beginStruct.
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
