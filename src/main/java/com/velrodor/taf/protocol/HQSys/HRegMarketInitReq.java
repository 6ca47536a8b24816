/*
 * Request that pairs a HeaderInfo header with an array of short set codes and an int push flag,
 * encoded as JCE tags 0, 1 and 2. readFrom and writeTo walk the fields in the same tag order. The
 * static cache_ prototypes exist so the stream knows which struct and array types to decode.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HRegMarketInitReq extends JceStruct {
   static HeaderInfo cache_stHeader;
   static short[] cache_vSetCode;
   static int cache_ePushFlag;
   public int ePushFlag = 0;
   public HeaderInfo stHeader = null;
   public short[] vSetCode = null;

   static {
      cache_stHeader = new HeaderInfo();
      // A one-element array holding 0 serves as the type template for decoding the short array at
      // tag 1.
      cache_vSetCode = new short[1];
      short setCode = 0;
      cache_vSetCode[0] = (short)setCode;
      cache_ePushFlag = 0;
   }

   public HRegMarketInitReq() {
   }

   public HRegMarketInitReq(HeaderInfo stHeader, short[] vSetCode, int ePushFlag) {
      this.stHeader = stHeader;
      this.vSetCode = vSetCode;
      this.ePushFlag = ePushFlag;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.stHeader = (HeaderInfo)((HeaderInfo)input.read(cache_stHeader, 0, false));
      this.vSetCode = (short[])input.read(cache_vSetCode, 1, false);
      this.ePushFlag = input.read(this.ePushFlag, 2, false);
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      if(this.stHeader != null) {
         output.write(this.stHeader, 0);
      }

      if(this.vSetCode != null) {
         output.write(this.vSetCode, 1);
      }

      // The flag is a primitive, so it is written on every call even when 0, unlike the two
      // reference fields above.
      output.write(this.ePushFlag, 2);
      output.endStruct();
   }
}
