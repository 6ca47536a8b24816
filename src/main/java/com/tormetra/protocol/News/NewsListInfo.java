/*
 * Describes one entry in a news list: base news data, linked stocks, tags, media, price data, a
 * content flag and a string attribute map, serialized under tags 0 to 6. Only tag 0 is required on
 * read. On write, each field after tag 0 except the boolean at tag 5 is left out when null.
 * NewsListRsp uses a NewsListInfo as the element template for its list, so this readFrom shapes
 * how that list decodes.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class NewsListInfo extends JceStruct {
   /**
    * Each static default below is only a type template for readFrom; the matching public field
    * holds the decoded value.
    */
   static NewsBaseInfo defaultBaseInfo = new NewsBaseInfo();
   public NewsBaseInfo baseInfo = null;
   static StockInfo[] defaultVStockList = new StockInfo[1];
   public StockInfo[] vStockList = null;
   static TagInfo[] defaultVTag = new TagInfo[1];
   public TagInfo[] vTag = null;
   static MultimediaInfo defaultMutilmediaInfo = new MultimediaInfo();
   public MultimediaInfo mutilmediaInfo = null;
   static ReportPrice defaultPrice = new ReportPrice();
   public ReportPrice price = null;
   /**
    * Written on every call because a boolean cannot be null; readFrom passes the current value,
    * true on a fresh object, as the fallback for optional tag 5.
    */
   public boolean hasContent = true;
   static Map<String, String> defaultAttr = new HashMap();
   public Map<String, String> attr = null;

   public NewsListInfo() {
   }

   public NewsListInfo(NewsBaseInfo baseInfo, StockInfo[] vStockList, TagInfo[] vTag, MultimediaInfo mutilmediaInfo, ReportPrice price, boolean hasContent, Map<String, String> attr) {
      this.baseInfo = baseInfo;
      this.vStockList = vStockList;
      this.vTag = vTag;
      this.mutilmediaInfo = mutilmediaInfo;
      this.price = price;
      this.hasContent = hasContent;
      this.attr = attr;
   }

   public void writeTo(JceOutputStream _os) {
      _os.beginStruct(this._jce_double_precision_);
      // baseInfo is written without a null check, pairing with the required read of tag 0.
      _os.write((JceStruct)this.baseInfo, 0);
      if(null != this.vStockList) {
         _os.write((Object[])this.vStockList, 1);
      }

      if(null != this.vTag) {
         _os.write((Object[])this.vTag, 2);
      }

      if(null != this.mutilmediaInfo) {
         _os.write((JceStruct)this.mutilmediaInfo, 3);
      }

      if(null != this.price) {
         _os.write((JceStruct)this.price, 4);
      }

      _os.write(this.hasContent, 5);
      if(null != this.attr) {
         _os.write((Map)this.attr, 6);
      }

      _os.endStruct();
   }

   public void readFrom(JceInputStream _is) {
      _is.beginStruct();
      this.baseInfo = (NewsBaseInfo)_is.read((JceStruct)defaultBaseInfo, 0, true);
      this.vStockList = (StockInfo[])((StockInfo[])_is.read((Object[])defaultVStockList, 1, false));
      this.vTag = (TagInfo[])((TagInfo[])_is.read((Object[])defaultVTag, 2, false));
      this.mutilmediaInfo = (MultimediaInfo)_is.read((JceStruct)defaultMutilmediaInfo, 3, false);
      this.price = (ReportPrice)_is.read((JceStruct)defaultPrice, 4, false);
      this.hasContent = _is.read(this.hasContent, 5, false);
      this.attr = (Map)_is.read((Object)defaultAttr, 6, false);
      this._jce_double_precision_ = _is.endStruct();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultVStockList[0] = new StockInfo();
      defaultVTag[0] = new TagInfo();
      // The single empty-key entry only shows the reader that both keys and values are strings.
      defaultAttr.put("", "");
   }
}
