package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * 获取用户自选股接口请求包
 */
public final class GPSReq extends JceStruct {
    // 鉴权
    public String accessToken = "";
    // 是否增量更新
    public boolean inc = true;
    // 版本号
    public String version = "";

    public GPSReq() {
    }

    public GPSReq(String accessToken, boolean inc, String version) {
        this.accessToken = accessToken;
        this.inc = inc;
        this.version = version;
    }

    @Override
    public void writeTo(c out) {
        // Tags 0 and 1 are always written and version (tag 2) only when non-null; tag numbers must
        // agree with readFrom and the server's definition.
        out.a(this._jce_double_precision_);
        out.a(this.accessToken, 0);
        out.a(this.inc, 1);
        if (this.version != null) {
            out.a(this.version, 2);
        }
        out.b();
    }

    @Override
    public void readFrom(b in) {
        in.c();
        // accessToken and inc are required on read; version is optional.
        this.accessToken = in.a(0, true);
        this.inc = in.a(this.inc, 1, true);
        this.version = in.a(2, false);
        this._jce_double_precision_ = in.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
