package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Carries account at tag 0 and deviceId at tag 1, and the no-arg constructor leaves both as empty
 * strings.
 */
public final class RemoveDeviceReq extends JceStruct {
    public String account = "";

    public String deviceId = "";

    public RemoveDeviceReq() {

    }

    public RemoveDeviceReq(String account, String deviceId) {
        this.account = account;
        this.deviceId = deviceId;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        account = reader.a(0, false);
        deviceId = reader.a(1, false);
        _jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(_jce_double_precision_);
        // Each null string is skipped on write, so that tag is absent from the output.
        if (null != account) {
            writer.a(account, 0);

        }
        if (null != deviceId) {
            writer.a(deviceId, 1);

        }
        writer.c();
    }

}
