/*
 * Carries eight double figures, TotalRevenue through NetRate, on tags 0 to 7. readFrom reads every
 * tag as optional, and writeTo writes every tag unconditionally. Because doubles cannot be null,
 * each field reaches the output on every write, and the tag order here must match readFrom for
 * values to land in the right fields.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CompanyFinanceInfo extends JceStruct {
    public double TotalRevenue = 0.0d;
    public double NetIncome = 0.0d;
    public double GrossMargin = 0.0d;
    public double ROE = 0.0d;
    public double TotalAssets = 0.0d;
    public double DebtAssetRatio = 0.0d;
    public double NetCashFlow = 0.0d;
    /**
     * All eight fields start at 0.0, which is what a freshly built instance writes before any
     * field is set.
     */
    public double NetRate = 0.0d;

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.TotalRevenue = jceInputStream.read(this.TotalRevenue, 0, false);
        this.NetIncome = jceInputStream.read(this.NetIncome, 1, false);
        this.GrossMargin = jceInputStream.read(this.GrossMargin, 2, false);
        this.ROE = jceInputStream.read(this.ROE, 3, false);
        this.TotalAssets = jceInputStream.read(this.TotalAssets, 4, false);
        this.DebtAssetRatio = jceInputStream.read(this.DebtAssetRatio, 5, false);
        this.NetCashFlow = jceInputStream.read(this.NetCashFlow, 6, false);
        this.NetRate = jceInputStream.read(this.NetRate, 7, false);
        // endStruct's result is saved so that writeTo can pass it to beginStruct when this
        // instance is encoded again.
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        jceOutputStream.write(this.TotalRevenue, 0);
        jceOutputStream.write(this.NetIncome, 1);
        jceOutputStream.write(this.GrossMargin, 2);
        jceOutputStream.write(this.ROE, 3);
        jceOutputStream.write(this.TotalAssets, 4);
        jceOutputStream.write(this.DebtAssetRatio, 5);
        jceOutputStream.write(this.NetCashFlow, 6);
        jceOutputStream.write(this.NetRate, 7);
        jceOutputStream.endStruct();
    }

    public CompanyFinanceInfo() {
    }

    /**
     * Arguments are taken in tag order, so the n-th parameter ends up on tag n-1; for example roe,
     * the fourth, is written on tag 3.
     */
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
