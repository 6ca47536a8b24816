package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request of stHeader (field 0) and ePushFlag (field 1).
 */
public final class HRegStatusReq extends JceStruct {
   static HeaderInfo cache_stHeader;
   static int cache_ePushFlag;
   public int ePushFlag = 0;
   public HeaderInfo stHeader = null;

   static {
      cache_stHeader = new HeaderInfo();
      cache_ePushFlag = 0;
   }

   public HRegStatusReq() {
   }

   public HRegStatusReq(HeaderInfo stHeader, int ePushFlag) {
      this.stHeader = stHeader;
      this.ePushFlag = ePushFlag;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(b input) {
      input.c();
      // stHeader is read with the shared cache_stHeader as its template; one template serves every
      // object.
      this.stHeader = (HeaderInfo)((HeaderInfo)input.a(cache_stHeader, 0, false));
      this.ePushFlag = input.a(this.ePushFlag, 1, false);
      this._jce_double_precision_ = input.b();
   }

   @Override
   public void writeTo(c output) {
      output.a(this._jce_double_precision_);
      if(this.stHeader != null) {
         output.a(this.stHeader, 0);
      }

      // Always written, unlike stHeader, which is dropped when null.
      output.a(this.ePushFlag, 1);
      output.b();
   }
}
