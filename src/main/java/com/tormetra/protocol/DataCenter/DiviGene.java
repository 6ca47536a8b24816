/*
 * Holds an int count at tag 0, a float cash sum at tag 1 and a date string at tag 2, read and
 * written with matching tags.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class DiviGene extends JceStruct {
   public float fDivCashSum = 0.0F;
   public int iDivCount = 0;
   public String sNearDivDate = "";

   public DiviGene() {
   }

   /**
    * Parameters follow tag order (count, sum, date) rather than the order the fields are declared
    * in.
    */
   public DiviGene(int iDivCount, float fDivCashSum, String sNearDivDate) {
      this.iDivCount = iDivCount;
      this.fDivCashSum = fDivCashSum;
      this.sNearDivDate = sNearDivDate;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      this.iDivCount = in.read(this.iDivCount, 0, false);
      this.fDivCashSum = in.read(this.fDivCashSum, 1, false);
      this.sNearDivDate = in.readString(2, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      // Both numeric fields are written every time, so zeros are encoded explicitly; only the
      // string is skipped when it is null.
      out.write(this.iDivCount, 0);
      out.write(this.fDivCashSum, 1);
      if(this.sNearDivDate != null) {
         out.write(this.sNearDivDate, 2);
      }

      out.endStruct();
   }
}
