package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Eight double fields numbered 0 to 7 in declaration order. readFrom, writeTo and the constructor
 * all follow that order, so a new field would take the next free number, 8, in both methods.
 */
public final class CompanyFinanceInfo extends JceStruct {
    public double TotalRevenue = 0.0d;
    public double NetIncome = 0.0d;
    public double GrossMargin = 0.0d;
    public double ROE = 0.0d;
    public double TotalAssets = 0.0d;
    public double DebtAssetRatio = 0.0d;
    public double NetCashFlow = 0.0d;
    public double NetRate = 0.0d;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(b_2 jceInputStream) {
        jceInputStream.b();
        // Each read passes the field's current value, 0.0 from the initializer on a new instance,
        // and false as the last argument.
        this.TotalRevenue = jceInputStream.a(this.TotalRevenue, 0, false);
        this.NetIncome = jceInputStream.a(this.NetIncome, 1, false);
        this.GrossMargin = jceInputStream.a(this.GrossMargin, 2, false);
        this.ROE = jceInputStream.a(this.ROE, 3, false);
        this.TotalAssets = jceInputStream.a(this.TotalAssets, 4, false);
        this.DebtAssetRatio = jceInputStream.a(this.DebtAssetRatio, 5, false);
        this.NetCashFlow = jceInputStream.a(this.NetCashFlow, 6, false);
        this.NetRate = jceInputStream.a(this.NetRate, 7, false);
        this._jce_double_precision_ = jceInputStream.a();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        // Doubles cannot be null, so every field is written with no check.
        jceOutputStream.a(this.TotalRevenue, 0);
        jceOutputStream.a(this.NetIncome, 1);
        jceOutputStream.a(this.GrossMargin, 2);
        jceOutputStream.a(this.ROE, 3);
        jceOutputStream.a(this.TotalAssets, 4);
        jceOutputStream.a(this.DebtAssetRatio, 5);
        jceOutputStream.a(this.NetCashFlow, 6);
        jceOutputStream.a(this.NetRate, 7);
        jceOutputStream.c();
    }

    public CompanyFinanceInfo() {
    }

    public CompanyFinanceInfo(double totalRevenue, double netIncome, double grossMargin, double roe, double totalAssets, double debtAssetRatio, double netCashFlow, double netRate) {
        this.TotalRevenue = totalRevenue;
        this.NetIncome = netIncome;
        this.GrossMargin = grossMargin;
        this.ROE = roe;
        this.TotalAssets = totalAssets;
        this.DebtAssetRatio = debtAssetRatio;
        this.NetCashFlow = netCashFlow;
        this.NetRate = netRate;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
