/*
 * Response with a message, a result code and an array of OrderStatus records. Unlike the other
 * responses here, the message is tag 0 and the code tag 1, so the tags must not be copied from
 * those classes.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 查询实时订单状态返回
 */
public final class QueryOrderStatusRsp extends JceStruct {

    /**
     * 错误信息
     */
    public String error_info = "";

    /**
     * 错误码
     */
    public int error_no = 0;

    /**
     * 详情
     */
    public OrderStatus[] vList = null;

    public QueryOrderStatusRsp() {
    }

    public QueryOrderStatusRsp(String error_info, int error_no, OrderStatus[] vList) {
        this.error_info = error_info;
        this.error_no = error_no;
        this.vList = vList;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * The message is written only when non-null, error_no always, and the list only when non-null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != error_info) {
            _os.write(error_info, 0);
        }
        _os.write(error_no, 1);
        if (null != vList) {
            _os.write(vList, 2);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        error_info = _is.readString(0, false);
        error_no = _is.read(error_no, 1, false);
        vList = (OrderStatus[]) (OrderStatus[]) _is.read(cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Template for tag 2; its one OrderStatus element is the model for each decoded entry.
     */
    static OrderStatus[] cache_vList = new OrderStatus[1];

    static {
        cache_vList[0] = new OrderStatus();
    }
}
