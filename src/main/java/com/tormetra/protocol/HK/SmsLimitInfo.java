/*
 * Keeps send counters for messages: a total count at tag 0, last and first send times as longs at
 * tags 1 and 2, a per-day count at tag 3 and a day string at tag 4. The numbers are always
 * written, while day is written only when it is not null. Every tag is optional on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 短信限制信息
 */
public final class SmsLimitInfo extends JceStruct {
    public int count = 0;
    public long lastSend = 0L;
    public long firstSend = 0L;
    public int dayCount = 0;
    public String day = "";

    public SmsLimitInfo() {
    }

    public SmsLimitInfo(int count, long lastSend, long firstSend, int dayCount, String day) {
        this.count = count;
        this.lastSend = lastSend;
        this.firstSend = firstSend;
        this.dayCount = dayCount;
        this.day = day;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        // The ints and longs have no null check, so tags 0 to 3 always appear in the output.
        os.write(count, 0);
        os.write(lastSend, 1);
        os.write(firstSend, 2);
        os.write(dayCount, 3);
        if (null != day) {
            os.write(day, 4);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        count = (int) is.read(count, 0, false);
        // The long reads need no cast, unlike count and dayCount, which are cast to int.
        lastSend = is.read(lastSend, 1, false);
        firstSend = is.read(firstSend, 2, false);
        dayCount = (int) is.read(dayCount, 3, false);
        day = is.readString(4, false);
        _jce_double_precision_ = is.endStruct();
    }
}
