/*
 * Reply with trade detail records at tag 0 and a start index at tag 1, which places those records
 * in the same direction the HOrderRecReq asked for.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 委托明细应答
 */
public final class HOrderRecRsp extends JceStruct {
    /**
     * One-element template so is.read can build HOrderRec objects for the tag 0 list.
     */
    static HOrderRec[] defaultRecs = new HOrderRec[1];

    static {
        HOrderRec tmpDefaultRec = new HOrderRec();

        defaultRecs[0] = tmpDefaultRec;
    }

    public HOrderRec[] vRec = null;		//成交明细
    public int iIndex = 0;				//客户端返回数据的开始位置（方向与请求的一致）

    public HOrderRecRsp() {
    }

    public HOrderRecRsp(HOrderRec[] vRec, int iIndex) {
        this.vRec = vRec;
        this.iIndex = iIndex;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(this._jce_double_precision_);
        if (null != vRec) {
            os.write(vRec, 0);
        }
        // iIndex is always written, even when vRec is null and tag 0 is skipped.
        os.write(iIndex, 1);
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        vRec = (HOrderRec[]) is.read(defaultRecs, 0, false);
        iIndex = is.read(iIndex, 1, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int l) {
    }

}
