/*
 * Request with a HeaderInfo header at tag 0, a string sMD5 at tag 1 and an int eType at tag 2.
 * Unlike the other requests here, the header is read with the required flag set and written
 * without a null check, so this struct treats the header as always present.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      // true marks tag 0 as required, in contrast to the optional tags 1 and 2.
      this.stHeader = (HeaderInfo)((HeaderInfo)input.read(cache_stHeader, 0, true));
      this.sMD5 = input.readString(1, false);
      this.eType = input.read(this.eType, 2, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      output.write(this.stHeader, 0);
      if(this.sMD5 != null) {
         output.write(this.sMD5, 1);
      }

      output.write(this.eType, 2);
      output.endStruct();
   }
}
