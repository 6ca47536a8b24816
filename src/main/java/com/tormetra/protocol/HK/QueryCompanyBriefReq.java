/*
 * Holds a stockCode string and an int market, read and written as JCE tags 0 and 1 between
 * beginStruct and endStruct; the value endStruct returns is stored and passed back to beginStruct
 * on writes.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryCompanyBriefReq extends JceStruct {

    static int cache_market;

    public String stockCode;

    public int market;

    public QueryCompanyBriefReq() {
        this.stockCode = "";
        this.market = 0;
    }

    public QueryCompanyBriefReq(String stockCode, int market) {
        this.stockCode = "";
        this.market = 0;
        this.stockCode = stockCode;
        this.market = market;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.stockCode = input.readString(0, false);
        // The current market value is passed as the fallback, so it stays 0 on a fresh object when
        // tag 1 is absent from the input.
        this.market = input.read(this.market, 1, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        if (this.stockCode != null) {
            output.write(this.stockCode, 0);
        }
        output.write(this.market, 1);
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
