/*
 * Response mapping Integer keys to SIndex values at tag 1. The map is written only when it is
 * non-null and is read as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexDataRsp extends JceStruct {
    /**
     * Single-entry prototype map. Its Integer key and SIndex value give the reader the key and
     * value types, which Java erases at runtime.
     */
    static Map<Integer, SIndex> cache_mData = new HashMap<Integer, SIndex>();

    static {
        SIndex localSIndex = new SIndex();
        cache_mData.put(0, localSIndex);
    }

    public Map<Integer, SIndex> mData = null;

    public SGetIndexDataRsp() {
    }

    public SGetIndexDataRsp(Map<Integer, SIndex> mData) {
        this.mData = mData;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);

        if (this.mData != null) {
            oos.write(this.mData, 1);
        }
        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();

        // The reader returns an untyped Map, and its entries take the key and value types of the
        // template's entry.
        this.mData = ((Map) ios.read((Object) cache_mData, 1, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
