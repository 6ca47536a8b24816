package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response with a single array, vInfo, under field number 1.
 */
public final class HRegMarketInitRsp extends JceStruct {
   static HMarketInit[] cache_vInfo = new HMarketInit[1];
   public HMarketInit[] vInfo = null;

   static {
      // prototype element used when decoding the array
      cache_vInfo[0] = new HMarketInit();
   }

   public HRegMarketInitRsp() {
   }

   public HRegMarketInitRsp(HMarketInit[] vInfo) {
      this.vInfo = vInfo;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(b input) {
      input.c();
      // Field number 1 must match the one used in writeTo.
      this.vInfo = (HMarketInit[])((HMarketInit[])input.a(cache_vInfo, 1, false));
      this._jce_double_precision_ = input.b();
   }

   @Override
   public void writeTo(c output) {
      output.a(this._jce_double_precision_);
      // A null vInfo is skipped on write; an empty array is still written.
      if(this.vInfo != null) {
         output.a(this.vInfo, 1);
      }

      output.b();
   }
}
