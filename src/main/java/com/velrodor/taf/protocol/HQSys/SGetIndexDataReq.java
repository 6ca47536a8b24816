/*
 * Request carrying a single int array at tag 1. A null array is not written, and decoding treats
 * the tag as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class SGetIndexDataReq extends JceStruct {
    /**
     * One-element array used as a type template, so the reader decodes tag 1 as an int array.
     */
    static int[] cache_eType = new int[1];

    static {
        cache_eType[0] = 0;
    }

    public int[] eType = null;

    public SGetIndexDataReq() {
    }

    public SGetIndexDataReq(int[] eType) {
        this.eType = eType;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);
        if (this.eType != null) {
            oos.write(this.eType, 1);
        }
        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();
        // The decoded array replaces the field as a whole.
        this.eType = ((int[]) ios.read(cache_eType, 1, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
