/*
 * Response pairing an array of HTypeStatusData at JCE tag 0 with a long market time at tag 1. The
 * constructor takes its arguments in tag order. readFrom and writeTo must keep tags 0 and 1 in
 * step with any peer that decodes this struct.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.vTypeStatus = (HTypeStatusData[])((HTypeStatusData[])input.read(cache_vTypeStatus, 0, false));
      this.lMarketTime = input.read(this.lMarketTime, 1, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      if(this.vTypeStatus != null) {
         output.write(this.vTypeStatus, 0);
      }

      // The long is always written, so a zero time still appears on the wire as tag 1.
      output.write(this.lMarketTime, 1);
      output.endStruct();
   }
}
