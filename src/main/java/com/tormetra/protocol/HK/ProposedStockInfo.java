/*
 * Holds six values (secuCode, secuAbbr, proposedListDate, issueResultPublDate, the double
 * issuePrice and the int secuMarket) and converts them to and from the JCE tagged format under
 * tags 0 to 5. readFrom and writeTo each open with beginStruct, handle the fields in the same
 * ascending tag order, and close with endStruct. The value endStruct returns is kept in the
 * inherited _jce_double_precision_ and handed back to beginStruct on the next write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
     * Every field is first reset to its default and then overwritten by the argument, so a null
     * string argument ends up stored as null and writeTo later leaves that tag out.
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

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.secuCode = input.readString(0, false);
        this.secuAbbr = input.readString(1, false);
        this.proposedListDate = input.readString(2, false);
        this.issueResultPublDate = input.readString(3, false);
        // For the double and the int, the current field value is passed in as the fallback kept
        // when tag 4 or 5 is absent, so a freshly constructed object stays at 0.
        this.issuePrice = input.read(this.issuePrice, 4, false);
        this.secuMarket = input.read(this.secuMarket, 5, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        // Null strings are skipped rather than written, so their tag is simply absent; the
        // primitive tags 4 and 5 are written every time.
        if (this.secuCode != null) {
            output.write(this.secuCode, 0);
        }
        if (this.secuAbbr != null) {
            output.write(this.secuAbbr, 1);
        }
        if (this.proposedListDate != null) {
            output.write(this.proposedListDate, 2);
        }
        if (this.issueResultPublDate != null) {
            output.write(this.issueResultPublDate, 3);
        }
        output.write(this.issuePrice, 4);
        output.write(this.secuMarket, 5);
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
