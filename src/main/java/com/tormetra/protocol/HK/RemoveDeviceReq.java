/*
 * Carries an account at JCE tag 0 and a device id at tag 1 for a device-removal request, read and
 * written in that order.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // Both strings are read with false as the last argument, in step with writeTo, which drops
        // either tag when its field is null.
        account = reader.readString(0, false);
        deviceId = reader.readString(1, false);
        _jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(_jce_double_precision_);
        if (null != account) {
            writer.write(account, 0);

        }
        if (null != deviceId) {
            writer.write(deviceId, 1);

        }
        writer.endStruct();
    }

}
