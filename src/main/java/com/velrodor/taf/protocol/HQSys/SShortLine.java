/*
 * Wraps an optional array of SShortLineData records as tag 1. writeTo and readFrom mirror each
 * other, and each brackets its work with the struct begin and end calls.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SShortLine extends JceStruct {
    public SShortLineData vData[];
    
    public SShortLine() {
        vData = null;
    }
    
    public SShortLine(SShortLineData vData[]) {
        this.vData = vData;
    }
    
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // Skipping the write for a null array means no tag 1 appears in the output.
        if(vData != null) {
            _os.write(vData, 1);
        }
        _os.endStruct();
    }
    
    static SShortLineData[] cache_vData = new SShortLineData[] {
        new SShortLineData()
    };
    
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vData = (SShortLineData[])(SShortLineData[])_is.read(cache_vData, 1, false);
        // The value endStruct returns is kept and handed to beginStruct on the next writeTo, so a
        // decoded object re-encodes with the same setting.
        _jce_double_precision_ = _is.endStruct();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
