package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Same layout as RemoveDeviceReq, with account at tag 0 and deviceId at tag 1, plus deviceName at
 * tag 2.
 */
public final class RenameDeviceReq extends JceStruct {
    public String account = "";

    public String deviceId = "";

    public String deviceName = "";

    public RenameDeviceReq() {

    }

    public RenameDeviceReq(String account, String deviceId, String deviceName) {
        this.account = account;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        account = reader.a(0, false);
        deviceId = reader.a(1, false);
        deviceName = reader.a(2, false);
        _jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(_jce_double_precision_);
        // Each null string is skipped on write, and the other tags still go out in order 0, 1, 2.
        if (null != account) {
            writer.a(account, 0);

        }
        if (null != deviceId) {
            writer.a(deviceId, 1);

        }
        if (null != deviceName) {
            writer.a(deviceName, 2);

        }
        writer.c();
    }

}
