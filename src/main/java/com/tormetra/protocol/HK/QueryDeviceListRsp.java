package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

public final class QueryDeviceListRsp extends JceStruct {

    /**
     * This static array, holding one element, is shared by all instances and passed to the read of
     * field 2. Keep its element in place.
     */
    static DeviceInfo[] cache_vList;

    public int errorNo;

    public String errorInfo;

    public DeviceInfo[] vList;

    static {
        cache_vList = new DeviceInfo[1];
        cache_vList[0] = new DeviceInfo();
    }

    /**
     * vList starts null, not empty. writeTo omits field 2 while it is null, so readers must handle
     * a missing list.
     */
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

    public void readFrom(b_2 input) {
        input.b();
        this.errorNo = input.a(this.errorNo, 0, false);
        this.errorInfo = input.a(1, false);
        this.vList = (DeviceInfo[]) input.a(cache_vList, 2, false);
        _jce_double_precision_ = input.a();
    }

    public void writeTo(c output) {
        output.a(_jce_double_precision_);
        output.a(this.errorNo, 0);
        if (this.errorInfo != null) {
            output.a(this.errorInfo, 1);
        }
        if (this.vList != null) {
            output.a(this.vList, 2);
        }
        output.c();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
