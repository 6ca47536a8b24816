package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * One news id with priority, subtype, related stock codes and extra data. writeTo and readFrom
 * share the numbers 0 to 4.
 */
public final class NewsNode extends JceStruct {
   public String newsId = "";
   /**
    * priority is a long; changing it to int changes which overload writeTo and readFrom call.
    */
   public long priority = 0L;
   public int subType = 0;
   static String[] defaultVRelateStock = new String[1];
   public String[] vRelateStock = null;
   static Map<Integer, String> defaultExtData = new HashMap();
   public Map<Integer, String> extData = null;

   public NewsNode() {
   }

   public NewsNode(String newsId, long priority, int subType, String[] vRelateStock, Map<Integer, String> extData) {
      this.newsId = newsId;
      this.priority = priority;
      this.subType = subType;
      this.vRelateStock = vRelateStock;
      this.extData = extData;
   }

   public void writeTo(c _os) {
      _os.a(this._jce_double_precision_);
      // newsId and the numeric fields are passed without a null check; only the array and map are
      // skipped when null.
      _os.a(this.newsId, 0);
      _os.a(this.priority, 1);
      _os.a(this.subType, 2);
      if(null != this.vRelateStock) {
         _os.a((Object[])this.vRelateStock, 3);
      }

      if(null != this.extData) {
         _os.a((Map)this.extData, 4);
      }

      _os.b();
   }

   public void readFrom(b _is) {
      _is.c();
      this.newsId = _is.a(0, true);
      this.priority = _is.a(this.priority, 1, true);
      this.subType = _is.a(this.subType, 2, false);
      this.vRelateStock = (String[])((String[])_is.a((Object[])defaultVRelateStock, 3, false));
      this.extData = (Map)_is.a((Object)defaultExtData, 4, false);
      this._jce_double_precision_ = _is.b();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultVRelateStock[0] = "";
      defaultExtData.put(Integer.valueOf(0), "");
   }
}
