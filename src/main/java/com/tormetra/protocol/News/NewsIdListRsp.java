/*
 * Holds the reply to a news-ID list request: a result code, a message, the ID strings, a version
 * and stock entries, serialized under tags 0 to 4. writeTo skips any null reference field, and
 * readFrom requires only tag 0, so a reply holding just the result code still decodes.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsIdListRsp extends JceStruct {
   public int ret = 0;
   public String msgInfo = "";
   /**
    * A one-element array whose element, set in the static block, tells the reader the array
    * element type; defaultVStockList does the same for StockInfo.
    */
   static String[] defaultVList = new String[1];
   public String[] vList = null;
   public String version = "";
   static StockInfo[] defaultVStockList = new StockInfo[1];
   public StockInfo[] vStockList = null;

   public NewsIdListRsp() {
   }

   public NewsIdListRsp(int ret, String msgInfo, String[] vList, String version, StockInfo[] vStockList) {
      this.ret = ret;
      this.msgInfo = msgInfo;
      this.vList = vList;
      this.version = version;
      this.vStockList = vStockList;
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

      if(null != this.version) {
         _os.write(this.version, 3);
      }

      if(null != this.vStockList) {
         _os.write((Object[])this.vStockList, 4);
      }

      _os.endStruct();
   }

   public void readFrom(JceInputStream _is) {
      _is.beginStruct();
      this.ret = _is.read(this.ret, 0, true);
      this.msgInfo = _is.readString(1, false);
      this.vList = (String[])((String[])_is.read((Object[])defaultVList, 2, false));
      this.version = _is.readString(3, false);
      this.vStockList = (StockInfo[])((StockInfo[])_is.read((Object[])defaultVStockList, 4, false));
      // The value endStruct returns is stored and handed back to beginStruct on the next writeTo,
      // so it carries over from read to write.
      this._jce_double_precision_ = _is.endStruct();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultVList[0] = "";
      defaultVStockList[0] = new StockInfo();
   }
}
