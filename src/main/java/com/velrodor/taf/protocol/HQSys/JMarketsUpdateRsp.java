/*
 * Response to JMarketsUpdateReq. It holds a map from a short market key to JMarketUpdate under tag
 * 0, a version long under tag 1 and a remain flag under tag 2. Only the map is skipped when null;
 * the version and flag are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

/**
 * Code table changes per market, the new version and whether more remain. Fields 0 to 2.
 */
public final class JMarketsUpdateRsp extends JceStruct {
    /**
     * Prototype map with one entry, key 0 and an empty JMarketUpdate, so read learns both the
     * Short key type and the value type.
     */
    static Map<Short, JMarketUpdate> cache_vMarketsUpdate = new HashMap<>();

    static {
        cache_vMarketsUpdate.put((short) 0, new JMarketUpdate());
    }

    public Map<Short, JMarketUpdate> vMarketsUpdate = null;
    public long lVersion = 0L;
    public boolean bRemain = false;

    public JMarketsUpdateRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        if (this.vMarketsUpdate != null) {
            _os.write(this.vMarketsUpdate, 0);
        }
        _os.write(this.lVersion, 1);
        _os.write(this.bRemain, 2);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // The cast to Object selects the generic read overload used for maps. The unchecked cast
        // back relies on the prototype's key and value types.
        this.vMarketsUpdate = (Map<Short, JMarketUpdate>) _is.read((Object) cache_vMarketsUpdate, 0, false);
        this.lVersion = _is.read(this.lVersion, 1, false);
        this.bRemain = _is.read(this.bRemain, 2, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
