/*
 * Holds a response of ten tagged fields, 0 through 9: ints and floats, a name string, an array of
 * HldStkPrice at tag 8 and a message string. readFrom reads the tags in order from a
 * JceInputStream, and writeTo writes them in the same order. writeTo always emits the numeric tags
 * but drops the name, the array or the message when it is null. A default instance, whose array is
 * null, therefore writes every tag except 8.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkHolderSummInfoRsp
  extends JceStruct
{
  /**
   * Single-element array built in the static block; its element gives the stream the element type
   * for the tag 8 list.
   */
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
  
  /**
   * Parameter order follows tag order 0 to 9, which differs from the field declaration order.
   */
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
    this.vHldStkPrice = vHldStkPrice;
    this.sErrorMsg = sErrorMsg;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    iRet = input.read(iRet, 0, false);
    iTotHldNum = input.read(iTotHldNum, 1, false);
    fTotHldNumYoy = input.read(fTotHldNumYoy, 2, false);
    iAvgShare = input.read(iAvgShare, 3, false);
    fAvgShareYoy = input.read(fAvgShareYoy, 4, false);
    sShrHldrName = input.readString(5, false);
    fMainHolderShrProp = input.read(fMainHolderShrProp, 6, false);
    fMainHolderPropOrg = input.read(fMainHolderPropOrg, 7, false);
    // The cast is needed because the array read returns a general object, typed by the prototype
    // passed in.
    vHldStkPrice = ((HldStkPrice[])input.read(cache_vHldStkPrice, 8, false));
    sErrorMsg = input.readString(9, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iRet, 0);
    output.write(iTotHldNum, 1);
    output.write(fTotHldNumYoy, 2);
    output.write(iAvgShare, 3);
    output.write(fAvgShareYoy, 4);
    if (sShrHldrName != null) {
      output.write(sShrHldrName, 5);
    }
    output.write(fMainHolderShrProp, 6);
    output.write(fMainHolderPropOrg, 7);
    if (vHldStkPrice != null) {
      output.write(vHldStkPrice, 8);
    }
    if (sErrorMsg != null) {
      output.write(sErrorMsg, 9);
    }
    output.endStruct();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    HldStkPrice[] cache = new HldStkPrice[1];
    cache_vHldStkPrice = cache;
    cache[0] = new HldStkPrice();
  }
}
