/*
 * Jce request struct with two strings, xua and guid, serialized under tags 0 and 1. writeTo and
 * readFrom must keep the same tag numbers for the peer to decode them.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 获取自选股数量上限请求包
 */
public final class GGLReq extends JceStruct {
    // 客户端标识
    public String xua = "";
    // 设备guid
    public String guid = "";

    public GGLReq() {
    }

    public GGLReq(String xua, String guid) {
        this.xua = xua;
        this.guid = guid;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.beginStruct(this._jce_double_precision_);
        // A null string is skipped, so its tag is absent from the stream. Both fields default to
        // "" and are therefore written unless a caller sets them to null.
        if (this.xua != null) {
            out.write(this.xua, 0);
        }
        if (this.guid != null) {
            out.write(this.guid, 1);
        }
        out.endStruct();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginStruct();
        // The false argument marks the tag as not required, so a stream without it still decodes.
        this.xua = in.readString(0, false);
        this.guid = in.readString(1, false);
        // The value returned by endStruct is kept in the precision field that writeTo later passes
        // to beginStruct.
        this._jce_double_precision_ = in.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
