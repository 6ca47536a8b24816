package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b_2;
import com.velrodor.taf.wup.jce.c;

/**
 * Reply with an error number at tag 0 and an error text at tag 1.
 */
public final class RemoveDeviceRsp extends JceStruct {
    public int errorNo = 0;

    public String errorInfo = "";

    public RemoveDeviceRsp() {

    }

    public RemoveDeviceRsp(int errorNo, String errorInfo) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(b_2 reader) {
        reader.b();
        errorNo = reader.a(errorNo, 0, false);
        errorInfo = reader.a(1, false);
        _jce_double_precision_ = reader.a();
    }

    @Override
    public void writeTo(c writer) {
        writer.a(_jce_double_precision_);
        writer.a(errorNo, 0);
        // A null errorInfo leaves tag 1 out, but errorNo is always written.
        if (null != errorInfo) {
            writer.a(errorInfo, 1);

        }
        writer.c();
    }

}
