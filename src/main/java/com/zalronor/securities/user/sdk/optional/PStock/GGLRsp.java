package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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
    public void writeTo(c out) {
        out.a(this._jce_double_precision_);
        out.a(this.iNum, 0);
        out.b();
    }

    @Override
    public void readFrom(b in) {
        in.c();
        this.iNum = in.a(this.iNum, 0, true);
        this._jce_double_precision_ = in.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
