/*
 * Response holding a single array of HSZFY at JCE tag 0. A null array is left out when written,
 * and an absent tag is tolerated when read.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HLV2SZFYRsp extends JceStruct {
    public HSZFY[] vMonit = null;

    public HLV2SZFYRsp() {
    }

    public HLV2SZFYRsp(HSZFY[] vMonit) {
        this.vMonit = vMonit;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        if (null != this.vMonit) {
            _os.write(this.vMonit, 0);
        }
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Static one-element template shared by all instances. Its element fixes the element type
     * decoded at tag 0.
     */
    static HSZFY[] cache_vMonit = new HSZFY[1];
    static {
        cache_vMonit[0] = new HSZFY();
    }
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vMonit = (HSZFY[]) _is.read(cache_vMonit, 0, false);
        _jce_double_precision_ = _is.endStruct();
    }
}
