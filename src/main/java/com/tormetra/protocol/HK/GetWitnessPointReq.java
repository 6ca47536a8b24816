/*
 * Request of tmpId and three strings (phone, province and city) at tags 0 to 3, all optional when
 * read. writeTo always writes tmpId and writes each string only when non-null, so any null string
 * is absent from the stream.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetWitnessPointReq
  extends JceStruct
{
  public String city = "";
  public String phone = "";
  public String province = "";
  public int tmpId = 0;
  
  public GetWitnessPointReq() {}
  
  /**
   * Parameters come in tag order, which differs from the alphabetical field order.
   */
  public GetWitnessPointReq(int tmpId, String phone, String province, String city)
  {
    this.tmpId = tmpId;
    this.phone = phone;
    this.province = province;
    this.city = city;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(JceInputStream input)
  {
    input.beginStruct();
    this.tmpId = input.read(this.tmpId, 0, false);
    this.phone = input.readString(1, false);
    this.province = input.readString(2, false);
    this.city = input.readString(3, false);
    // endStruct's value is stored and given back to beginStruct in writeTo.
    _jce_double_precision_ = input.endStruct();
  }
  
  public void writeTo(JceOutputStream output)
  {
    output.beginStruct(_jce_double_precision_);
    output.write(this.tmpId, 0);
    if (this.phone != null) {
      output.write(this.phone, 1);
    }
    if (this.province != null) {
      output.write(this.province, 2);
    }
    if (this.city != null) {
      output.write(this.city, 3);
    }
    output.endStruct();
  }
}
