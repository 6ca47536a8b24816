/*
 * Response holding an array of HServerConfig entries at JCE tag 0 and a string sMD5 at tag 1. Both
 * are skipped on write when null and read as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HServerListRsp extends JceStruct {
   /**
    * Static one-element template that supplies the element type for the tag 0 decode.
    */
   static HServerConfig[] cache_vSvr = new HServerConfig[1];
   public String sMD5 = "";
   public HServerConfig[] vSvr = null;

   static {
      // prototype element used when decoding the array
      cache_vSvr[0] = new HServerConfig();
   }

   public HServerListRsp() {
   }

   /**
    * The constructor takes the array first and the string second, matching tags 0 and 1.
    */
   public HServerListRsp(HServerConfig[] vSvr, String sMD5) {
      this.vSvr = vSvr;
      this.sMD5 = sMD5;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.vSvr = (HServerConfig[])((HServerConfig[])input.read(cache_vSvr, 0, false));
      this.sMD5 = input.readString(1, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      if(this.vSvr != null) {
         output.write(this.vSvr, 0);
      }

      if(this.sMD5 != null) {
         output.write(this.sMD5, 1);
      }

      output.endStruct();
   }
}
