/*
 * Response record holding an optional array of SuggestStock entries at tag 0, encoded and decoded
 * inside the inherited struct framing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SuggestRsp extends JceStruct {
    public SuggestStock vStkSuggests[];
    
    public SuggestRsp() {
        vStkSuggests = null;
    }
    
    public SuggestRsp(SuggestStock vStkSuggests[]) {
        this.vStkSuggests = vStkSuggests;
    }
    
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Unlike SQueryNineIndexRsp, this array sits at tag 0, so the two layouts are not
        // interchangeable on the wire.
        if(vStkSuggests != null) {
            _os.write(vStkSuggests, 0);
        }
        _os.endStruct();
    }
    
    /**
     * Sample array whose single default SuggestStock tells read which element type to build.
     */
    static SuggestStock[] cache_vStkSuggests = new SuggestStock[] {
        new SuggestStock()
    };
    
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vStkSuggests = (SuggestStock[])(SuggestStock[])_is.read(cache_vStkSuggests, 0, false);
        _jce_double_precision_ = _is.endStruct();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
