package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * The array sits at number 0, unlike the responses here that use 1. writeTo and readFrom must
 * agree.
 */
public final class HLV2SZFYRsp extends JceStruct {
    public HSZFY[] vMonit = null;

    public HLV2SZFYRsp() {
    }

    public HLV2SZFYRsp(HSZFY[] vMonit) {
        this.vMonit = vMonit;
    }

    @Override
    public void writeTo(c _os) {
        _os.a(_jce_double_precision_);
        if (null != this.vMonit) {
            _os.a(this.vMonit, 0);
        }
        _os.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    /**
     * Shared one-element HSZFY template, static across instances; leave it unchanged.
     */
    static HSZFY[] cache_vMonit = new HSZFY[1];
    static {
        cache_vMonit[0] = new HSZFY();
    }
    @Override
    public void readFrom(b _is) {
        _is.c();
        this.vMonit = (HSZFY[]) _is.a(cache_vMonit, 0, false);
        _jce_double_precision_ = _is.b();
    }
}
