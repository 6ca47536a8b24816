/*
 * Carries one message and serializes it under tags 1 to 7. By field name it holds message type,
 * time, serial id, stock id, text, market and code. readFrom and writeTo keep the same tag order,
 * which matches the constructor's argument order. SPushShortLineData groups arrays of these
 * messages by integer key.
 */
package com.velrodor.taf.protocol.IC;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class SShortLineStrategyNew
  extends JceStruct
{
  public int m_dwStockID;
  public int m_nSerialId;
  public int m_nTime;
  public int m_uMsgType;
  public String m_strMsg;
  public short shtMarket;
  public String sCode;
  
  public SShortLineStrategyNew()
  {
    // Both strings default to empty, so a default-built message still writes tags 5 and 7.
    this.m_uMsgType = 0;
    this.m_nTime = 0;
    this.m_nSerialId = 0;
    this.m_dwStockID = 0;
    this.m_strMsg = "";
    this.shtMarket = 0;
    this.sCode = "";
  }
  
  public SShortLineStrategyNew(int m_uMsgType, int m_nTime, int m_nSerialId, int m_dwStockID, String m_strMsg, short shtMarket, String sCode)
  {
    this.m_uMsgType = m_uMsgType;
    this.m_nTime = m_nTime;
    this.m_nSerialId = m_nSerialId;
    this.m_dwStockID = m_dwStockID;
    this.m_strMsg = m_strMsg;
    this.shtMarket = shtMarket;
    this.sCode = sCode;
  }
  
  @Override
  public void display(StringBuilder builder, int level) {}
  
  @Override
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.m_uMsgType = input.read(this.m_uMsgType, 1, false);
    this.m_nTime = input.read(this.m_nTime, 2, false);
    this.m_nSerialId = input.read(this.m_nSerialId, 3, false);
    this.m_dwStockID = input.read(this.m_dwStockID, 4, false);
    this.m_strMsg = input.readString(5, false);
    // shtMarket is a short, so passing it picks the short overload of read for tag 6.
    this.shtMarket = input.read(this.shtMarket, 6, false);
    this.sCode = input.readString(7, false);
    // The value endStruct returns is kept in _jce_double_precision_ for writeTo's beginStruct.
    this._jce_double_precision_ = input.endStruct();
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(this._jce_double_precision_);
    output.write(this.m_uMsgType, 1);
    output.write(this.m_nTime, 2);
    output.write(this.m_nSerialId, 3);
    output.write(this.m_dwStockID, 4);
    // m_strMsg and sCode are the only fields that can be omitted, and only when null; all other
    // tags are always written.
    if (this.m_strMsg != null) {
      output.write(this.m_strMsg, 5);
    }
    output.write(this.shtMarket, 6);
    if (this.sCode != null) {
      output.write(this.sCode, 7);
    }
    output.endStruct();
  }
}
