/*
 * Record of two ints and two doubles encoded at JCE tags 0 to 3, in the order iTime, iNum, dPrice,
 * dVol. All four fields are primitives, so writeTo emits every tag on each call and there is no
 * null case to handle.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HSZDetail extends JceStruct {
   public double dPrice = 0.0D;
   public double dVol = 0.0D;
   public int iNum = 0;
   public int iTime = 0;

   public HSZDetail() {
   }

   /**
    * Arguments follow tag order, which differs from the order in which the fields are declared.
    */
   public HSZDetail(int iTime, int iNum, double dPrice, double dVol) {
      this.iTime = iTime;
      this.iNum = iNum;
      this.dPrice = dPrice;
      this.dVol = dVol;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.iTime = input.read(this.iTime, 0, false);
      this.iNum = input.read(this.iNum, 1, false);
      this.dPrice = input.read(this.dPrice, 2, false);
      this.dVol = input.read(this.dVol, 3, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      output.write(this.iTime, 0);
      output.write(this.iNum, 1);
      output.write(this.dPrice, 2);
      output.write(this.dVol, 3);
      output.endStruct();
   }
}
