/*
 * Carries one stock's audit record across JCE tags 0 to 4: a short name and an application date as
 * strings, plus status, listed sector and market as ints. readFrom and writeTo use the same tags
 * in the same order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 审核中的股票数据
 */

public final class AuditStockInfo extends JceStruct {

    public String secuAbbr = "";
    public String appDate = "";
    public int status = 0;
    public int listedSector = 0;
    public int secuMarket = 0;

    public AuditStockInfo() {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.secuAbbr = input.readString(0, false);
        this.appDate = input.readString(1, false);
        // The int fields are read with their current values as fallbacks, so on a fresh instance a
        // missing tag leaves 0.
        this.status = input.read(this.status, 2, false);
        this.listedSector = input.read(this.listedSector, 3, false);
        this.secuMarket = input.read(this.secuMarket, 4, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int level) {

    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        if (null != this.secuAbbr) {
            output.write(this.secuAbbr, 0);
        }

        if (null != this.appDate) {
            output.write(this.appDate, 1);
        }

        // Ints are written unconditionally, so a value of 0 still produces its tag, while a null
        // string field is left out.
        output.write(this.status, 2);
        output.write(this.listedSector, 3);
        output.write(this.secuMarket, 4);
        output.endStruct();
    }

    public AuditStockInfo(String secuAbbr, String appDate, int status, int listedSector, int secuMarket) {
        this.secuAbbr = secuAbbr;
        this.appDate = appDate;
        this.status = status;
        this.listedSector = listedSector;
        this.secuMarket = secuMarket;
    }

}
