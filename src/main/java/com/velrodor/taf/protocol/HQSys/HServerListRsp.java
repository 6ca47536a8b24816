package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response of vSvr (field 0) and sMD5 (field 1).
 */
public final class HServerListRsp extends JceStruct {
   static HServerConfig[] cache_vSvr = new HServerConfig[1];
   public String sMD5 = "";
   public HServerConfig[] vSvr = null;

   static {
      // prototype element used when decoding the array
      cache_vSvr[0] = new HServerConfig();
   }

   public HServerListRsp() {
   }

   public HServerListRsp(HServerConfig[] vSvr, String sMD5) {
      this.vSvr = vSvr;
      this.sMD5 = sMD5;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(b input) {
      input.c();
      // Each vSvr element is read using the shared cache_vSvr[0] as its template.
      this.vSvr = (HServerConfig[])((HServerConfig[])input.a(cache_vSvr, 0, false));
      this.sMD5 = input.a(1, false);
      this._jce_double_precision_ = input.b();
   }

   @Override
   public void writeTo(c output) {
      output.a(this._jce_double_precision_);
      if(this.vSvr != null) {
         output.a(this.vSvr, 0);
      }

      // Either field may be null and is then omitted independently of the other.
      if(this.sMD5 != null) {
         output.a(this.sMD5, 1);
      }

      output.b();
   }
}
