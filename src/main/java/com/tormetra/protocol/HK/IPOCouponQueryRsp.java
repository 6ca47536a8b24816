/*
 * Carries the result of an IPO coupon query: an error number, error text, and a map from string
 * keys to UserRewardData on tag 2. Reading and writing use tags 0 to 2 in the same order, and all
 * three are optional on read.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * IPO抵值券查询
 *
 */
@SuppressWarnings("all")
public final class IPOCouponQueryRsp extends JceStruct {
    public int errorNo = 0;
    public String errorInfo = "";
    public Map<String, UserRewardData> ipo_stock_used_record = null;

    public IPOCouponQueryRsp() {
    }

    public IPOCouponQueryRsp(int errorNo, String errorInfo, Map<String, UserRewardData> ipo_stock_used_record) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.ipo_stock_used_record = ipo_stock_used_record;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        errorNo = input.read(errorNo, 0, false);
        errorInfo = input.readString(1, false);
        // Casting the cache to Object selects the generic read, which takes the key and value
        // types of tag 2 from the sample map; the result is cast back to a raw Map, so entry types
        // are not checked at compile time.
        ipo_stock_used_record = (Map) input.read((Object) cache_ipo_stock_used_record, 2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(errorNo, 0);
        if (null != errorInfo) {
            output.write(errorInfo, 1);
        }
        if (null != ipo_stock_used_record) {
            output.write(ipo_stock_used_record, 2);
        }
        output.endStruct();
    }

    /**
     * Static template map shared across instances; its single empty-key entry only gives the
     * reader a key type and a value type.
     */
    static Map<String, UserRewardData> cache_ipo_stock_used_record = new HashMap();

    static {
        UserRewardData data = new UserRewardData();
        cache_ipo_stock_used_record.
                put("", data);
    }
}
