/*
 * Paged response with a result code, a message, an array of MoveStockInfo records, a page count
 * and a next start index under tags 0 to 4. writeTo and readFrom keep the same tag order. readFrom
 * relies on the static cache_vList template for the element type of tag 2.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 持仓转仓返回
 */
public final class QueryMoveStockRsp extends JceStruct {

    /**
     * 错误码
     */
    public int errorNo = 0;

    /**
     * 错误信息
     */
    public String errorInfo = "";

    /**
     * 详情
     */
    public MoveStockInfo[] vList = null;

    /**
     * 总页数
     */
    public int totalPage = 0;

    /**
     * 下页开始下标
     */
    public int nextIndex = 0;

    public QueryMoveStockRsp() {
    }

    public QueryMoveStockRsp(int errorNo, String errorInfo, MoveStockInfo[] vList, int totalPage, int nextIndex) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
        this.totalPage = totalPage;
        this.nextIndex = nextIndex;
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    /**
     * totalPage and nextIndex are always written, so a last page still sends its nextIndex value,
     * whatever it is.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(errorNo, 0);
        if (null != errorInfo) {
            _os.write(errorInfo, 1);
        }
        if (null != vList) {
            _os.write(vList, 2);
        }
        _os.write(totalPage, 3);
        _os.write(nextIndex, 4);
        _os.endStruct();
    }

    /**
     * The page fields fall back to their current values when tags 3 or 4 are absent, so reusing an
     * instance can keep a previous page's numbers.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        errorNo = _is.read(errorNo, 0, false);
        errorInfo = _is.readString(1, false);
        vList = (MoveStockInfo[]) (MoveStockInfo[]) _is.read(cache_vList, 2, false);
        totalPage = _is.read(totalPage, 3, false);
        nextIndex = _is.read(nextIndex, 4, false);
        _jce_double_precision_ = _is.endStruct();
    }

    /**
     * Template for tag 2, holding one default MoveStockInfo for the decoder to model records on.
     */
    static MoveStockInfo[] cache_vList = new MoveStockInfo[1];

    static {
        cache_vList[0] = new MoveStockInfo();
    }
}
