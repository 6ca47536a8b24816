package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Request of stHeader (field 0), sMD5 (field 1) and eType (field 2).
 */
public final class HServerListReq extends JceStruct {
   static HeaderInfo cache_stHeader;
   static int cache_eType;
   public int eType = 0;
   public String sMD5 = "";
   public HeaderInfo stHeader = null;

   static {
      cache_stHeader = new HeaderInfo();
      cache_eType = 0;
   }

   public HServerListReq() {
   }

   public HServerListReq(HeaderInfo stHeader, String sMD5, int eType) {
      this.stHeader = stHeader;
      this.sMD5 = sMD5;
      this.eType = eType;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(b input) {
      input.c();
      // stHeader is the only field read with true as the last argument and the only one written
      // without a null check; keep both methods in step if either changes.
      this.stHeader = (HeaderInfo)((HeaderInfo)input.a(cache_stHeader, 0, true));
      this.sMD5 = input.a(1, false);
      this.eType = input.a(this.eType, 2, false);
      this._jce_double_precision_ = input.b();
   }

   @Override
   public void writeTo(c output) {
      output.a(this._jce_double_precision_);
      output.a(this.stHeader, 0);
      if(this.sMD5 != null) {
         output.a(this.sMD5, 1);
      }

      output.a(this.eType, 2);
      output.b();
   }
}
