/*
 * Carries five organisation counts as a JCE struct, one int per tag from 0 to 4. Because every
 * field is a primitive int, writeTo writes all five tags with no null checks, and readFrom passes
 * each field's current value into its read call.
 */
package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class BarChart extends JceStruct {
   public int iBuyOrgNum = 0;
   public int iIncreOrgNum = 0;
   public int iNeuterOrgNum = 0;
   public int iRedemOrgNum = 0;
   public int iSellOrgNum = 0;

   public BarChart() {
   }

   /**
    * Parameter order matches tag order (sell 0, redem 1, neuter 2, incre 3, buy 4), not the
    * alphabetical order in which the fields are declared.
    */
   public BarChart(int iSellOrgNum, int iRedemOrgNum, int iNeuterOrgNum, int iIncreOrgNum, int iBuyOrgNum) {
      this.iSellOrgNum = iSellOrgNum;
      this.iRedemOrgNum = iRedemOrgNum;
      this.iNeuterOrgNum = iNeuterOrgNum;
      this.iIncreOrgNum = iIncreOrgNum;
      this.iBuyOrgNum = iBuyOrgNum;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(com.velrodor.taf.wup.jce.JceInputStream in) {
      in.beginStruct();
      this.iSellOrgNum = in.read(this.iSellOrgNum, 0, false);
      this.iRedemOrgNum = in.read(this.iRedemOrgNum, 1, false);
      this.iNeuterOrgNum = in.read(this.iNeuterOrgNum, 2, false);
      this.iIncreOrgNum = in.read(this.iIncreOrgNum, 3, false);
      this.iBuyOrgNum = in.read(this.iBuyOrgNum, 4, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      out.write(this.iSellOrgNum, 0);
      out.write(this.iRedemOrgNum, 1);
      out.write(this.iNeuterOrgNum, 2);
      out.write(this.iIncreOrgNum, 3);
      out.write(this.iBuyOrgNum, 4);
      out.endStruct();
   }
}
