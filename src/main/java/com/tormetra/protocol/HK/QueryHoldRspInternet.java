/*
 * Uses the same three-tag layout as QueryHoldRsp, error_no, error_info and a row array at tags 0
 * to 2, but the rows are HoldRspInternet instead of QueryHoldInfo. A static cache_vList prototype
 * supplies the element type when readFrom decodes tag 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

/**
 * queryhold  reponse for internet
 * 增加margin_flag特化处理
 *
 */
public final class QueryHoldRspInternet extends JceStruct {
    /**
     * 请求类型未知，返回失败，小于2000
     * <p>
     * 2000 ：系统处于异常状态
     * 2001 : 21天未收到心跳即做异常处理
     * 2002 ：请求参数错误
     * 2003 : 系统错误 （数据库访问、数据结构转换等）
     * 2004 ：需要是会员才能访问
     * 2005 ：交易所未开通
     * 2006 ：帐号未绑定
     * 2007 ：交易所维护中
     * 2010 : 没有信息
     * 2013 : 查询太过频繁
     * 2014 : 入金未达到查该交易所实时行情要求
     * 5003 ：输入的资金密码和资金帐号不匹配
     * 5555 : 未登陆 或者密码错误
     * 5000 ：E6返回的失败
     */
    public int error_no;

    /**
     * 错误信息
     */
    public String error_info;

    /**
     * Holds HoldRspInternet rows; it stays null unless set or decoded, and writeTo skips tag 2
     * while it is null.
     */
    public HoldRspInternet[] vList;

    public QueryHoldRspInternet() {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
    }

    public QueryHoldRspInternet(int error_no, String error_info, HoldRspInternet[] vList) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(error_no, 0);
        if (error_info != null) {
            _os.write(error_info, 1);
        }
        if (vList != null) {
            _os.write(vList, 2);
        }
        _os.endStruct();
    }
    /**
     * Static and created once with one default HoldRspInternet; readFrom only reads it, passing it
     * as the element sample.
     */
    static HoldRspInternet[] cache_vList = new HoldRspInternet[1];

    static {
        cache_vList[0] = new HoldRspInternet();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        this.error_no = _is.read(this.error_no, 0, false);
        this.error_info = _is.readString(1, false);
        // The casts are needed because read works on JceStruct[]; the returned array is cast to
        // HoldRspInternet[].
        this.vList = (HoldRspInternet[])_is.read((JceStruct[])cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

}
