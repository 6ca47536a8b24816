/*
 * Record with a short set code, code and name strings, a double price, a float change, and two
 * DxjlUnit structs for buy and sell, encoded at JCE tags 0 to 6. Both DxjlUnit fields default to
 * null and, like the two strings, are skipped on write when null. The three primitives are always
 * written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HSZFYCom extends JceStruct {
   /**
    * Static templates for tags 5 and 6, shared by every instance and passed to the stream only as
    * type hints in readFrom.
    */
   static DxjlUnit cache_stBuyUnit;
   static DxjlUnit cache_stSellUnit;
   public String sCode = "";
   public String sName = "";
   public DxjlUnit stBuyUnit = null;
   public DxjlUnit stSellUnit = null;
   public double fPrice = 0.0D;
   public float fChg = 0.0F;
   public short shtSetcode = 0;

   static {
      cache_stBuyUnit = new DxjlUnit();
      cache_stSellUnit = new DxjlUnit();
   }

   public HSZFYCom() {
   }

   public HSZFYCom(short shtSetcode, String sCode, String sName, double fPrice, float fChg, DxjlUnit stBuyUnit, DxjlUnit stSellUnit) {
      this.shtSetcode = shtSetcode;
      this.sCode = sCode;
      this.sName = sName;
      this.fPrice = fPrice;
      this.fChg = fChg;
      this.stBuyUnit = stBuyUnit;
      this.stSellUnit = stSellUnit;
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
      this.fChg = input.read(this.fChg, 4, false);
      // Buy is tag 5 and sell is tag 6; swapping either these reads or the matching writes would
      // exchange the two sides.
      this.stBuyUnit = (DxjlUnit)((DxjlUnit)input.read(cache_stBuyUnit, 5, false));
      this.stSellUnit = (DxjlUnit)((DxjlUnit)input.read(cache_stSellUnit, 6, false));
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
      if(this.stBuyUnit != null) {
         output.write(this.stBuyUnit, 5);
      }

      if(this.stSellUnit != null) {
         output.write(this.stSellUnit, 6);
      }

      output.endStruct();
   }
}
