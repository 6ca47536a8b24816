/*
 * Request with a HeaderInfo header at JCE tag 0 and an int push flag at tag 1. writeTo skips a
 * null header but always writes the flag, while readFrom reads both tags as optional.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HRegStatusReq extends JceStruct {
   static HeaderInfo cache_stHeader;
   static int cache_ePushFlag;
   public int ePushFlag = 0;
   public HeaderInfo stHeader = null;

   static {
      // One shared HeaderInfo instance is the type template for every decode of tag 0, across all
      // objects of this class.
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
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.stHeader = (HeaderInfo)((HeaderInfo)input.read(cache_stHeader, 0, false));
      this.ePushFlag = input.read(this.ePushFlag, 1, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      if(this.stHeader != null) {
         output.write(this.stHeader, 0);
      }

      output.write(this.ePushFlag, 1);
      output.endStruct();
   }
}
