/*
 * One watchlist entry as exchanged with the server: security code, platform, group and market
 * numbers, priority, position, status and three timestamps under Jce tags 0 to 9. GPSRsp, UPSReq
 * and UPSRsp carry arrays of it, using a default instance as the element prototype.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MyStock extends JceStruct {
    // 证券代码
    public String scode = "";
    /**
     * Tag 1; like position at tag 5, it is omitted from output when null and optional on input.
     */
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
    public void writeTo(JceOutputStream out) {
        out.beginStruct(this._jce_double_precision_);
        // scode is written without a null check, and readFrom treats tag 0 as required, which
        // makes the code the one field every decoded entry must carry.
        out.write(this.scode, 0);
        if (this.platform != null) {
            out.write(this.platform, 1);
        }
        // Numeric fields and timestamps are always emitted, even while still 0.
        out.write(this.groupid, 2);
        out.write(this.marketid, 3);
        out.write(this.priority, 4);
        if (this.position != null) {
            out.write(this.position, 5);
        }
        out.write(this.status, 6);
        out.write(this.deletetime, 7);
        out.write(this.updatetime, 8);
        out.write(this.createtime, 9);
        out.endStruct();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginStruct();
        this.scode = in.readString(0, true);
        this.platform = in.readString(1, false);
        // Each optional numeric read passes the field's current value, which the stream hands back
        // when the tag is missing, so a freshly built MyStock keeps 0 there.
        this.groupid = in.read(this.groupid, 2, false);
        this.marketid = in.read(this.marketid, 3, false);
        this.priority = in.read(this.priority, 4, false);
        this.position = in.readString(5, false);
        this.status = in.read(this.status, 6, false);
        this.deletetime = in.read(this.deletetime, 7, false);
        this.updatetime = in.read(this.updatetime, 8, false);
        this.createtime = in.read(this.createtime, 9, false);
        this._jce_double_precision_ = in.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
