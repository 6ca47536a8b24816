/*
 * Serializes a four-field record (an int dayLeft, two date strings and a boolean enableFlag) at
 * tags 0 to 3 and reads the fields back in the same order. The int and the boolean are written
 * unconditionally, and the two strings only when they are non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewUserL2Info extends JceStruct {
    /**
     * dayLeft is an int written at tag 0 on every call, so a default instance sends 0 there.
     */
    public int dayLeft = 0;
    public String startDate = "";
    public String endDate = "";
    public boolean enableFlag = false;

    public NewUserL2Info() {
    }

    public NewUserL2Info(int dayLeft, String startDate, String endDate, boolean enableFlag) {
        this.dayLeft = dayLeft;
        this.startDate = startDate;
        this.endDate = endDate;
        this.enableFlag = enableFlag;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.beginStruct(_jce_double_precision_);
        jceOutputStream.write(this.dayLeft, 0);
        if (this.startDate != null) {
            jceOutputStream.write(this.startDate, 1);
        }
        if (this.endDate != null) {
            jceOutputStream.write(this.endDate, 2);
        }
        jceOutputStream.write(this.enableFlag, 3);
        jceOutputStream.endStruct();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.beginStruct();
        this.dayLeft = jceInputStream.read(this.dayLeft, 0, false);
        this.startDate = jceInputStream.readString(1, false);
        this.endDate = jceInputStream.readString(2, false);
        // Passing the current enableFlag selects the boolean overload of read for tag 3.
        this.enableFlag = jceInputStream.read(this.enableFlag, 3, false);
        _jce_double_precision_ = jceInputStream.endStruct();
    }

    @Override
    public void display(StringBuilder builder, int i) {
    }
}
