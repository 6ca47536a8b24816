/*
 * Holds the reply to a placing-result query: an error number at JCE tag 0, error text at tag 1 and
 * a nested PlacingResultInfo at tag 2. readFrom decodes them between beginStruct and endStruct,
 * and writeTo emits them in the same order, skipping any field that is null.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 配股结果窗口的查询回复
public final class QueryStockPlacingResultRsp extends JceStruct {
    public int error_no = 0;

    public String error_info = "";

    public PlacingResultInfo placingResultInfo = null;

    public QueryStockPlacingResultRsp() {

    }

    public QueryStockPlacingResultRsp(int error_no, String error_info, PlacingResultInfo placingResultInfo) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.placingResultInfo = placingResultInfo;
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream reader) {
        reader.beginStruct();
        error_no = reader.read(error_no, 0, false);
        error_info = reader.readString(1, false);
        // read gets cache_placingResultInfo as a template for the nested struct type, and its
        // return value is cast to PlacingResultInfo; that static template is shared by all
        // instances.
        placingResultInfo = (PlacingResultInfo) reader.read(cache_placingResultInfo, 2, false);
        _jce_double_precision_ = reader.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream writer) {
        writer.beginStruct(_jce_double_precision_);
        writer.write(error_no, 0);
        if (null != error_info) {
            writer.write(error_info, 1);

        }
        if (null != placingResultInfo) {
            writer.write(placingResultInfo, 2);

        }
        writer.endStruct();
    }

    static PlacingResultInfo cache_placingResultInfo = new PlacingResultInfo();
}
