package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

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
    /**
     * Both iStatPos and iWantNum default to 0, unlike HNewStockPerformReq, whose count defaults to
     * 10.
     */
    public int iStatPos = 0;			// 开始位置
    public int iWantNum = 0;			// 请求数量
    /**
     * The int is written as is with tag 5, with no check here that it lies in 0 to 3.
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
    public void writeTo(c os) {
        os.a(this._jce_double_precision_);
        // Only stHeader and sCode can be left out. The five int fields are always written with
        // tags 2 to 6.
        if (null != stHeader) {
            os.a(stHeader, 0);
        }
        if (null != sCode) {
            os.a(sCode, 1);
        }
        os.a(ePushFlag, 2);
        os.a(iStatPos, 3);
        os.a(iWantNum, 4);
        os.a(eRecType, 5);
        os.a(iReversePos, 6);
        os.b();
    }

    @Override
    public void readFrom(b is) {
        is.c();
        stHeader = (HeaderInfo) is.a(defaultHeader, 0, false);
        sCode = is.a(1, false);
        ePushFlag = is.a(ePushFlag, 2, false);
        iStatPos = is.a(iStatPos, 3, false);
        iWantNum = is.a(iWantNum, 4, false);
        eRecType = is.a(eRecType, 5, false);
        iReversePos = is.a(iReversePos, 6, false);
        _jce_double_precision_ = is.b();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
