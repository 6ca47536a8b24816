/*
 * Carries one pushed batch of list data: a list type, news nodes, banners, short news items, a
 * timestamp and a map of items to delete, encoded to and from the tagged stream form under tags 0
 * to 6. listType and vList are required on read and always written; the rest are optional. The
 * static cache_ values are shared type templates for the read calls and are never stored in
 * instances.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class PushData extends JceStruct
{
    public int listType = 0;

    static NewsNode[] cache_vList = new NewsNode[1];
    static
    {
        cache_vList[0] = new NewsNode();
    }
    public NewsNode[] vList = null;

    static NewsBannerInfo[] cache_vBannerList = new NewsBannerInfo[1];
    static
    {
        cache_vBannerList[0] = new NewsBannerInfo();
    }
    public NewsBannerInfo[] vBannerList = null;
    public String _version = "";

    static NewsListInfo[] cache_vChipNews = new NewsListInfo[1];
    static
    {
        cache_vChipNews[0] = new NewsListInfo();
    }
    public NewsListInfo[] vChipNews = null;
    public long curTime = 0L;

    static Map<Integer, String[]> cache_delData;
    /**
     * The single entry, key 0 mapped to a one-element String array, tells read the key type and
     * the value element type for delData at tag 6.
     */
    static
    {
        cache_delData = new HashMap();
        Integer key0 = 0;
        String[] value0 = new String[1];
        value0[0] = "";

        cache_delData.put(key0, value0);
    }

    public Map<Integer, String[]> delData = null;

    public PushData()
    {
    }

    public PushData(int listType, NewsNode[] vList, NewsBannerInfo[] vBannerList, String _version, NewsListInfo[] vChipNews, long curTime, Map<Integer, String[]> delData)
    {
        this.listType = listType;
        this.vList = vList;
        this.vBannerList = vBannerList;
        this._version = _version;
        this.vChipNews = vChipNews;
        this.curTime = curTime;
        this.delData = delData;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.listType, 0);
        // vList is written without a null check, consistent with readFrom requiring tag 1.
        _os.write(this.vList, 1);
        if (this.vBannerList != null) {
            _os.write(this.vBannerList, 2);
        }
        if (this._version != null) {
            _os.write(this._version, 3);
        }
        if (this.vChipNews != null) {
            _os.write(this.vChipNews, 4);
        }
        // curTime is a primitive long, so tag 5 is always written, though readFrom treats it as
        // optional.
        _os.write(this.curTime, 5);
        if (this.delData != null) {
            _os.write(this.delData, 6);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        this.listType = _is.read(this.listType, 0, true);
        this.vList = ((NewsNode[])(NewsNode[])_is.read(cache_vList, 1, true));
        this.vBannerList = ((NewsBannerInfo[])(NewsBannerInfo[])_is.read(cache_vBannerList, 2, false));
        this._version = _is.readString(3, false);
        this.vChipNews = ((NewsListInfo[])(NewsListInfo[])_is.read(cache_vChipNews, 4, false));
        this.curTime = _is.read(this.curTime, 5, false);
        // Casting the template to Object selects the generic read overload; the returned map is an
        // unchecked cast.
        this.delData = ((Map)_is.read((Object)cache_delData, 6, false));
        this._jce_double_precision_ = _is.endStruct();
    }
}
