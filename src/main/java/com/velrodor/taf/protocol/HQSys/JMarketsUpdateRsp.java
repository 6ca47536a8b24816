package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Code table changes per market, the new version and whether more remain. Fields 0 to 2.
 */
public final class JMarketsUpdateRsp extends JceStruct {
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
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        if (this.vMarketsUpdate != null) {
            _os.a(this.vMarketsUpdate, 0);
        }
        _os.a(this.lVersion, 1);
        _os.a(this.bRemain, 2);
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vMarketsUpdate = (Map<Short, JMarketUpdate>) _is.a((Object) cache_vMarketsUpdate, 0, false);
        this.lVersion = _is.a(this.lVersion, 1, false);
        this.bRemain = _is.a(this.bRemain, 2, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
