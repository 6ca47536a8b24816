/*
 * Reply holding an error number at tag 0 and error text at tag 1. errorInfo is left out of the
 * output when it is null. readFrom treats both tags as optional and keeps the value readFrom
 * stored for the next writeTo.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SetEmailNotifySettingRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";

    public SetEmailNotifySettingRsp() {
    }

    public SetEmailNotifySettingRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(errorNo, 0);
        if (null != errorInfo) {
            os.write(errorInfo, 1);
        }
        os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        // The current errorNo, which is 0 on a fresh instance, is passed as the default for tag 0.
        errorNo = (int) is.read(errorNo, 0, false);
        errorInfo = is.readString(1, false);
        _jce_double_precision_ = is.endStruct();
    }
}
