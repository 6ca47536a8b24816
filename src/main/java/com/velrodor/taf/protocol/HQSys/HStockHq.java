/*
 * Encodes and decodes one stock quote: market, code, name and precision under tags 0 to 3, then
 * six optional sub-blocks under tags 4 to 9. writeTo emits each reference field only when it is
 * non-null, while the two shorts always go out. readFrom reads the tags back in the same order
 * with isRequire false, so an omitted block is not an error. Tag numbers must stay matched between
 * the two methods and with the peer that reads or writes this struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

/**
 * Quote of one stock. Each block is optional (null when the server leaves it out).
 * Fields 0 to 9.
 */
public final class HStockHq extends JceStruct {
    /**
     * Static prototypes, one per optional block, passed to read to tell it which struct type to
     * decode. They are shared by every HStockHq.
     */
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        // The shorts at tags 0 and 3 are written even when zero, while strings and blocks are
        // skipped when null.
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.shtPrecise, 3);
        if (this.stSimHq != null) {
            _os.write(this.stSimHq, 4);
        }
        if (this.stExHq != null) {
            _os.write(this.stExHq, 5);
        }
        if (this.stDeriveHq != null) {
            _os.write(this.stDeriveHq, 6);
        }
        if (this.stQhHq != null) {
            _os.write(this.stQhHq, 7);
        }
        if (this.stBlockHq != null) {
            _os.write(this.stBlockHq, 8);
        }
        if (this.stMF != null) {
            _os.write(this.stMF, 9);
        }
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Primitive reads pass the current field value, which picks the short overload of read.
        // The false flag marks the tag as optional.
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.shtPrecise = _is.read(this.shtPrecise, 3, false);
        // Each block read casts the returned struct to its type; the cast holds because the
        // prototype passed in is of that same class.
        this.stSimHq = (HSimHq) _is.read(cache_stSimHq, 4, false);
        this.stExHq = (HExHq) _is.read(cache_stExHq, 5, false);
        this.stDeriveHq = (HDeriveHq) _is.read(cache_stDeriveHq, 6, false);
        this.stQhHq = (HQhHq) _is.read(cache_stQhHq, 7, false);
        this.stBlockHq = (HBlockHq) _is.read(cache_stBlockHq, 8, false);
        this.stMF = (HTolMoneyFlow) _is.read(cache_stMF, 9, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
