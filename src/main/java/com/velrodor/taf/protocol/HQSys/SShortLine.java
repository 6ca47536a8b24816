package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Wraps an SShortLineData array as field 1. A null vData is skipped on write.
 */
public final class SShortLine extends JceStruct {
    public SShortLineData vData[];
    
    public SShortLine() {
        vData = null;
    }
    
    public SShortLine(SShortLineData vData[]) {
        this.vData = vData;
    }
    
    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if(vData != null) {
            _os.a(vData, 1);
        }
        _os.b();
    }
    
    /**
     * Static one-element array shared by all reads of this class; treat it as read-only.
     */
    static SShortLineData[] cache_vData = new SShortLineData[] {
        new SShortLineData()
    };
    
    @Override
    public void readFrom(b _is) {
        _is.c();
        vData = (SShortLineData[])(SShortLineData[])_is.a(cache_vData, 1, false);
        _jce_double_precision_ = _is.b();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
