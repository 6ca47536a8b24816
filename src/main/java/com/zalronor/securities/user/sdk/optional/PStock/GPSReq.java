/*
 * Request body for the stock-list fetch. It holds an access token, an incremental flag that
 * defaults to true, and a version string, serialized under Jce tags 0, 1 and 2 in that order.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
    public void writeTo(JceOutputStream out) {
        out.beginStruct(this._jce_double_precision_);
        out.write(this.accessToken, 0);
        out.write(this.inc, 1);
        // version is written only when non-null; readFrom marks tag 2 as not required, so a stream
        // without it still decodes.
        if (this.version != null) {
            out.write(this.version, 2);
        }
        out.endStruct();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginStruct();
        // Tags 0 and 1 are required on read, matching writeTo, which emits both unconditionally.
        this.accessToken = in.readString(0, true);
        this.inc = in.read(this.inc, 1, true);
        this.version = in.readString(2, false);
        this._jce_double_precision_ = in.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
