package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response pairing vTypeStatus (0) with lMarketTime (1); the constructor takes its parameters in
 * the same order.
 */
public final class HRegStatusRsp extends JceStruct {
   static HTypeStatusData[] cache_vTypeStatus = new HTypeStatusData[1];
   public long lMarketTime = 0L;
   public HTypeStatusData[] vTypeStatus = null;

   static {
      // prototype element used when decoding the array
      cache_vTypeStatus[0] = new HTypeStatusData();
   }

   public HRegStatusRsp() {
   }

   public HRegStatusRsp(HTypeStatusData[] vTypeStatus, long lMarketTime) {
      this.vTypeStatus = vTypeStatus;
      this.lMarketTime = lMarketTime;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(b input) {
      input.c();
      this.vTypeStatus = (HTypeStatusData[])((HTypeStatusData[])input.a(cache_vTypeStatus, 0, false));
      // lMarketTime is a long, which selects the long overload here and in writeTo; changing the
      // field's type changes both calls.
      this.lMarketTime = input.a(this.lMarketTime, 1, false);
      this._jce_double_precision_ = input.b();
   }

   @Override
   public void writeTo(c output) {
      output.a(this._jce_double_precision_);
      // Only null is skipped; an empty array is still written.
      if(this.vTypeStatus != null) {
         output.a(this.vTypeStatus, 0);
      }

      output.a(this.lMarketTime, 1);
      output.b();
   }
}
