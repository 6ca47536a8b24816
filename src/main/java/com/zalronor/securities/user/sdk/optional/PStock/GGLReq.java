package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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
    public void writeTo(c out) {
        out.a(this._jce_double_precision_);
        if (this.xua != null) {
            out.a(this.xua, 0);
        }
        if (this.guid != null) {
            out.a(this.guid, 1);
        }
        out.b();
    }

    @Override
    public void readFrom(b in) {
        in.c();
        this.xua = in.a(0, false);
        this.guid = in.a(1, false);
        this._jce_double_precision_ = in.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
