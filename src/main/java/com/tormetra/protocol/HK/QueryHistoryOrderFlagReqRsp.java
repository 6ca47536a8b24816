/*
 * Holds an error number, an error message and a map from String keys to OrderFlag values,
 * serialized as JCE tags 0, 1 and 2. The map is decoded through a static template map and written
 * only when it is non-null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class QueryHistoryOrderFlagReqRsp extends JceStruct {

    /**
     * Template map with one entry, whose String key and OrderFlag value give the stream the key
     * and value types of tag 2; it is built once and shared.
     */
    static Map<String, OrderFlag> cache_orderFlagInfo;

    public int error_no;

    public String error_info;

    public Map<String, OrderFlag> orderFlagInfo;

    static {
        cache_orderFlagInfo = new HashMap<>();
        cache_orderFlagInfo.put("", new OrderFlag());
    }

    public QueryHistoryOrderFlagReqRsp() {
        this.error_no = 0;
        this.error_info = "";
        this.orderFlagInfo = null;
    }

    public QueryHistoryOrderFlagReqRsp(int error_no, String error_info, Map<String, OrderFlag> orderFlagInfo) {
        this.error_no = 0;
        this.error_info = "";
        this.orderFlagInfo = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.orderFlagInfo = orderFlagInfo;
    }

    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.error_no = input.read(this.error_no, 0, false);
        this.error_info = input.readString(1, false);
        // Casting the template to Object selects the generic read overload, and the returned value
        // is assigned back as a raw Map with no element type check.
        this.orderFlagInfo = (Map) input.read((Object) cache_orderFlagInfo, 2, false);
        _jce_double_precision_ = input.endStruct();
    }

    public void writeTo(JceOutputStream output) {
        output.beginStruct(_jce_double_precision_);
        output.write(this.error_no, 0);
        if (this.error_info != null) {
            output.write(this.error_info, 1);
        }
        if (this.orderFlagInfo != null) {
            output.write(this.orderFlagInfo, 2);
        }
        output.endStruct();
    }

    public void display(StringBuilder stringBuilder, int i) {
    }
}
