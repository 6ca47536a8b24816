package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Numbers 0 to 9 follow constructor order. Three reference fields are skipped when null, and the
 * seven numeric fields always go out.
 */
public final class StkHolderSummInfoRsp
  extends JceStruct
{
  static HldStkPrice[] cache_vHldStkPrice;
  public int iAvgShare;
  public int iRet;
  public int iTotHldNum;
  public float fAvgShareYoy;
  public float fMainHolderPropOrg;
  public float fMainHolderShrProp;
  public float fTotHldNumYoy;
  public String sErrorMsg;
  public String sShrHldrName;
  public HldStkPrice[] vHldStkPrice;
  
  public StkHolderSummInfoRsp()
  {
    iRet = 0;
    
    iTotHldNum = 0;
    
    fTotHldNumYoy = 0.0F;
    
    iAvgShare = 0;
    
    fAvgShareYoy = 0.0F;
    
    sShrHldrName = "";
    
    fMainHolderShrProp = 0.0F;
    
    fMainHolderPropOrg = 0.0F;
    
    vHldStkPrice = null;
    
    sErrorMsg = "";
  }
  
  public StkHolderSummInfoRsp(int iRet, int iTotHldNum, float fTotHldNumYoy, int iAvgShare, float fAvgShareYoy, String sShrHldrName, float fMainHolderShrProp, float fMainHolderPropOrg, HldStkPrice[] vHldStkPrice, String sErrorMsg)
  {
    this.iRet = iRet;
    this.iTotHldNum = iTotHldNum;
    this.fTotHldNumYoy = fTotHldNumYoy;
    this.iAvgShare = iAvgShare;
    this.fAvgShareYoy = fAvgShareYoy;
    this.sShrHldrName = sShrHldrName;
    this.fMainHolderShrProp = fMainHolderShrProp;
    this.fMainHolderPropOrg = fMainHolderPropOrg;
    // The caller's array is stored as given, so later changes to that array show up in this
    // object.
    this.vHldStkPrice = vHldStkPrice;
    this.sErrorMsg = sErrorMsg;
  }
  
  public void readFrom(b input)
  {
    input.c();
    iRet = input.a(iRet, 0, false);
    iTotHldNum = input.a(iTotHldNum, 1, false);
    fTotHldNumYoy = input.a(fTotHldNumYoy, 2, false);
    iAvgShare = input.a(iAvgShare, 3, false);
    fAvgShareYoy = input.a(fAvgShareYoy, 4, false);
    sShrHldrName = input.a(5, false);
    fMainHolderShrProp = input.a(fMainHolderShrProp, 6, false);
    fMainHolderPropOrg = input.a(fMainHolderPropOrg, 7, false);
    // This passes the shared one-element cache array, not this object's current vHldStkPrice.
    vHldStkPrice = ((HldStkPrice[])input.a(cache_vHldStkPrice, 8, false));
    sErrorMsg = input.a(9, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    output.a(iRet, 0);
    output.a(iTotHldNum, 1);
    output.a(fTotHldNumYoy, 2);
    output.a(iAvgShare, 3);
    output.a(fAvgShareYoy, 4);
    if (sShrHldrName != null) {
      output.a(sShrHldrName, 5);
    }
    output.a(fMainHolderShrProp, 6);
    output.a(fMainHolderPropOrg, 7);
    if (vHldStkPrice != null) {
      output.a(vHldStkPrice, 8);
    }
    if (sErrorMsg != null) {
      output.a(sErrorMsg, 9);
    }
    output.b();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    // Built once at class load, this array and its single element are shared by every instance.
    HldStkPrice[] cache = new HldStkPrice[1];
    cache_vHldStkPrice = cache;
    cache[0] = new HldStkPrice();
  }
}
