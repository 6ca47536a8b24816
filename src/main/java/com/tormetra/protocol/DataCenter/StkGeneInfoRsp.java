/*
 * Holds a response with an int code, three nested structs (LimitGene, DiviGene, MainGene) and a
 * message string. readFrom and writeTo both use tags 0, 1, 2, 4 and 5 in that order. Tag 3 appears
 * in neither method, and any change to a tag number must be made in both.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkGeneInfoRsp
  extends JceStruct
{
  /**
   * Static prototypes telling the stream which struct type to decode at tags 2, 1 and 4; they are
   * built once in the static block.
   */
  static DiviGene cache_stDiviGene;
  static LimitGene cache_stLimitGene;
  static MainGene cache_stMainGene;
  public int iRet;
  public String sErrorMsg;
  public DiviGene stDiviGene;
  public LimitGene stLimitGene;
  public MainGene stMainGene;
  
  public StkGeneInfoRsp()
  {
    iRet = 0;
    
    stLimitGene = null;
    
    stDiviGene = null;
    
    stMainGene = null;
    
    sErrorMsg = "";
  }
  
  public StkGeneInfoRsp(int iRet, LimitGene stLimitGene, DiviGene stDiviGene, MainGene stMainGene, String sErrorMsg)
  {
    this.iRet = iRet;
    this.stLimitGene = stLimitGene;
    this.stDiviGene = stDiviGene;
    this.stMainGene = stMainGene;
    this.sErrorMsg = sErrorMsg;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    iRet = input.read(iRet, 0, false);
    stLimitGene = ((LimitGene)input.read(cache_stLimitGene, 1, false));
    stDiviGene = ((DiviGene)input.read(cache_stDiviGene, 2, false));
    stMainGene = ((MainGene)input.read(cache_stMainGene, 4, false));
    sErrorMsg = input.readString(5, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iRet, 0);
    // Null nested structs are skipped, so a default instance writes only tags 0 and 5.
    if (stLimitGene != null) {
      output.write(stLimitGene, 1);
    }
    if (stDiviGene != null) {
      output.write(stDiviGene, 2);
    }
    if (stMainGene != null) {
      output.write(stMainGene, 4);
    }
    if (sErrorMsg != null) {
      output.write(sErrorMsg, 5);
    }
    output.endStruct();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    cache_stLimitGene = new LimitGene();
    cache_stDiviGene = new DiviGene();
    cache_stMainGene = new MainGene();
  }
}
