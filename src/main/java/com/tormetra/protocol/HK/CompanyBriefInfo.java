package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Five string fields numbered 0 to 4 in declaration order. The constructor takes them in the same
 * order, all as strings, so swapped arguments compile without complaint.
 */
public final class CompanyBriefInfo extends JceStruct {
    public String stockName = "";
    public String stockCode = "";
    public String Sector = "";
    public String Industry = "";
    public String Use = "";

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(b_2 jceInputStream) {
        jceInputStream.b();
        this.stockName = jceInputStream.a(0, false);
        this.stockCode = jceInputStream.a(1, false);
        this.Sector = jceInputStream.a(2, false);
        this.Industry = jceInputStream.a(3, false);
        this.Use = jceInputStream.a(4, false);
        this._jce_double_precision_ = jceInputStream.a();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        // Each string is copied to a local and skipped when null, so a null field is left out
        // rather than written as empty.
        String stockName = this.stockName;
        if (stockName != null) {
            jceOutputStream.a(stockName, 0);
        }
        String stockCode = this.stockCode;
        if (stockCode != null) {
            jceOutputStream.a(stockCode, 1);
        }
        String sector = this.Sector;
        if (sector != null) {
            jceOutputStream.a(sector, 2);
        }
        String industry = this.Industry;
        if (industry != null) {
            jceOutputStream.a(industry, 3);
        }
        String use = this.Use;
        if (use != null) {
            jceOutputStream.a(use, 4);
        }
        jceOutputStream.c();
    }

    public CompanyBriefInfo() {
    }

    public CompanyBriefInfo(String stockName, String stockCode, String sector, String industry, String use) {
        this.stockName = stockName;
        this.stockCode = stockCode;
        this.Sector = sector;
        this.Industry = industry;
        this.Use = use;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
