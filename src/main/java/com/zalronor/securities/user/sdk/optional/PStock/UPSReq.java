/*
 * Request body for the stock update call. It carries the fetch fields (token, incremental flag,
 * version) at tags 0 to 2, plus optional arrays of groups at tag 3 and stocks at tag 4. writeTo
 * omits a null version and null arrays, and readFrom requires only the token and the flag.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 更新用户自选股接口请求包
 */
public final class UPSReq extends JceStruct {
    // 鉴权
    public String accessToken = "";
    // 是否增量更新
    public boolean inc = true;
    // 版本
    public String version = "";
    // 组数据
    public MyStockGroup[] groupItems = null;
    // 自选股数据
    public MyStock[] items = null;

    public UPSReq() {
    }

    public UPSReq(String accessToken, boolean inc, String version, MyStockGroup[] groupItems, MyStock[] items) {
        this.accessToken = accessToken;
        this.inc = inc;
        this.version = version;
        this.groupItems = groupItems;
        this.items = items;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.beginStruct(this._jce_double_precision_);
        // accessToken and inc are emitted unconditionally, mirroring their required reads in
        // readFrom.
        out.write(this.accessToken, 0);
        out.write(this.inc, 1);
        if (this.version != null) {
            out.write(this.version, 2);
        }
        if (this.groupItems != null) {
            out.write(this.groupItems, 3);
        }
        if (this.items != null) {
            out.write(this.items, 4);
        }
        out.endStruct();
    }

    /**
     * Element prototypes for decoding tags 3 and 4; the stream takes the element type from index
     * 0. They are static and filled once by the block below, so all UPSReq instances share the
     * same two prototype objects.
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
        this.accessToken = in.readString(0, true);
        this.inc = in.read(this.inc, 1, true);
        this.version = in.readString(2, false);
        this.groupItems = (MyStockGroup[]) in.read(cache_groupItems, 3, false);
        this.items = (MyStock[]) in.read(cache_items, 4, false);
        this._jce_double_precision_ = in.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
