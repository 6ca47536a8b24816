/*
 * Moves five strings (stockName, stockCode, Sector, Industry and Use) through tags 0 to 4 in that
 * order. readFrom reads each as optional, and writeTo writes each only when it is not null. The
 * value endStruct returns on read is kept in _jce_double_precision_ and given back to beginStruct
 * on write, so it survives a decode and re-encode.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CompanyBriefInfo extends JceStruct {
    public String stockName = "";
    public String stockCode = "";
    public String Sector = "";
    public String Industry = "";
    public String Use = "";

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.stockName = jceInputStream.readString(0, false);
        this.stockCode = jceInputStream.readString(1, false);
        this.Sector = jceInputStream.readString(2, false);
        this.Industry = jceInputStream.readString(3, false);
        this.Use = jceInputStream.readString(4, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        // Each field is copied to a local before the null test, and a null field is skipped, so
        // the decoding side finds that tag absent.
        String stockName = this.stockName;
        if (stockName != null) {
            jceOutputStream.write(stockName, 0);
        }
        String stockCode = this.stockCode;
        if (stockCode != null) {
            jceOutputStream.write(stockCode, 1);
        }
        String sector = this.Sector;
        if (sector != null) {
            jceOutputStream.write(sector, 2);
        }
        String industry = this.Industry;
        if (industry != null) {
            jceOutputStream.write(industry, 3);
        }
        String use = this.Use;
        if (use != null) {
            jceOutputStream.write(use, 4);
        }
        jceOutputStream.endStruct();
    }

    public CompanyBriefInfo() {
    }

    /**
     * Stores the arguments as given, including nulls, which writeTo then omits.
     */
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
