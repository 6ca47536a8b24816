/*
 * Holds a single activity_tag string on tag 0, decoded by readFrom and encoded by writeTo. The
 * value returned by endStruct is kept in _jce_double_precision_ and passed back to beginStruct on
 * write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class CheckActivityValidReq extends JceStruct {
    public String activity_tag = "";

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.activity_tag = jceInputStream.readString(0, false);
        this._jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override // com.velrodor.taf.wup.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(this._jce_double_precision_);
        String activityTag = this.activity_tag;
        // A null tag is left out of the output rather than written, so a decoder sees tag 0 as
        // absent.
        if (activityTag != null) {
            jceOutputStream.write(activityTag, 0);
        }
        jceOutputStream.endStruct();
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
