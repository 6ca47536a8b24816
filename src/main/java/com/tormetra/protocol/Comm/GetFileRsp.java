/*
 * Holds the reply to a file fetch: an int code at tag 0 and raw file bytes at tag 1, decoded by
 * readFrom and encoded by writeTo with matching tags.
 */
package com.tormetra.protocol.Comm;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class GetFileRsp extends JceStruct {
   static int cache_iRet = 0;
   /**
    * A one-byte array used as a type template; passing it to in.read tells the stream to decode a
    * byte array, which is why the result is cast to byte[].
    */
   static byte[] cache_vContent;
   public int iRet = 0;
   public byte[] vContent = null;

   static {
      cache_vContent = new byte[1];
      cache_vContent[0] = 0;
   }

   public GetFileRsp() {
   }

   public GetFileRsp(int iRet, byte[] vContent) {
      this.iRet = iRet;
      this.vContent = vContent;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginStruct();
      this.iRet = in.read(this.iRet, 0, false);
      this.vContent = (byte[])in.read(cache_vContent, 1, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      out.write(this.iRet, 0);
      // A null payload leaves out tag 1, while iRet at tag 0 is written on every call because a
      // primitive int cannot be null.
      if(this.vContent != null) {
         out.write(this.vContent, 1);
      }

      out.endStruct();
   }
}
