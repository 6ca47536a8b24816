/*
 * Carries one optional array of SNrgIndex entries under tag 1, encoded by writeTo and rebuilt by
 * readFrom inside the inherited JceStruct begin and end framing.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SQueryNineIndexRsp extends JceStruct {
    public SNrgIndex vData[];
    
    public SQueryNineIndexRsp() {
        vData = null;
    }
    
    public SQueryNineIndexRsp(SNrgIndex vData[]) {
        this.vData = vData;
    }
    
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        // A null array is left out of the stream entirely rather than written as an empty one.
        if(vData != null) {
            _os.write(vData, 1);
        }
        _os.endStruct();
    }
    
    /**
     * One-element sample passed to read so it knows to decode SNrgIndex elements for tag 1.
     */
    static SNrgIndex[] cache_vData = new SNrgIndex[] {
        new SNrgIndex()
    };
    
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        vData = (SNrgIndex[])(SNrgIndex[])_is.read(cache_vData, 1, false);
        _jce_double_precision_ = _is.endStruct();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
