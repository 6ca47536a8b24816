package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * 审核中的股票数据
 */

public final class AuditStockInfo extends JceStruct {

    /**
     * Tags follow declaration order: secuAbbr 0, appDate 1, status 2, listedSector 3, secuMarket
     * 4.
     */
    public String secuAbbr = "";
    public String appDate = "";
    public int status = 0;
    public int listedSector = 0;
    public int secuMarket = 0;

    public AuditStockInfo() {
    }

    @Override
    public void readFrom(b_2 input) {
        input.b();
        this.secuAbbr = input.a(0, false);
        this.appDate = input.a(1, false);
        this.status = input.a(this.status, 2, false);
        this.listedSector = input.a(this.listedSector, 3, false);
        this.secuMarket = input.a(this.secuMarket, 4, false);
        this._jce_double_precision_ = input.a();
    }

    @Override
    public void display(StringBuilder builder, int level) {

    }

    @Override
    public void writeTo(c output) {
        output.a(this._jce_double_precision_);
        if (null != this.secuAbbr) {
            output.a(this.secuAbbr, 0);
        }

        if (null != this.appDate) {
            output.a(this.appDate, 1);
        }

        // The three int fields are always written, even when 0. Only the two strings can be left
        // out, and only when null.
        output.a(this.status, 2);
        output.a(this.listedSector, 3);
        output.a(this.secuMarket, 4);
        output.c();
    }

    public AuditStockInfo(String secuAbbr, String appDate, int status, int listedSector, int secuMarket) {
        this.secuAbbr = secuAbbr;
        this.appDate = appDate;
        this.status = status;
        this.listedSector = listedSector;
        this.secuMarket = secuMarket;
    }

}
