/*
 * Holds an int jurisdiction at tag 0, a tax number at tag 1 and the reason for leaving it blank at
 * tag 2. The int is always written, and the strings only when they are not null. All three tags
 * are optional on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class TaxationInfo extends JceStruct {

    /**
     * 申报地区
     */
    public int jurisdictions = 0;
    /**
     * 纳税号
     */
    public String taxNum = "";
    /**
     * 不填纳税号的原因
     */
    public String noTaxNumReason = "";
    static int cache_jurisdictions;

    public TaxationInfo() {
    }

    public TaxationInfo(int jurisdictions, String taxNum, String noTaxNumReason) {
        this.jurisdictions = jurisdictions;
        this.taxNum = taxNum;
        this.noTaxNumReason = noTaxNumReason;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // jurisdictions is written as an int at tag 0.
        os.write(jurisdictions, 0);
        if (null != taxNum) {
            os.write(taxNum, 1);
        }
        if (null != noTaxNumReason) {
            os.write(noTaxNumReason, 2);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // The current jurisdictions value, which is 0 on a fresh instance, is the default passed
        // for tag 0.
        jurisdictions = (int) is.read(jurisdictions, 0, false);
        taxNum = is.readString(1, false);
        noTaxNumReason = is.readString(2, false);
        _jce_double_precision_ = is.endStruct();
    }
}
