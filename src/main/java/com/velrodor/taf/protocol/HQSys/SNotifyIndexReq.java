/*
 * Request struct carrying an int request kind under tag 1 and an int array under tag 2. writeTo
 * omits the array when it is null, and readFrom treats both tags as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;

public final class SNotifyIndexReq extends JceStruct {
    static int cache_eReqType = 0;
    /**
     * One-element int array used as the type template for reading tag 2. The static block stores
     * an Integer zero in it, which Java unboxes to 0.
     */
    static int[] cache_eType = new int[1];
    public int eReqType = 0;
    public int[] eType = null;

    public SNotifyIndexReq() {
    }

    public SNotifyIndexReq(int eReqType, int[] eType) {
        this.eReqType = eReqType;
        this.eType = eType;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        output.write(this.eReqType, 1);
        if (this.eType != null) {
            output.write(this.eType, 2);
        }
        output.endStruct();
    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream input) {
        input.beginStruct();
        this.eReqType = input.read(this.eReqType, 1, false);
        this.eType = (int[]) input.read(cache_eType, 2, false);
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void display(StringBuilder sb, int indent) {
    }

    static {
        Integer zero = Integer.valueOf(0);
        cache_eType[0] = zero;
    }
}
