package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

public final class GetWitnessPointReq
  extends JceStruct
{
  public String city = "";
  public String phone = "";
  public String province = "";
  public int tmpId = 0;
  
  public GetWitnessPointReq() {}
  
  /**
   * Constructor order is tmpId, phone, province, city, matching positions 0 to 3; the field
   * declarations are listed alphabetically instead.
   */
  public GetWitnessPointReq(int tmpId, String phone, String province, String city)
  {
    this.tmpId = tmpId;
    this.phone = phone;
    this.province = province;
    this.city = city;
  }
  
  public void display(StringBuilder builder, int level) {}
  
  public void readFrom(b input)
  {
    input.c();
    this.tmpId = input.a(this.tmpId, 0, false);
    this.phone = input.a(1, false);
    this.province = input.a(2, false);
    this.city = input.a(3, false);
    _jce_double_precision_ = input.b();
  }
  
  public void writeTo(c output)
  {
    output.a(_jce_double_precision_);
    // Only tmpId is written unconditionally; each null string is skipped.
    output.a(this.tmpId, 0);
    if (this.phone != null) {
      output.a(this.phone, 1);
    }
    if (this.province != null) {
      output.a(this.province, 2);
    }
    if (this.city != null) {
      output.a(this.city, 3);
    }
    output.b();
  }
}
