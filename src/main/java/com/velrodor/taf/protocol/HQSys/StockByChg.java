/*
 * Price snapshot for one instrument, carried as tags 1 to 8: set code, code, name, trade time and
 * four float figures. Unlike the other records here, readFrom marks the first three tags as
 * required and the rest as optional. writeTo writes every field without null checks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StockByChg extends JceStruct {
    public short shtSetcode;
    public String sCode;
    public String sName;
    public int iTradeTime;
    public float fNowPrice;
    public float fStockChg;
    public float fPercentChg;
    public float fTotalMarketValue;
    
    public StockByChg() {
        shtSetcode = 0;
        sCode = "";
        sName = "";
        iTradeTime = 0;
        fNowPrice = 0.0f;
        fStockChg = 0.0f;
        fPercentChg = 0.0f;
        fTotalMarketValue = 0.0f;
    }
    
    public StockByChg(short shtSetcode, String sCode, String sName, int iTradeTime, float fNowPrice, float fStockChg, float fPercentChg, float fTotalMarketValue) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.iTradeTime = iTradeTime;
        this.fNowPrice = fNowPrice;
        this.fStockChg = fStockChg;
        this.fPercentChg = fPercentChg;
        this.fTotalMarketValue = fTotalMarketValue;
    }
    
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(shtSetcode, 1);
        // sCode and sName are written unconditionally, so they must be non-null when writeTo runs;
        // the no-argument constructor sets them to empty strings.
        _os.write(sCode, 2);
        _os.write(sName, 3);
        _os.write(iTradeTime, 4);
        _os.write(fNowPrice, 5);
        _os.write(fStockChg, 6);
        _os.write(fPercentChg, 7);
        _os.write(fTotalMarketValue, 8);
        _os.endStruct();
    }
    
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Passing true makes tags 1 to 3 mandatory on decode, matching the unconditional writes
        // above.
        shtSetcode = _is.read(shtSetcode, 1, true);
        sCode = _is.readString(2, true);
        sName = _is.readString(3, true);
        iTradeTime = _is.read(iTradeTime, 4, false);
        // Float reads are given the field's current value as fallback when their tag is absent,
        // for example 0.0f on a fresh instance.
        fNowPrice = _is.read(fNowPrice, 5, false);
        fStockChg = _is.read(fStockChg, 6, false);
        fPercentChg = _is.read(fPercentChg, 7, false);
        fTotalMarketValue = _is.read(fTotalMarketValue, 8, false);
        _jce_double_precision_ = _is.endStruct();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
