package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Quote of one stock. Each block is optional (null when the server leaves it out).
 * Fields 0 to 9.
 */
public final class HStockHq extends JceStruct {
    static HSimHq cache_stSimHq = new HSimHq();
    static HExHq cache_stExHq = new HExHq();
    static HDeriveHq cache_stDeriveHq = new HDeriveHq();
    static HQhHq cache_stQhHq = new HQhHq();
    static HBlockHq cache_stBlockHq = new HBlockHq();
    static HTolMoneyFlow cache_stMF = new HTolMoneyFlow();

    public short shtSetcode = 0;
    public String sCode = "";
    public String sName = "";
    public short shtPrecise = 0;
    public HSimHq stSimHq = null;
    public HExHq stExHq = null;
    public HDeriveHq stDeriveHq = null;
    public HQhHq stQhHq = null;
    public HBlockHq stBlockHq = null;
    public HTolMoneyFlow stMF = null;

    public HStockHq() {
    }

    @Override
    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.a(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.a(this.sName, 2);
        }
        _os.a(this.shtPrecise, 3);
        if (this.stSimHq != null) {
            _os.a(this.stSimHq, 4);
        }
        if (this.stExHq != null) {
            _os.a(this.stExHq, 5);
        }
        if (this.stDeriveHq != null) {
            _os.a(this.stDeriveHq, 6);
        }
        if (this.stQhHq != null) {
            _os.a(this.stQhHq, 7);
        }
        if (this.stBlockHq != null) {
            _os.a(this.stBlockHq, 8);
        }
        if (this.stMF != null) {
            _os.a(this.stMF, 9);
        }
        _os.b();
    }

    @Override
    public void readFrom(b _is) {
        _is.c();
        this.shtSetcode = _is.a(this.shtSetcode, 0, false);
        this.sCode = _is.a(1, false);
        this.sName = _is.a(2, false);
        this.shtPrecise = _is.a(this.shtPrecise, 3, false);
        this.stSimHq = (HSimHq) _is.a(cache_stSimHq, 4, false);
        this.stExHq = (HExHq) _is.a(cache_stExHq, 5, false);
        this.stDeriveHq = (HDeriveHq) _is.a(cache_stDeriveHq, 6, false);
        this.stQhHq = (HQhHq) _is.a(cache_stQhHq, 7, false);
        this.stBlockHq = (HBlockHq) _is.a(cache_stBlockHq, 8, false);
        this.stMF = (HTolMoneyFlow) _is.a(cache_stMF, 9, false);
        this._jce_double_precision_ = _is.b();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
