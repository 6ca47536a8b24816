package com.tormetra.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.c;

/**
 * Five counts whose wire numbers follow the constructor order, sell at 0 through buy at 4. This is
 * the reverse of the declaration order here.
 */
public final class BarChart extends JceStruct {
   public int iBuyOrgNum = 0;
   public int iIncreOrgNum = 0;
   public int iNeuterOrgNum = 0;
   public int iRedemOrgNum = 0;
   public int iSellOrgNum = 0;

   public BarChart() {
   }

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
   public void readFrom(com.velrodor.taf.wup.jce.b in) {
      in.c();
      this.iSellOrgNum = in.a(this.iSellOrgNum, 0, false);
      this.iRedemOrgNum = in.a(this.iRedemOrgNum, 1, false);
      this.iNeuterOrgNum = in.a(this.iNeuterOrgNum, 2, false);
      this.iIncreOrgNum = in.a(this.iIncreOrgNum, 3, false);
      this.iBuyOrgNum = in.a(this.iBuyOrgNum, 4, false);
      this._jce_double_precision_ = in.b();
   }

   @Override
   public void writeTo(c out) {
      out.a(this._jce_double_precision_);
      // All five ints are written even when zero, so a reader always sees every number.
      out.a(this.iSellOrgNum, 0);
      out.a(this.iRedemOrgNum, 1);
      out.a(this.iNeuterOrgNum, 2);
      out.a(this.iIncreOrgNum, 3);
      out.a(this.iBuyOrgNum, 4);
      out.b();
   }
}
