/*
 * Request for trade detail records of one stock code, with paging controls: a start position, a
 * wanted count, a record-type mode and a reverse-order offset. The header and code are optional on
 * the wire, while the five ints at tags 2 to 6 are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 请求委托明细
 */
public final class HOrderRecReq extends JceStruct {
    static HeaderInfo defaultHeader = new HeaderInfo();
    static int defaultPushFlag = 0;
    static int defaultRecType = 0;
    public HeaderInfo stHeader = null;  //请求头
    public String sCode = "";
    public int ePushFlag = 0;  
    public int iStatPos = 0;			// 开始位置
    /**
     * Defaults to 0 here, unlike HNewStockPerformReq, whose wanted count starts at 10. A request
     * built with no arguments therefore sends a count of 0.
     */
    public int iWantNum = 0;			// 请求数量
    /**
     * Sent unvalidated at tag 5, so any int value, including ones outside 0 to 3, reaches the
     * stream as is.
     */
    public int eRecType = 0;			// 委托明细标志   0 偏老(倒序?)   1 偏新（倒序?）    2 偏老（顺序?）    3 偏新（顺序？）   其他，默认返回最新的
    public int iReversePos = 0;			// 逆序开始的位置（0代表最末尾，其它代表当前的逆序位置开始倒数前多少条）

    public HOrderRecReq() {
    }

    public HOrderRecReq(HeaderInfo stHeader, String sCode, int ePushFlag, int iStatPos, int iWantNum, int eRecType, int iReversePos) {
        this.stHeader = stHeader;
        this.sCode = sCode;
        this.ePushFlag = ePushFlag;
        this.iStatPos = iStatPos;
        this.iWantNum = iWantNum;
        this.eRecType = eRecType;
        this.iReversePos = iReversePos;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        if (null != stHeader) {
            os.write(stHeader, 0);
        }
        if (null != sCode) {
            os.write(sCode, 1);
        }
        os.write(ePushFlag, 2);
        os.write(iStatPos, 3);
        os.write(iWantNum, 4);
        os.write(eRecType, 5);
        os.write(iReversePos, 6);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        stHeader = (HeaderInfo) is.read(defaultHeader, 0, false);
        // readString takes no current value, unlike the numeric reads, so when tag 1 is missing
        // sCode is replaced by whatever readString returns for an absent tag.
        sCode = is.readString(1, false);
        ePushFlag = is.read(ePushFlag, 2, false);
        iStatPos = is.read(iStatPos, 3, false);
        iWantNum = is.read(iWantNum, 4, false);
        eRecType = is.read(eRecType, 5, false);
        iReversePos = is.read(iReversePos, 6, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
