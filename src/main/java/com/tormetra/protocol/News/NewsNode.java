/*
 * Represents one node of a news index: an ID, a long priority, a subtype, related-stock strings
 * and an extension map, serialized under tags 0 to 4. Tags 0 and 1 are required on read, and only
 * the array and the map are skipped on write when null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class NewsNode extends JceStruct {
   public String newsId = "";
   /**
    * A long, so tag 1 uses the stream's long overload on both write and read.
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

   public void writeTo(JceOutputStream _os) {
      _os.beginStruct(this._jce_double_precision_);
      // newsId is written with no null check and read as required, so each encoded node carries an
      // ID string.
      _os.write(this.newsId, 0);
      _os.write(this.priority, 1);
      _os.write(this.subType, 2);
      if(null != this.vRelateStock) {
         _os.write((Object[])this.vRelateStock, 3);
      }

      if(null != this.extData) {
         _os.write((Map)this.extData, 4);
      }

      _os.endStruct();
   }

   public void readFrom(JceInputStream _is) {
      _is.beginStruct();
      this.newsId = _is.readString(0, true);
      this.priority = _is.read(this.priority, 1, true);
      this.subType = _is.read(this.subType, 2, false);
      this.vRelateStock = (String[])((String[])_is.read((Object[])defaultVRelateStock, 3, false));
      this.extData = (Map)_is.read((Object)defaultExtData, 4, false);
      this._jce_double_precision_ = _is.endStruct();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      // Template values only: the empty string and the single 0-to-empty entry give the reader the
      // element and key/value types.
      defaultVRelateStock[0] = "";
      defaultExtData.put(Integer.valueOf(0), "");
   }
}
