/*
 * Response carrying an array of HSZFYCom records at JCE tag 0, its only field. readFrom decodes
 * through the static one-element prototype, and writeTo skips the tag when the array is null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      // The prototype array supplies only the element type for decoding.
      this.vMonit = (HSZFYCom[])((HSZFYCom[])input.read(cache_vMonit, 0, false));
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      // A null array omits tag 0 entirely.
      if(this.vMonit != null) {
         output.write(this.vMonit, 0);
      }

      output.endStruct();
   }
}
