/*
 * Response holding an array of HMarketInit entries, exchanged as JCE tag 1, with tag 0 unused. The
 * static one-element array lets readFrom tell the stream the element type.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.vInfo = (HMarketInit[])((HMarketInit[])input.read(cache_vInfo, 1, false));
      // Keeps the value the stream reports at struct end so writeTo can hand it back to
      // beginStruct.
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      if(this.vInfo != null) {
         output.write(this.vInfo, 1);
      }

      output.endStruct();
   }
}
