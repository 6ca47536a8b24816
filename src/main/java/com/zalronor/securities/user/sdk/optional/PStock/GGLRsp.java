/*
 * Jce response struct carrying a single int, iNum, at tag 0. It encodes and decodes with the same
 * tag.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 获取自选股数量上限响应包
 */
public final class GGLRsp extends JceStruct {
    // 自选股数量上限
    public int iNum = 0;

    public GGLRsp() {
    }

    public GGLRsp(int iNum) {
        this.iNum = iNum;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.beginStruct(this._jce_double_precision_);
        // Always written, since an int field has no null case to skip.
        out.write(this.iNum, 0);
        out.endStruct();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginStruct();
        // Tag 0 is read as required, unlike the optional strings of the request. The current iNum,
        // 0 by default, is passed along with it.
        this.iNum = in.read(this.iNum, 0, true);
        this._jce_double_precision_ = in.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
