package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SNrgIndexData extends JceStruct {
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
    public void writeTo(com.velrodor.taf.wup.jce.c output) {
        output.a(this._jce_double_precision_);
        output.a(this.iDate, 1);
        output.a(this.f1, 2);
        output.a(this.f2, 3);
        output.a(this.f3, 4);
        output.a(this.f4, 5);
        output.a(this.f5, 6);
        output.a(this.f6, 7);
        output.a(this.f7, 8);
        output.a(this.f8, 9);
        output.a(this.f9, 10);
        output.a(this.f10, 11);
        output.a(this.f11, 12);
        output.a(this.f12, 13);
        output.a(this.f13, 14);
        output.a(this.f14, 15);
        output.a(this.f15, 16);
        output.a(this.f16, 17);
        output.b();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.b input) {
        input.c();
        this.iDate = input.a(this.iDate, 1, false);
        this.f1 = input.a(this.f1, 2, false);
        this.f2 = input.a(this.f2, 3, false);
        this.f3 = input.a(this.f3, 4, false);
        this.f4 = input.a(this.f4, 5, false);
        this.f5 = input.a(this.f5, 6, false);
        this.f6 = input.a(this.f6, 7, false);
        this.f7 = input.a(this.f7, 8, false);
        this.f8 = input.a(this.f8, 9, false);
        this.f9 = input.a(this.f9, 10, false);
        this.f10 = input.a(this.f10, 11, false);
        this.f11 = input.a(this.f11, 12, false);
        this.f12 = input.a(this.f12, 13, false);
        this.f13 = input.a(this.f13, 14, false);
        this.f14 = input.a(this.f14, 15, false);
        this.f15 = input.a(this.f15, 16, false);
        this.f16 = input.a(this.f16, 17, false);
        this._jce_double_precision_ = input.b();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }
}
