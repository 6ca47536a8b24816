package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Request with a single string field, number 0, which readFrom and writeTo must keep in step.
 */
public final class CheckActivityValidReq extends JceStruct {
    public String activity_tag = "";

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(b_2 jceInputStream) {
        jceInputStream.b();
        this.activity_tag = jceInputStream.a(0, false);
        this._jce_double_precision_ = jceInputStream.a();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(c jceOutputStream) {
        jceOutputStream.a(this._jce_double_precision_);
        String activityTag = this.activity_tag;
        // A null tag is left out of the output rather than written as an empty string.
        if (activityTag != null) {
            jceOutputStream.a(activityTag, 0);
        }
        jceOutputStream.c();
    }

    public CheckActivityValidReq() {
    }

    public CheckActivityValidReq(String activityTag) {
        this.activity_tag = activityTag;
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void display(StringBuilder sb, int level) {
    }
}
