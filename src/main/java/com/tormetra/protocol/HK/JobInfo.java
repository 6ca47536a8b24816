/*
 * Describes employment as a job status and an industry stored as ints, plus company, address,
 * phone and position strings, and serializes it over a Jce stream with tags 0 to 5 in declaration
 * order. The two ints are always written, and each string only when it is non-null. readFrom reads
 * the same tags in the same order and keeps endStruct's result for the next writeTo's beginStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        // Ints and strings alternate in the tag sequence: tags 0 and 2 are the ints and tags 1, 3,
        // 4 and 5 are the strings, so readFrom must call read for the former and readString for
        // the latter.
        oos.write(jobStatus, 0);
        if (null != company) {
            oos.write(company, 1);
        }
        oos.write(industry, 2);
        if (null != companyAddress) {
            oos.write(companyAddress, 3);
        }
        if (null != officeTel) {
            oos.write(officeTel, 4);
        }
        if (null != position) {
            oos.write(position, 5);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.jobStatus = ios.read(this.jobStatus, 0, false);
        this.company = ios.readString(1, false);
        this.industry = ios.read(this.industry, 2, false);
        this.companyAddress = ios.readString(3, false);
        this.officeTel = ios.readString(4, false);
        this.position = ios.readString(5, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
