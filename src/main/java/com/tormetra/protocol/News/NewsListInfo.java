package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry of NewsListRsp.vList. It holds base info plus stock, tag, media, price and attribute
 * data. writeTo and readFrom use the same numbers, 0 to 6.
 */
public final class NewsListInfo extends JceStruct {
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
   public boolean hasContent = true;
   /**
    * These defaults are static and shared by every instance. The static block gives each array one
    * element and the map one entry.
    */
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

   public void writeTo(c _os) {
      _os.a(this._jce_double_precision_);
      _os.a((JceStruct)this.baseInfo, 0);
      if(null != this.vStockList) {
         _os.a((Object[])this.vStockList, 1);
      }

      if(null != this.vTag) {
         _os.a((Object[])this.vTag, 2);
      }

      // Each optional reference is written only when non-null, so a reader can see any subset of
      // numbers 1 to 4 and 6.
      if(null != this.mutilmediaInfo) {
         _os.a((JceStruct)this.mutilmediaInfo, 3);
      }

      if(null != this.price) {
         _os.a((JceStruct)this.price, 4);
      }

      // hasContent is always written, even when left at its initial true.
      _os.a(this.hasContent, 5);
      if(null != this.attr) {
         _os.a((Map)this.attr, 6);
      }

      _os.b();
   }

   public void readFrom(b _is) {
      _is.c();
      this.baseInfo = (NewsBaseInfo)_is.a((JceStruct)defaultBaseInfo, 0, true);
      this.vStockList = (StockInfo[])((StockInfo[])_is.a((Object[])defaultVStockList, 1, false));
      this.vTag = (TagInfo[])((TagInfo[])_is.a((Object[])defaultVTag, 2, false));
      this.mutilmediaInfo = (MultimediaInfo)_is.a((JceStruct)defaultMutilmediaInfo, 3, false);
      this.price = (ReportPrice)_is.a((JceStruct)defaultPrice, 4, false);
      this.hasContent = _is.a(this.hasContent, 5, false);
      this.attr = (Map)_is.a((Object)defaultAttr, 6, false);
      this._jce_double_precision_ = _is.b();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultVStockList[0] = new StockInfo();
      defaultVTag[0] = new TagInfo();
      defaultAttr.put("", "");
   }
}
