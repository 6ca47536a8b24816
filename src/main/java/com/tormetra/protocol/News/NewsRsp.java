/*
 * Carries a result code, a message and an array of NewsSummInfo entries under tags 0 to 2; writeTo
 * drops a null message or array, and readFrom requires only the result code.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsRsp extends JceStruct {
   public int ret = 0;
   public String msgInfo = "";
   /**
    * Holds one NewsSummInfo, set in the static block, so the reader knows which struct to decode
    * for each element of tag 2.
    */
   static NewsSummInfo[] defaultVList = new NewsSummInfo[1];
   public NewsSummInfo[] vList = null;

   public NewsRsp() {
   }

   public NewsRsp(int ret, String msgInfo, NewsSummInfo[] vList) {
      this.ret = ret;
      this.msgInfo = msgInfo;
      this.vList = vList;
   }

   public void writeTo(JceOutputStream _os) {
      _os.beginStruct(this._jce_double_precision_);
      _os.write(this.ret, 0);
      if(null != this.msgInfo) {
         _os.write(this.msgInfo, 1);
      }

      if(null != this.vList) {
         _os.write((Object[])this.vList, 2);
      }

      _os.endStruct();
   }

   public void readFrom(JceInputStream _is) {
      _is.beginStruct();
      this.ret = _is.read(this.ret, 0, true);
      this.msgInfo = _is.readString(1, false);
      this.vList = (NewsSummInfo[])((NewsSummInfo[])_is.read((Object[])defaultVList, 2, false));
      this._jce_double_precision_ = _is.endStruct();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultVList[0] = new NewsSummInfo();
   }
}
