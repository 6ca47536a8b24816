/*
 * Carries errorNo, errorInfo and an array of DeviceInfo, stored under JCE tags 0, 1 and 2; the
 * array is decoded using a static one-element DeviceInfo template.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryDeviceListRsp extends JceStruct {

    /**
     * Its single element tells the stream what type each entry of tag 2 has; it is shared by all
     * instances, and vList receives the array the read call returns.
     */
    static DeviceInfo[] cache_vList;

    public int errorNo;

    public String errorInfo;

    public DeviceInfo[] vList;

    static {
        cache_vList = new DeviceInfo[1];
        cache_vList[0] = new DeviceInfo();
    }

    public QueryDeviceListRsp() {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
    }

    public QueryDeviceListRsp(int errorNo, String errorInfo, DeviceInfo[] vList) {
        this.errorNo = 0;
        this.errorInfo = "";
        this.vList = null;
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.errorNo = input.read(this.errorNo, 0, false);
        this.errorInfo = input.readString(1, false);
        this.vList = (DeviceInfo[]) input.read(cache_vList, 2, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.errorNo, 0);
        if (this.errorInfo != null) {
            output.write(this.errorInfo, 1);
        }
        // vList is null by default, in which case tag 2 is left out.
        if (this.vList != null) {
            output.write(this.vList, 2);
        }
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
