/*
 * Describes one device in the JCE wire format. Four strings hold the identifiers, name and version
 * name, with an int type and a long add time, all at tags 0 to 5 in both directions.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

public final class DeviceInfo extends JceStruct {

    public String guid;

    public String deviceId;

    public String deviceName;

    public int deviceType;

    public long addTime;

    public String deviceVersionName;

    public DeviceInfo() {
        this.guid = "";
        this.deviceId = "";
        this.deviceName = "";
        this.deviceType = 0;
        this.addTime = 0L;
        this.deviceVersionName = "";
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        // Every tag is optional on input. The int and long reads fall back to the current field
        // values when their tags are missing.
        this.guid = input.readString(0, false);
        this.deviceId = input.readString(1, false);
        this.deviceName = input.readString(2, false);
        this.deviceType = input.read(this.deviceType, 3, false);
        this.addTime = input.read(this.addTime, 4, false);
        this.deviceVersionName = input.readString(5, false);
        this._jce_double_precision_ = input.endStruct();
    }

    /**
     * The arguments replace all the defaults set above, including with null strings, which writeTo
     * then omits.
     */
    public DeviceInfo(String guid, String deviceId, String deviceName, int deviceType, long addTime, String deviceVersionName) {
        this.guid = "";
        this.deviceId = "";
        this.deviceName = "";
        this.deviceType = 0;
        this.addTime = 0L;
        this.deviceVersionName = "";
        this.guid = guid;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.addTime = addTime;
        this.deviceVersionName = deviceVersionName;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        // Each string field is written only when non-null, but deviceType and addTime are always
        // written, so tags 3 and 4 appear in every encoding.
        output.beginStruct(this._jce_double_precision_);
        if (this.guid != null) {
            output.write(this.guid, 0);
        }
        if (this.deviceId != null) {
            output.write(this.deviceId, 1);
        }
        if (this.deviceName != null) {
            output.write(this.deviceName, 2);
        }
        output.write(this.deviceType, 3);
        output.write(this.addTime, 4);
        if (this.deviceVersionName != null) {
            output.write(this.deviceVersionName, 5);
        }
        output.endStruct();
    }

    @Override
    @SuppressWarnings({"rawtypes","unchecked"})
    public void display(StringBuilder sb, int i) {
    }
}
