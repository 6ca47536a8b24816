/*
 * Returns a result code, an array of NewsListInfo entries, an array of banners, the banner version
 * and a message under tags 0 to 4. writeTo leaves out any null array or string, and readFrom
 * requires only the result code at tag 0, so a reply holding only tag 0 still decodes.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsListRsp extends JceStruct {
   public int ret = 0;
   /**
    * One-element template array; the NewsListInfo placed in it by the static block tells the
    * reader which struct to build for each list element.
    */
   static NewsListInfo[] defaultVList = new NewsListInfo[1];
   public NewsListInfo[] vList = null;
   static NewsBannerInfo[] defaultVBannerList = new NewsBannerInfo[1];
   public NewsBannerInfo[] vBannerList = null;
   public String bannerVersion = "";
   public String msgInfo = "";

   public NewsListRsp() {
   }

   public NewsListRsp(int ret, NewsListInfo[] vList, NewsBannerInfo[] vBannerList, String bannerVersion, String msgInfo) {
      this.ret = ret;
      this.vList = vList;
      this.vBannerList = vBannerList;
      this.bannerVersion = bannerVersion;
      this.msgInfo = msgInfo;
   }

   public void writeTo(JceOutputStream _os) {
      _os.beginStruct(this._jce_double_precision_);
      _os.write(this.ret, 0);
      if(null != this.vList) {
         _os.write((Object[])this.vList, 1);
      }

      if(null != this.vBannerList) {
         _os.write((Object[])this.vBannerList, 2);
      }

      if(null != this.bannerVersion) {
         _os.write(this.bannerVersion, 3);
      }

      if(null != this.msgInfo) {
         _os.write(this.msgInfo, 4);
      }

      _os.endStruct();
   }

   public void readFrom(JceInputStream _is) {
      _is.beginStruct();
      this.ret = _is.read(this.ret, 0, true);
      this.vList = (NewsListInfo[])((NewsListInfo[])_is.read((Object[])defaultVList, 1, false));
      this.vBannerList = (NewsBannerInfo[])((NewsBannerInfo[])_is.read((Object[])defaultVBannerList, 2, false));
      // bannerVersion is read from tag 3 here, while NewsListReq carries it at tag 2.
      this.bannerVersion = _is.readString(3, false);
      this.msgInfo = _is.readString(4, false);
      this._jce_double_precision_ = _is.endStruct();
   }

   public void display(StringBuilder _os, int _level) {
   }

   static {
      defaultVList[0] = new NewsListInfo();
      defaultVBannerList[0] = new NewsBannerInfo();
   }
}
