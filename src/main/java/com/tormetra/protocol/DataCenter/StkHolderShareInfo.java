/*
 * Holds four ints, three floats and a string as a tagged struct with tags 0 through 7. readFrom
 * decodes them in tag order and passes each numeric field's current value, which is kept when that
 * optional tag is absent. writeTo writes all eight back with the same tags. Only the string at tag
 * 4 can be left out, which happens when it is null.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkHolderShareInfo
  extends JceStruct
{
  public int iAFloatShare;
  public int iHoldNum;
  public int iTotHldNum;
  public int iTotShare;
  public float fHldNumAddPer;
  public float fMainHolderShrProp;
  public float fTotRatio;
  public String sShrHldrName;
  
  public StkHolderShareInfo()
  {
    iTotShare = 0;
    
    iAFloatShare = 0;
    
    iTotHldNum = 0;
    
    fHldNumAddPer = 0.0F;
    
    sShrHldrName = "";
    
    fMainHolderShrProp = 0.0F;
    
    fTotRatio = 0.0F;
    
    iHoldNum = 0;
  }
  
  /**
   * Parameter order follows tag order rather than the field declaration order above: tag 0 is
   * iTotShare and tag 7 is iHoldNum.
   */
  public StkHolderShareInfo(int iTotShare, int iAFloatShare, int iTotHldNum, float fHldNumAddPer, String sShrHldrName, float fMainHolderShrProp, float fTotRatio, int iHoldNum)
  {
    this.iTotShare = iTotShare;
    this.iAFloatShare = iAFloatShare;
    this.iTotHldNum = iTotHldNum;
    this.fHldNumAddPer = fHldNumAddPer;
    this.sShrHldrName = sShrHldrName;
    this.fMainHolderShrProp = fMainHolderShrProp;
    this.fTotRatio = fTotRatio;
    this.iHoldNum = iHoldNum;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    iTotShare = input.read(iTotShare, 0, false);
    iAFloatShare = input.read(iAFloatShare, 1, false);
    iTotHldNum = input.read(iTotHldNum, 2, false);
    fHldNumAddPer = input.read(fHldNumAddPer, 3, false);
    sShrHldrName = input.readString(4, false);
    fMainHolderShrProp = input.read(fMainHolderShrProp, 5, false);
    fTotRatio = input.read(fTotRatio, 6, false);
    iHoldNum = input.read(iHoldNum, 7, false);
    // Stores the precision flag from endStruct so a later writeTo passes it to beginStruct.
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iTotShare, 0);
    output.write(iAFloatShare, 1);
    output.write(iTotHldNum, 2);
    output.write(fHldNumAddPer, 3);
    if (sShrHldrName != null) {
      output.write(sShrHldrName, 4);
    }
    output.write(fMainHolderShrProp, 5);
    output.write(fTotRatio, 6);
    output.write(iHoldNum, 7);
    output.endStruct();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
}
