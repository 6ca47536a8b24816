/*
 * Holds a result code at JCE tag 0 and an error message at tag 1; readFrom and writeTo walk these
 * tags between beginStruct and endStruct.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        // Only tag numbers are written, not field names, so these tags must match the numbering
        // the other side uses.
        errorNo = reader.read(errorNo, 0, false);
        errorInfo = reader.readString(1, false);
        _jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(_jce_double_precision_);
        writer.write(errorNo, 0);
        if (null != errorInfo) {
            writer.write(errorInfo, 1);

        }
        writer.endStruct();
    }

}
