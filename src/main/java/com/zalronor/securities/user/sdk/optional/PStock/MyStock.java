package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class MyStock extends JceStruct {
    // 证券代码
    public String scode = "";
    public String platform = "";
    // 组id
    public int groupid = 0;
    // 市场编号
    public int marketid = 0;
    // 优先级
    public int priority = 0;
    // 位置
    public String position = "";
    // 状态
    public short status = 0;
    // 删除时间
    public long deletetime = 0L;
    // 更新时间
    public long updatetime = 0L;
    // 创建时间
    public long createtime = 0L;

    public MyStock() {
    }

    public MyStock(String scode, String platform, int groupid, int marketid, int priority, String position, short status, long deletetime, long updatetime, long createtime) {
        this.scode = scode;
        this.platform = platform;
        this.groupid = groupid;
        this.marketid = marketid;
        this.priority = priority;
        this.position = position;
        this.status = status;
        this.deletetime = deletetime;
        this.updatetime = updatetime;
        this.createtime = createtime;
    }

    @Override
    public void writeTo(c out) {
        // Tags 0 to 9 follow field order and must agree with readFrom and the server schema;
        // platform and position are skipped when null, and every other field is always written.
        out.a(this._jce_double_precision_);
        out.a(this.scode, 0);
        if (this.platform != null) {
            out.a(this.platform, 1);
        }
        out.a(this.groupid, 2);
        out.a(this.marketid, 3);
        out.a(this.priority, 4);
        if (this.position != null) {
            out.a(this.position, 5);
        }
        out.a(this.status, 6);
        out.a(this.deletetime, 7);
        out.a(this.updatetime, 8);
        out.a(this.createtime, 9);
        out.b();
    }

    @Override
    public void readFrom(b in) {
        in.c();
        // Only scode (tag 0) is required. Numeric fields pass their current value as the fallback,
        // so a missing tag on a new object leaves 0.
        this.scode = in.a(0, true);
        this.platform = in.a(1, false);
        this.groupid = in.a(this.groupid, 2, false);
        this.marketid = in.a(this.marketid, 3, false);
        this.priority = in.a(this.priority, 4, false);
        this.position = in.a(5, false);
        this.status = in.a(this.status, 6, false);
        this.deletetime = in.a(this.deletetime, 7, false);
        this.updatetime = in.a(this.updatetime, 8, false);
        this.createtime = in.a(this.createtime, 9, false);
        this._jce_double_precision_ = in.b();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
