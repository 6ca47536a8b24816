/*
 * Carries one type-tagged byte payload as a Jce struct: `iType` at tag 0 is always written and
 * required on read, and `vData` at tag 1 is optional and skipped on write when null.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 扩展数据
 *
 */
public final class BussExtData extends JceStruct {
    /**
     * One-byte template telling `_is.read` to decode tag 1 as a byte array.
     */
    static byte[] cache_vData;

    static {
        cache_vData = new byte[1];
        cache_vData[0] = 0;
    }

    public int iType = 0;
    public byte[] vData = null;

    public BussExtData() {
    }

    public BussExtData(int iType, byte[] vData) {
        this.iType = iType;
        this.vData = vData;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(iType, 0);
        if (null != vData) {
            _os.write(vData, 1);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        iType = _is.read(iType, 0, true);
        vData = (byte[]) _is.read(cache_vData, 1, false);
        // Stores the `endStruct` result for reuse by `beginStruct` when the object is written
        // again.
        _jce_double_precision_ = _is.endStruct();
    }
}
