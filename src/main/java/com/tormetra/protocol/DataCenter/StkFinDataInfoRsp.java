/*
 * Holds a response of an int code, three strings and three nested structs (FinImportAna,
 * FinBalaShort, FinCashShort) under tags 0 to 6. readFrom decodes each tag in order, using static
 * prototype instances to pick the nested types, and writeTo encodes the same tags, omitting null
 * fields. A default-constructed instance therefore writes only tags 0, 1, 2 and 6, since its three
 * struct fields start null.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StkFinDataInfoRsp
  extends JceStruct
{
  /**
   * Static prototypes, created once in the static block, that tell the stream which struct type to
   * decode at tags 4, 5 and 3.
   */
  static FinBalaShort cache_stFinBalaShort;
  static FinCashShort cache_stFinCashShort;
  static FinImportAna cache_stFinImportAna;
  public int iRet;
  public String sEndDate;
  public String sErrorMsg;
  public String sRname;
  public FinBalaShort stFinBalaShort;
  public FinCashShort stFinCashShort;
  public FinImportAna stFinImportAna;
  
  public StkFinDataInfoRsp()
  {
    iRet = 0;
    
    sEndDate = "";
    
    sRname = "";
    
    stFinImportAna = null;
    
    stFinBalaShort = null;
    
    stFinCashShort = null;
    
    sErrorMsg = "";
  }
  
  public StkFinDataInfoRsp(int iRet, String sEndDate, String sRname, FinImportAna stFinImportAna, FinBalaShort stFinBalaShort, FinCashShort stFinCashShort, String sErrorMsg)
  {
    this.iRet = iRet;
    this.sEndDate = sEndDate;
    this.sRname = sRname;
    this.stFinImportAna = stFinImportAna;
    this.stFinBalaShort = stFinBalaShort;
    this.stFinCashShort = stFinCashShort;
    this.sErrorMsg = sErrorMsg;
  }
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    // For the int at tag 0, the current value is passed in, and it is what remains if the optional
    // tag is absent. The tags are read in ascending order, matching writeTo.
    iRet = input.read(iRet, 0, false);
    sEndDate = input.readString(1, false);
    sRname = input.readString(2, false);
    stFinImportAna = ((FinImportAna)input.read(cache_stFinImportAna, 3, false));
    stFinBalaShort = ((FinBalaShort)input.read(cache_stFinBalaShort, 4, false));
    stFinCashShort = ((FinCashShort)input.read(cache_stFinCashShort, 5, false));
    sErrorMsg = input.readString(6, false);
    // The value endStruct returns is stored so that writeTo can hand it to beginStruct; reading
    // and then writing carries it over.
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(iRet, 0);
    if (sEndDate != null) {
      output.write(sEndDate, 1);
    }
    if (sRname != null) {
      output.write(sRname, 2);
    }
    if (stFinImportAna != null) {
      output.write(stFinImportAna, 3);
    }
    if (stFinBalaShort != null) {
      output.write(stFinBalaShort, 4);
    }
    if (stFinCashShort != null) {
      output.write(stFinCashShort, 5);
    }
    if (sErrorMsg != null) {
      output.write(sErrorMsg, 6);
    }
    output.endStruct();
  }
  
  public void display(StringBuilder builder, int indent)
  {
  }
  
  static
  {
    cache_stFinImportAna = new FinImportAna();
    cache_stFinBalaShort = new FinBalaShort();
    cache_stFinCashShort = new FinCashShort();
  }
}
