package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Response with a status code, a message, news ids and related stocks. writeTo and readFrom use
 * the same numbers, 0 to 4.
 */
public final class NewsIdListRsp extends JceStruct {
   public int ret = 0;
   public String msgInfo = "";
   /**
    * One-element array whose slot the static block fills. readFrom casts the result to String[],
    * so the component type must stay String.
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

   public void writeTo(c _os) {
      _os.a(this._jce_double_precision_);
      _os.a(this.ret, 0);
      if(null != this.msgInfo) {
         _os.a(this.msgInfo, 1);
      }

      // A null array is left out of the output, not written as empty.
      if(null != this.vList) {
         _os.a((Object[])this.vList, 2);
      }

      if(null != this.version) {
         _os.a(this.version, 3);
      }

      if(null != this.vStockList) {
         _os.a((Object[])this.vStockList, 4);
      }

      _os.b();
   }

   public void readFrom(b _is) {
      _is.c();
      this.ret = _is.a(this.ret, 0, true);
      this.msgInfo = _is.a(1, false);
      this.vList = (String[])((String[])_is.a((Object[])defaultVList, 2, false));
      this.version = _is.a(3, false);
      this.vStockList = (StockInfo[])((StockInfo[])_is.a((Object[])defaultVStockList, 4, false));
      this._jce_double_precision_ = _is.b();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultVList[0] = "";
      defaultVStockList[0] = new StockInfo();
   }
}
