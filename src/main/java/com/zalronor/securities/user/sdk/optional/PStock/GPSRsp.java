/*
 * Response body for the stock-list fetch: a status code, the server version, and optional arrays
 * of groups and stocks under tags 0 to 3. writeTo drops any null field, and readFrom requires only
 * the status code, so a reply without groups or stocks still decodes.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 获取用户自选股接口响应包
 */
public final class GPSRsp extends JceStruct {
    /**
     * Status carried inside the body. MyStockService separately reads a packet-level status into
     * GetMyStockResult, so both values exist side by side.
     */
    public int statusCode = 0;
    // 服务端版本号
    public String version = "";
    // 分组
    public MyStockGroup[] groupItems = null;
    // 自选股
    public MyStock[] items = null;

    public GPSRsp() {
    }

    public GPSRsp(int statusCode, String version, MyStockGroup[] groupItems, MyStock[] items) {
        this.statusCode = statusCode;
        this.version = version;
        this.groupItems = groupItems;
        this.items = items;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.beginStruct(this._jce_double_precision_);
        out.write(this.statusCode, 0);
        if (this.version != null) {
            out.write(this.version, 1);
        }
        if (this.groupItems != null) {
            out.write(this.groupItems, 2);
        }
        if (this.items != null) {
            out.write(this.items, 3);
        }
        out.endStruct();
    }

    static int cache_statusCode = 0;
    /**
     * These one-element arrays are prototypes: JceInputStream takes the element type from
     * cache_groupItems[0] and cache_items[0] to decode tags 2 and 3. They are static, so every
     * GPSRsp shares them, and the static block fills them once at class load.
     */
    static MyStockGroup cache_groupItems[] = new MyStockGroup[1];

    static MyStock cache_items[];

    static {
        MyStockGroup group = new MyStockGroup();
        cache_groupItems[0] = group;
        cache_items = new MyStock[1];
        MyStock stock = new MyStock();
        cache_items[0] = stock;
    }

    @Override
    public void readFrom(JceInputStream in) {
        in.beginStruct();
        this.statusCode = in.read(this.statusCode, 0, true);
        this.version = in.readString(1, false);
        this.groupItems = (MyStockGroup[]) in.read(cache_groupItems, 2, false);
        this.items = (MyStock[]) in.read(cache_items, 3, false);
        this._jce_double_precision_ = in.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
