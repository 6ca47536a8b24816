package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Carries six fields numbered 0 to 5. readFrom and writeTo must give each field the same number,
 * or the two sides stop agreeing on the layout.
 */
public final class ProposedStockInfo extends JceStruct {

    public String secuCode;

    public String secuAbbr;

    public String proposedListDate;

    public String issueResultPublDate;

    public double issuePrice;

    public int secuMarket;

    public ProposedStockInfo() {
        this.secuCode = "";
        this.secuAbbr = "";
        this.proposedListDate = "";
        this.issueResultPublDate = "";
        this.issuePrice = 0;
        this.secuMarket = 0;
    }

    /**
     * The empty-string defaults are overwritten at once, so a null argument stays null and writeTo
     * leaves that string field out.
     */
    public ProposedStockInfo(String secuCode, String secuAbbr, String proposedListDate, String issueResultPublDate, double issuePrice, int secuMarket) {
        this.secuCode = "";
        this.secuAbbr = "";
        this.proposedListDate = "";
        this.issueResultPublDate = "";
        this.issuePrice = 0;
        this.secuMarket = 0;
        this.secuCode = secuCode;
        this.secuAbbr = secuAbbr;
        this.proposedListDate = proposedListDate;
        this.issueResultPublDate = issueResultPublDate;
        this.issuePrice = issuePrice;
        this.secuMarket = secuMarket;
    }

    public void readFrom(b_2 input) {
        input.b();
        this.secuCode = input.a(0, false);
        this.secuAbbr = input.a(1, false);
        this.proposedListDate = input.a(2, false);
        this.issueResultPublDate = input.a(3, false);
        this.issuePrice = input.a(this.issuePrice, 4, false);
        this.secuMarket = input.a(this.secuMarket, 5, false);
        _jce_double_precision_ = input.a();
    }

    /**
     * _jce_double_precision_ is passed before any field here, while readFrom takes it only after
     * the last field.
     */
    public void writeTo(c output) {
        output.a(_jce_double_precision_);
        if (this.secuCode != null) {
            output.a(this.secuCode, 0);
        }
        if (this.secuAbbr != null) {
            output.a(this.secuAbbr, 1);
        }
        if (this.proposedListDate != null) {
            output.a(this.proposedListDate, 2);
        }
        if (this.issueResultPublDate != null) {
            output.a(this.issueResultPublDate, 3);
        }
        output.a(this.issuePrice, 4);
        output.a(this.secuMarket, 5);
        output.c();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
