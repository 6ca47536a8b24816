package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbers 0 to 7 follow constructor order, which differs from the declaration order. There are no
 * nested structs, so there is no static block.
 */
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
  
  public StkHolderShareInfo(int iTotShare, int iAFloatShare, int iTotHldNum, float fHldNumAddPer, String sShrHldrName, float fMainHolderShrProp, float fTotRatio, int iHoldNum)
  {
    this.iTotShare = iTotShare;
    this.iAFloatShare = iAFloatShare;
    this.iTotHldNum = iTotHldNum;
    this.fHldNumAddPer = fHldNumAddPer;
    // sShrHldrName is the only field that can be null; the seven numeric fields are always
    // written.
    this.sShrHldrName = sShrHldrName;
    this.fMainHolderShrProp = fMainHolderShrProp;
    this.fTotRatio = fTotRatio;
    this.iHoldNum = iHoldNum;
  }
  
  public void readFrom(b input)
  {
    input.c();
    iTotShare = input.a(iTotShare, 0, false);
    iAFloatShare = input.a(iAFloatShare, 1, false);
    iTotHldNum = input.a(iTotHldNum, 2, false);
    fHldNumAddPer = input.a(fHldNumAddPer, 3, false);
    sShrHldrName = input.a(4, false);
    fMainHolderShrProp = input.a(fMainHolderShrProp, 5, false);
    fTotRatio = input.a(fTotRatio, 6, false);
    iHoldNum = input.a(iHoldNum, 7, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    output.a(iTotShare, 0);
    output.a(iAFloatShare, 1);
    output.a(iTotHldNum, 2);
    output.a(fHldNumAddPer, 3);
    // Numbers 4 and 5 sit on either side of this check, so 4 may be missing while 5 onward are
    // still written.
    if (sShrHldrName != null) {
      output.a(sShrHldrName, 4);
    }
    output.a(fMainHolderShrProp, 5);
    output.a(fTotRatio, 6);
    output.a(iHoldNum, 7);
    output.b();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
}
