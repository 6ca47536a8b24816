package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Seven fields numbered 1 to 7. Only the two strings are null-guarded, so the int and short fields
 * are always written.
 */
public final class SShortLineStrategyNew extends JceStruct {
    public int m_uMsgType;
    public int m_nTime;
    public int m_nSerialId;
    public int m_dwStockID;
    public String m_strMsg;
    public short shtMarket;
    public String sCode;
    
    public SShortLineStrategyNew() {
        m_uMsgType = 0;
        m_nTime = 0;
        m_nSerialId = 0;
        m_dwStockID = 0;
        m_strMsg = "";
        shtMarket = 0;
        sCode = "";
    }
    
    public SShortLineStrategyNew(int m_uMsgType, int m_nTime, int m_nSerialId, int m_dwStockID, String m_strMsg, short shtMarket, String sCode) {
        this.m_uMsgType = m_uMsgType;
        this.m_nTime = m_nTime;
        this.m_nSerialId = m_nSerialId;
        this.m_dwStockID = m_dwStockID;
        this.m_strMsg = m_strMsg;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
    }
    
    @Override
    public void writeTo(c _os) {
        // The precision value goes first here, while readFrom takes it after all fields. Keep that
        // bracket when inserting fields.
        _os.a(_jce_double_precision_);
        _os.a(m_uMsgType, 1);
        _os.a(m_nTime, 2);
        _os.a(m_nSerialId, 3);
        _os.a(m_dwStockID, 4);
        if(m_strMsg != null) {
            _os.a(m_strMsg, 5);
        }
        _os.a(shtMarket, 6);
        if(sCode != null) {
            _os.a(sCode, 7);
        }
        _os.b();
    }
    
    @Override
    public void readFrom(b _is) {
        // Reads follow writeTo's order and numbers, each passing false.
        _is.c();
        m_uMsgType = _is.a(m_uMsgType, 1, false);
        m_nTime = _is.a(m_nTime, 2, false);
        m_nSerialId = _is.a(m_nSerialId, 3, false);
        m_dwStockID = _is.a(m_dwStockID, 4, false);
        m_strMsg = _is.a(5, false);
        shtMarket = _is.a(shtMarket, 6, false);
        sCode = _is.a(7, false);
        _jce_double_precision_ = _is.b();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
