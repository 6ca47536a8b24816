/*
 * Wraps an optional array of `BussExtData` payloads at tag 0 inside one framed Jce struct; on
 * write the array is skipped when null, and on read a missing tag is allowed.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * 扩展数据列表
 *
 */
public final class ExtDataList extends JceStruct {
    /**
     * A one-element array with an empty `BussExtData` gives `_is.read` the element type for tag 0.
     */
    static BussExtData[] cache_vDataList;

    static {
        cache_vDataList = new BussExtData[1];
        BussExtData data = new BussExtData();
        cache_vDataList[0] = data;
    }

    public BussExtData[] vDataList = null;

    public ExtDataList() {
    }

    public ExtDataList(BussExtData[] vDataList) {
        this.vDataList = vDataList;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != vDataList) {
            _os.write(vDataList, 0);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vDataList = (BussExtData[]) (BussExtData[]) _is.read(cache_vDataList, 0, false);
        // Stores the `endStruct` result so a later `writeTo` passes it back to `beginStruct`.
        _jce_double_precision_ = _is.endStruct();
    }
}
