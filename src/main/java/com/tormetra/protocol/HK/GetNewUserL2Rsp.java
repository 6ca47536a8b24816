/*
 * Response carrying an error number and text, a map from integer keys to NewUserL2Info, and two
 * strings, token and rd, at tags 0 to 4. The map is decoded via a static sample map, and writeTo
 * skips every null field.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class GetNewUserL2Rsp
  extends JceStruct
{
  /**
   * Raw HashMap with one entry, key 0 mapped to a blank NewUserL2Info, filled in the static block;
   * it is the key and value type sample for tag 2.
   */
  static Map<Integer, NewUserL2Info> cache_info = new HashMap();
  public String errorInfo = "";
  public int errorNo = 0;
  public Map<Integer, NewUserL2Info> info = null;
  public String rd = "";
  public String token = "";
  
  static
  {
    cache_info.put(Integer.valueOf(0), new NewUserL2Info());
  }
  
  public GetNewUserL2Rsp() {}
  
  public GetNewUserL2Rsp(int errorNo, String errorInfo, Map<Integer, NewUserL2Info> info, String token, String rd)
  {
    this.errorNo = errorNo;
    this.errorInfo = errorInfo;
    this.info = info;
    this.token = token;
    this.rd = rd;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.errorNo = input.read(this.errorNo, 0, false);
    this.errorInfo = input.readString(1, false);
    // The Object cast picks the generic read overload, and its result is cast back to Map.
    this.info = ((Map)input.read((Object)cache_info, 2, false));
    this.token = input.readString(3, false);
    this.rd = input.readString(4, false);
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.errorNo, 0);
    if (this.errorInfo != null) {
      output.write(this.errorInfo, 1);
    }
    if (this.info != null) {
      output.write(this.info, 2);
    }
    if (this.token != null) {
      output.write(this.token, 3);
    }
    if (this.rd != null) {
      output.write(this.rd, 4);
    }
    output.endStruct();
  }
}
