/*
 * Response body for the stock update call, laid out exactly like GPSRsp: status at tag 0, then an
 * optional version, group array and stock array at tags 1 to 3. Null fields are skipped on write,
 * and only the status is required on read, so replies without arrays still decode.
 */
package com.zalronor.securities.user.sdk.optional.PStock;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 更新用户自选股接口响应包
 */
public final class UPSRsp extends JceStruct {
    /**
     * Tag 0, written and read in every case. It is separate from the packet-level status that
     * MyStockService puts into UpdateMyStockResult.
     */
    public int statusCode = 0;
    // 服务端版本号
    public String version = "";
    // 组数据
    public MyStockGroup[] groupItems = null;
    // 自选股数据
    public MyStock[] items = null;

    public UPSRsp() {
    }

    public UPSRsp(int statusCode, String version, MyStockGroup[] groupItems, MyStock[] items) {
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
     * Shared one-element prototypes set up by the static block; readFrom hands them to the stream
     * so it can decode tags 2 and 3 into MyStockGroup and MyStock arrays.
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
