/*
 * Record made of a short set code, code and name strings, a double price, a float change, an int
 * count, two doubles, and an array of HSZDetail rows, encoded at JCE tags 0 to 8. The constructor
 * and both codec methods list the fields in tag order, which differs from declaration order; the
 * next unused tag is 9. The strings and the array are skipped on write when null, and the
 * primitives are always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HSZFY extends JceStruct {
   /**
    * Shared one-element template that tells readFrom the element type of the tag 8 array; the
    * decoded result is assigned to vDetail, not to this field.
    */
   static HSZDetail[] cache_vDetail = new HSZDetail[1];
   public String sCode = "";
   public String sName = "";
   public double value = 0.0D;
   public double fPrice = 0.0D;
   public float fChg = 0.0F;
   public int iNum = 0;
   public short shtSetcode = 0;
   public double vol = 0.0D;
   public HSZDetail[] vDetail = null;

   static {
      // prototype element used when decoding the array
      cache_vDetail[0] = new HSZDetail();
   }

   public HSZFY() {
   }

   public HSZFY(short shtSetcode, String sCode, String sName, double fPrice, float fChg, int iNum, double vol, double value, HSZDetail[] vDetail) {
      this.shtSetcode = shtSetcode;
      this.sCode = sCode;
      this.sName = sName;
      this.fPrice = fPrice;
      this.fChg = fChg;
      this.iNum = iNum;
      this.vol = vol;
      this.value = value;
      this.vDetail = vDetail;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.shtSetcode = input.read(this.shtSetcode, 0, false);
      this.sCode = input.readString(1, false);
      this.sName = input.readString(2, false);
      this.fPrice = input.read(this.fPrice, 3, false);
      // fChg is a float while fPrice is a double, so a different read overload is chosen per tag,
      // picked by the type of the value passed in.
      this.fChg = input.read(this.fChg, 4, false);
      this.iNum = input.read(this.iNum, 5, false);
      this.vol = input.read(this.vol, 6, false);
      this.value = input.read(this.value, 7, false);
      this.vDetail = (HSZDetail[])((HSZDetail[])input.read(cache_vDetail, 8, false));
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      output.write(this.shtSetcode, 0);
      if(this.sCode != null) {
         output.write(this.sCode, 1);
      }

      if(this.sName != null) {
         output.write(this.sName, 2);
      }

      output.write(this.fPrice, 3);
      output.write(this.fChg, 4);
      output.write(this.iNum, 5);
      output.write(this.vol, 6);
      output.write(this.value, 7);
      if(this.vDetail != null) {
         output.write(this.vDetail, 8);
      }

      output.endStruct();
   }
}
