/*
 * Client identity structure with a GUID byte array on JCE tag 0 and an XUA string on tag 1.
 * writeTo skips either one when it is null. readFrom reads both as optional inside a precision
 * bracket and stores the resulting precision for later writes.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ClientInfo extends JceStruct {
    // 读取时使用的类型模板
    static byte[] cache_vGuid;

    public byte[] vGuid = null;
    public String sXua = "";

    public ClientInfo() {
    }

    public ClientInfo(byte[] vGuid, String sXua) {
        this.vGuid = vGuid;
        this.sXua = sXua;
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.startPrecision(_jce_double_precision_);
        if (null != vGuid) {
            writer.write(vGuid, 0);
        }
        if (null != sXua) {
            writer.write(sXua, 1);
        }
        writer.endPrecision();
    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.startPrecision();
        vGuid = (byte[]) reader.read(cache_vGuid, 0, false);
        sXua = reader.readString(1, false);
        _jce_double_precision_ = reader.endPrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    static {
        // The one-byte array, with its element set to 0, is the byte-array template for the tag 0
        // read.
        cache_vGuid = new byte[1];
        ((byte[]) cache_vGuid)[0] = 0;
    }
}
