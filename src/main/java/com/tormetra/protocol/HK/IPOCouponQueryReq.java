/*
 * Requests IPO coupon data for a user code and a list of stock codes, serialized as a two-tag Jce
 * struct with both tags optional.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * IPO抵值券查询
 *
 */
@SuppressWarnings("all")
public final class IPOCouponQueryReq extends JceStruct {
    public String user_code = "";
    public String[] stock_code_list = null;

    public IPOCouponQueryReq() {
    }

    public IPOCouponQueryReq(String user_code, String[] stock_code_list) {
        this.user_code = user_code;
        this.stock_code_list = stock_code_list;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        user_code = input.readString(0, false);
        // The static cache array is passed to give the stream the element type of the string list
        // on tag 1.
        stock_code_list = input.read(cache_stock_code_list, 1, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        if (null != user_code) {
            output.write(user_code, 0);
        }
        if (null != stock_code_list) {
            output.write(stock_code_list, 1);
        }
        output.endStruct();
    }

    /**
     * Shared by every instance and only read as a template; it holds one empty-string element so
     * the element type can be taken from it.
     */
    static String[] cache_stock_code_list = new String[
            1];

    static {
        cache_stock_code_list[0] = "";
    }
}
