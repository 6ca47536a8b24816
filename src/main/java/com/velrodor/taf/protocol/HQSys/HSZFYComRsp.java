package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response with a single array, vMonit, numbered 0, whereas the other array responses here use 1.
 */
public final class HSZFYComRsp extends JceStruct {
   static HSZFYCom[] cache_vMonit = new HSZFYCom[1];
   public HSZFYCom[] vMonit = null;

   static {
      // prototype element used when decoding the array
      cache_vMonit[0] = new HSZFYCom();
   }

   public HSZFYComRsp() {
   }

   public HSZFYComRsp(HSZFYCom[] vMonit) {
      this.vMonit = vMonit;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(b input) {
      input.c();
      this.vMonit = (HSZFYCom[])((HSZFYCom[])input.a(cache_vMonit, 0, false));
      this._jce_double_precision_ = input.b();
   }

   @Override
   public void writeTo(c output) {
      output.a(this._jce_double_precision_);
      // Only null is skipped; an empty array is still written.
      if(this.vMonit != null) {
         output.a(this.vMonit, 0);
      }

      output.b();
   }
}
