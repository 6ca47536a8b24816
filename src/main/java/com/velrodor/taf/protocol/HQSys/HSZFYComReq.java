/*
 * Request with a HeaderInfo header at JCE tag 0 and an int eType at tag 1, laid out like
 * HRegStatusReq with eType in place of the push flag.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HSZFYComReq extends JceStruct {
   static HeaderInfo cache_stHeader;
   static int cache_eType;
   public int eType = 0;
   public HeaderInfo stHeader = null;

   static {
      cache_stHeader = new HeaderInfo();
      cache_eType = 0;
   }

   public HSZFYComReq() {
   }

   public HSZFYComReq(HeaderInfo stHeader, int eType) {
      this.stHeader = stHeader;
      this.eType = eType;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      // Both tags are read as optional.
      this.stHeader = (HeaderInfo)((HeaderInfo)input.read(cache_stHeader, 0, false));
      this.eType = input.read(this.eType, 1, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      if(this.stHeader != null) {
         output.write(this.stHeader, 0);
      }

      // Written on every call, so a type of 0 is still sent rather than left out.
      output.write(this.eType, 1);
      output.endStruct();
   }
}
