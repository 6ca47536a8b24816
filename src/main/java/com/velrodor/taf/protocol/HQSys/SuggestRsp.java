package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Holds SuggestStock results as field 0, not field 1 as in SShortLine. A null array is skipped on
 * write.
 */
public final class SuggestRsp extends JceStruct {
    public SuggestStock vStkSuggests[];
    
    public SuggestRsp() {
        vStkSuggests = null;
    }
    
    public SuggestRsp(SuggestStock vStkSuggests[]) {
        this.vStkSuggests = vStkSuggests;
    }
    
    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if(vStkSuggests != null) {
            _os.a(vStkSuggests, 0);
        }
        _os.b();
    }
    
    /**
     * One-element template shared by all reads; keep it unmodified.
     */
    static SuggestStock[] cache_vStkSuggests = new SuggestStock[] {
        new SuggestStock()
    };
    
    @Override
    public void readFrom(b _is) {
        _is.c();
        vStkSuggests = (SuggestStock[])(SuggestStock[])_is.a(cache_vStkSuggests, 0, false);
        _jce_double_precision_ = _is.b();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
