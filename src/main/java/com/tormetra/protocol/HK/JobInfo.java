package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbers 0 and 2 are ints and 1, 3, 4 and 5 are Strings. Changing the type at any number has to
 * be done in both writeTo and readFrom.
 */
public final class JobInfo extends JceStruct {

    static int cache_jobStatus = 0;
    static int cache_industry = 0;
    public int jobStatus = 0;
    public String company = "";
    public int industry = 0;
    public String companyAddress = "";
    public String officeTel = "";
    public String position = "";

    public JobInfo() {
    }

    public JobInfo(int jobStatus, String company, int industry, String companyAddress, String officeTel, String position) {
        this.jobStatus = jobStatus;
        this.company = company;
        this.industry = industry;
        this.companyAddress = companyAddress;
        this.officeTel = officeTel;
        this.position = position;
    }

    public void writeTo(c oos) {
        oos.a(_jce_double_precision_);

        // The two ints are always passed, even when 0. Only the four Strings are skipped when
        // null.
        oos.a(jobStatus, 0);
        if (null != company) {
            oos.a(company, 1);
        }
        oos.a(industry, 2);
        if (null != companyAddress) {
            oos.a(companyAddress, 3);
        }
        if (null != officeTel) {
            oos.a(officeTel, 4);
        }
        if (null != position) {
            oos.a(position, 5);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        // Int reads pass the field's current value, while String reads pass only the number and
        // false.
        this.jobStatus = ios.a(this.jobStatus, 0, false);
        this.company = ios.a(1, false);
        this.industry = ios.a(this.industry, 2, false);
        this.companyAddress = ios.a(3, false);
        this.officeTel = ios.a(4, false);
        this.position = ios.a(5, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
