/*
 * Describes a file upload as a JCE struct of seven tagged fields: target identifiers and path, the
 * raw bytes, an original file name, the int iRename and a nested HeadersInfo. readFrom decodes
 * tags 0 through 6 in ascending order, and writeTo emits them in the same order while skipping any
 * null reference field. Keeping both tag lists aligned is what lets an encoded request decode back
 * into the same values.
 */
package com.tormetra.protocol.Comm;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class UploadFileReq extends JceStruct {
   /**
    * Static templates shared by every instance: in.read uses them to learn the type to decode at
    * tags 3 and 6, and the results are cast back to byte[] and HeadersInfo.
    */
   static HeadersInfo cache_headersInfo;
   static byte[] cache_vContent;
   public int iRename = 0;
   public HeadersInfo headersInfo = null;
   public String sBucket = "";
   public String sBusId = "";
   public String sOrgFileName = "";
   public String sPath = "";
   public byte[] vContent = null;

   static {
      cache_vContent = new byte[1];
      cache_vContent[0] = 0;
      cache_headersInfo = new HeadersInfo();
   }

   public UploadFileReq() {
   }

   /**
    * Parameters are listed in tag order (0 to 6), not in the field declaration order.
    */
   public UploadFileReq(String sBusId, String sBucket, String sPath, byte[] vContent, String sOrgFileName, int iRename, HeadersInfo headersInfo) {
      this.sBusId = sBusId;
      this.sBucket = sBucket;
      this.sPath = sPath;
      this.vContent = vContent;
      this.sOrgFileName = sOrgFileName;
      this.iRename = iRename;
      this.headersInfo = headersInfo;
   }

   @Override
   public void display(StringBuilder sb, int level) {
   }

   @Override
   public void readFrom(JceInputStream in) {
      in.beginStruct();
      this.sBusId = in.readString(0, false);
      this.sBucket = in.readString(1, false);
      this.sPath = in.readString(2, false);
      this.vContent = (byte[])in.read(cache_vContent, 3, false);
      this.sOrgFileName = in.readString(4, false);
      this.iRename = in.read(this.iRename, 5, false);
      this.headersInfo = (HeadersInfo)in.read(cache_headersInfo, 6, false);
      this._jce_double_precision_ = in.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream out) {
      out.beginStruct(this._jce_double_precision_);
      if(this.sBusId != null) {
         out.write(this.sBusId, 0);
      }

      if(this.sBucket != null) {
         out.write(this.sBucket, 1);
      }

      if(this.sPath != null) {
         out.write(this.sPath, 2);
      }

      if(this.vContent != null) {
         out.write(this.vContent, 3);
      }

      if(this.sOrgFileName != null) {
         out.write(this.sOrgFileName, 4);
      }

      // iRename is a primitive and is always written, so tag 5 appears even when its value is 0.
      out.write(this.iRename, 5);
      if(this.headersInfo != null) {
         out.write(this.headersInfo, 6);
      }

      out.endStruct();
   }
}
