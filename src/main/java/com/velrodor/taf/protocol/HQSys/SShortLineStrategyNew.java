/*
 * Message record with four int fields, a message string, a market short and a code, mapped to tags
 * 1 through 7 in declaration order. writeTo writes every number and drops only null strings.
 * readFrom treats all seven tags as optional and stores the end-of-struct value for the next
 * encode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
        // Strings start empty rather than null, so a default instance writes all seven tags.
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
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(m_uMsgType, 1);
        _os.write(m_nTime, 2);
        _os.write(m_nSerialId, 3);
        _os.write(m_dwStockID, 4);
        // Only the two String fields are guarded, because primitives cannot be null and are always
        // written.
        if(m_strMsg != null) {
            _os.write(m_strMsg, 5);
        }
        _os.write(shtMarket, 6);
        if(sCode != null) {
            _os.write(sCode, 7);
        }
        _os.endStruct();
    }
    
    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Tags must match writeTo one for one; renumbering either side would put values into the
        // wrong fields for the peer.
        m_uMsgType = _is.read(m_uMsgType, 1, false);
        m_nTime = _is.read(m_nTime, 2, false);
        m_nSerialId = _is.read(m_nSerialId, 3, false);
        m_dwStockID = _is.read(m_dwStockID, 4, false);
        m_strMsg = _is.readString(5, false);
        shtMarket = _is.read(shtMarket, 6, false);
        sCode = _is.readString(7, false);
        _jce_double_precision_ = _is.endStruct();
    }
    
    @Override
    public void display(StringBuilder _os, int _level) {}
}
