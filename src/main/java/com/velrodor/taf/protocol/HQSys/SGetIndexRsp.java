/*
 * Response mapping Integer keys to SIndexNew values at tag 1. A null map is left out when writing,
 * and the tag is optional when reading.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexRsp extends JceStruct {
    /**
     * Prototype entry that supplies the key and value types for decoding, since generic types are
     * not kept at runtime.
     */
    static Map<Integer, SIndexNew> cache_mData = new HashMap<Integer, SIndexNew>();

    static {
        SIndexNew localSIndexNew = new SIndexNew();
        cache_mData.put(0, localSIndexNew);
    }

    public Map<Integer, SIndexNew> mData = null;

    public SGetIndexRsp() {
    }

    public SGetIndexRsp(Map<Integer, SIndexNew> mData) {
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

        // The untyped map from the reader is assigned directly, so its entries follow the
        // template's Integer and SIndexNew types.
        this.mData = ((Map) ios.read((Object) cache_mData, 1, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
