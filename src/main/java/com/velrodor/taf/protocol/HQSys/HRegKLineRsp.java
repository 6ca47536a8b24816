/*
 * Carries one array of HCQAnalyData records over a tagged JCE stream. readFrom decodes the array
 * from tag 1 and writeTo encodes it under the same tag, so the two methods must keep matching tag
 * numbers.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class HRegKLineRsp extends JceStruct {
   /**
    * Shared by all instances and never reassigned in this class; its single element tells the
    * stream which element type to build when decoding.
    */
   static HCQAnalyData[] cache_vAnalyData = new HCQAnalyData[1];
   public HCQAnalyData[] vAnalyData = null;

   static {
      // prototype element used when decoding the array
      cache_vAnalyData[0] = new HCQAnalyData();
   }

   public HRegKLineRsp() {
   }

   public HRegKLineRsp(HCQAnalyData[] vAnalyData) {
      this.vAnalyData = vAnalyData;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream input) {
      input.beginStruct();
      this.vAnalyData = (HCQAnalyData[])((HCQAnalyData[])input.read(cache_vAnalyData, 1, false));
      this._jce_double_precision_ = input.endStruct();
   }

   @Override
   public void writeTo(JceOutputStream output) {
      output.beginStruct(this._jce_double_precision_);
      // A null array is left out of the output entirely rather than written as an empty array.
      if(this.vAnalyData != null) {
         output.write(this.vAnalyData, 1);
      }

      output.endStruct();
   }
}
