/*
 * A watchlist group as exchanged with the server: id, username, group name, priority, position,
 * status and three timestamps under Jce tags 0 to 8. It travels in the groupItems arrays of
 * GPSRsp, UPSReq and UPSRsp.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class MyStockGroup extends JceStruct {
    // 组id
    public int groupid = 0;
    /**
     * Written at tag 1 without a null check and read as required, like groupid at tag 0.
     */
    public String username = "";
    // 分组名
    public String groupname = "";
    // 优先级
    public int priority = 0;
    /**
     * Tag 4; skipped on write when null and optional on read, as is groupname at tag 2.
     */
    public String position = "";
    // 状态
    public short status = 0;
    // 删除时间
    public long deletetime = 0L;
    // 更新时间
    public long updatetime = 0L;
    // 创建时间
    public long createtime = 0L;

    public MyStockGroup() {
    }

    public MyStockGroup(int groupid, String username, String groupname, int priority, String position, short status, long deletetime, long updatetime, long createtime) {
        this.groupid = groupid;
        this.username = username;
        this.groupname = groupname;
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
        out.write(this.groupid, 0);
        out.write(this.username, 1);
        if (this.groupname != null) {
            out.write(this.groupname, 2);
        }
        // Priority, status and the timestamps are written on every call, zeros included.
        out.write(this.priority, 3);
        if (this.position != null) {
            out.write(this.position, 4);
        }
        out.write(this.status, 5);
        out.write(this.deletetime, 6);
        out.write(this.updatetime, 7);
        out.write(this.createtime, 8);
        out.endStruct();
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginStruct();
        // Tags 0 and 1 are the required pair here, unlike MyStock, where only the code is
        // required.
        this.groupid = in.read(this.groupid, 0, true);
        this.username = in.readString(1, true);
        this.groupname = in.readString(2, false);
        // As in MyStock, the current field value is passed in and returned when the tag is absent,
        // so missing numbers stay at their previous values.
        this.priority = in.read(this.priority, 3, false);
        this.position = in.readString(4, false);
        this.status = in.read(this.status, 5, false);
        this.deletetime = in.read(this.deletetime, 6, false);
        this.updatetime = in.read(this.updatetime, 7, false);
        this.createtime = in.read(this.createtime, 8, false);
        this._jce_double_precision_ = in.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
