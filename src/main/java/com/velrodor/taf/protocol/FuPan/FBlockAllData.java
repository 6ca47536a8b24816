/*
 * Bundles four String-keyed maps, of FBlockZTData, FBlockTimeTrail, FBlockStockTrail and
 * FBlockZTStatic, into one pushed JCE struct under tags 0 to 3. writeTo emits each map only when
 * it is non-null, so a receiver may get any subset of them. readFrom decodes each tag using a
 * static template map whose one entry gives the reader the key and value types, then casts the
 * result back to the typed map.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 *
 * 推送整体数据
 *
 */
public final class FBlockAllData extends JceStruct {

    /**
     * The four maps are independent: nothing in this class keeps their key sets in step.
     */
    public java.util.Map<String, FBlockZTData> ztBlock = null;
    public java.util.Map<String, FBlockTimeTrail> ztTimeTrail = null;
    public java.util.Map<String, FBlockStockTrail> ztStockTrail = null;
    public java.util.Map<String, FBlockZTStatic> ztStatic = null;

    public FBlockAllData() {
    }

    public FBlockAllData(java.util.Map<String, FBlockZTData> ztBlock, java.util.Map<String, FBlockTimeTrail> ztTimeTrail, java.util.Map<String, FBlockStockTrail> ztStockTrail, java.util.Map<String, FBlockZTStatic> ztStatic) {
        this.ztBlock = ztBlock;
        this.ztTimeTrail = ztTimeTrail;
        this.ztStockTrail = ztStockTrail;
        this.ztStatic = ztStatic;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (ztBlock != null) {
            _os.write(ztBlock, 0);
        }
        if (ztTimeTrail != null) {
            _os.write(ztTimeTrail, 1);
        }
        if (ztStockTrail != null) {
            _os.write(ztStockTrail, 2);
        }
        if (ztStatic != null) {
            _os.write(ztStatic, 3);
        }
        _os.endStruct();
    }

    /**
     * Template maps are built once in static initializers and shared by every instance; each holds
     * exactly one entry so the reader has an example key and value to work from.
     */
    static java.util.Map<String, FBlockZTData> cache_ztBlock;

    static {
        cache_ztBlock = new java.util.HashMap<String, FBlockZTData>();
        String key = "";
        FBlockZTData value = new FBlockZTData();
        cache_ztBlock.put(key, value);
    }

    static java.util.Map<String, FBlockTimeTrail> cache_ztTimeTrail;

    static {
        cache_ztTimeTrail = new java.util.HashMap<String, FBlockTimeTrail>();
        String key = "";
        FBlockTimeTrail value = new FBlockTimeTrail();
        cache_ztTimeTrail.put(key, value);
    }

    static java.util.Map<String, FBlockStockTrail> cache_ztStockTrail;

    static {
        cache_ztStockTrail = new java.util.HashMap<String, FBlockStockTrail>();
        String key = "";
        FBlockStockTrail value = new FBlockStockTrail();
        cache_ztStockTrail.put(key, value);
    }

    static java.util.Map<String, FBlockZTStatic> cache_ztStatic;

    static {
        cache_ztStatic = new java.util.HashMap<String, FBlockZTStatic>();
        String key = "";
        FBlockZTStatic value = new FBlockZTStatic();
        cache_ztStatic.put(key, value);
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Casting the template to Object routes the call through the general read overload; the
        // returned value is then cast unchecked to the typed map.
        this.ztBlock = (java.util.Map<String, FBlockZTData>) _is.read((Object) cache_ztBlock, 0, false);
        this.ztTimeTrail = (java.util.Map<String, FBlockTimeTrail>) _is.read((Object) cache_ztTimeTrail, 1, false);
        this.ztStockTrail = (java.util.Map<String, FBlockStockTrail>) _is.read((Object) cache_ztStockTrail, 2, false);
        this.ztStatic = (java.util.Map<String, FBlockZTStatic>) _is.read((Object) cache_ztStatic, 3, false);
        // Tag order here must match writeTo, since the peer uses the same numbers.
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
