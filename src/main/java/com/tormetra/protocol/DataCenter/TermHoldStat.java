package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs a term label with a map from String to HoldStat and serializes them at tags 0 and 1.
 * TermHoldStat is the element type of the array in StkSVZLInfoRsp.
 */
public final class TermHoldStat extends JceStruct {
    public String sTerm = "";
    public Map<String, HoldStat> mHoldStat = null;

    public TermHoldStat() {
    }

    public TermHoldStat(String sTerm, Map<String, HoldStat> mHoldStat) {
        this.sTerm = sTerm;
        this.mHoldStat = mHoldStat;
    }

    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != sTerm) {
            _os.write(sTerm, 0);
        }
        if (null != mHoldStat) {
            _os.write(mHoldStat, 1);
        }
        _os.endStruct();
    }

    /**
     * The static template map gives the reader the key and value types for tag 1.
     */
    static Map<String, HoldStat> cache_mHoldStat = new HashMap<String, HoldStat>();

    static {
        // A single sample entry is added so the template carries both a key and a HoldStat value.
        cache_mHoldStat.put("", new HoldStat());
    }

    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        sTerm = _is.readString(0, false);
        // The (Object) cast selects the general read overload, and the result is cast back to the
        // map type without a type check.
        mHoldStat = (Map<String, HoldStat>) _is.read((Object) cache_mHoldStat, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }

}
