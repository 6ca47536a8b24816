/*
 * Holds one response: a return code, two lists of NewsListInfo, an optional list of NewsBannerInfo
 * and a message string. writeTo and readFrom use the same JCE tags 0 to 4, so changing a field's
 * tag means changing it in both methods. The static one-element arrays are shared by every
 * instance, and readFrom uses them only as prototypes that give the element type of each list.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ResearchFrontRsp
        extends JceStruct
{
    /**
     * Created at its declaration, above the static block, so the array already exists when that
     * block fills its single slot.
     */
    static NewsListInfo[] cache_vInnerList = (NewsListInfo[])new NewsListInfo[1];

    static NewsListInfo[] cache_vNewsList;

    static NewsBannerInfo[] cache_vBannerList;

    public int ret = 0;
    public NewsListInfo[] vInnerList = null;

    public NewsListInfo[] vNewsList = null;

    public NewsBannerInfo[] vBannerList = null;

    public String msgInfo = "";

    static
    {
        cache_vInnerList[0] = new NewsListInfo();

        cache_vNewsList = (NewsListInfo[])new NewsListInfo[1];

        cache_vNewsList[0] = new NewsListInfo();

        cache_vBannerList = (NewsBannerInfo[])new NewsBannerInfo[1];

        cache_vBannerList[0] = new NewsBannerInfo();
    }

    public ResearchFrontRsp() {
    }

    public ResearchFrontRsp(int ret, NewsListInfo[] vInnerList, NewsListInfo[] vNewsList, NewsBannerInfo[] vBannerList, String msgInfo)
    {
        this.ret = ret;
        this.vInnerList = vInnerList;
        this.vNewsList = vNewsList;
        this.vBannerList = vBannerList;
        this.msgInfo = msgInfo;
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.ret, 0);
        _os.write(this.vInnerList, 1);
        _os.write(this.vNewsList, 2);
        // Only tags 3 and 4 are skipped when null; tags 0 to 2 are written without a null check,
        // and readFrom treats them as required.
        if (this.vBannerList != null) {
            _os.write(this.vBannerList, 3);
        }
        if (this.msgInfo != null) {
            _os.write(this.msgInfo, 4);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.ret = _is.read(this.ret, 0, true);
        this.vInnerList = ((NewsListInfo[])(NewsListInfo[])_is.read(cache_vInnerList, 1, true));
        this.vNewsList = ((NewsListInfo[])(NewsListInfo[])_is.read(cache_vNewsList, 2, true));

        this.vBannerList = ((NewsBannerInfo[])(NewsBannerInfo[])_is.read(cache_vBannerList, 3, false));

        this.msgInfo = _is.readString(4, false);

        // The precision setting reported by endStruct is kept, so a decoded object passes it back
        // to beginStruct on its next writeTo.
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
