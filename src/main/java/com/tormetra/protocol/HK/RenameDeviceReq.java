/*
 * Carries an account, a device id and a new device name at JCE tags 0, 1 and 2 for a device
 * rename. readFrom reads each tag with false as the last argument, and writeTo guards each string
 * against null, so any of the three can be absent from the encoded form.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        account = reader.readString(0, false);
        deviceId = reader.readString(1, false);
        deviceName = reader.readString(2, false);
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
        // Leaving deviceName null omits tag 2 entirely, rather than sending an empty string.
        if (null != deviceName) {
            writer.write(deviceName, 2);

        }
        writer.endStruct();
    }

}
