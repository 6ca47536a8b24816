package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire form of a news node. Each field has a fixed tag from 0 to 18, and writeTo and readFrom use
 * the same number for the same field. Renumbering or reusing a tag breaks exchange with the other
 * side.
 */
public final class NewsServerNode extends JceStruct
{
    static NewsListInfo cache_newsInfo = new NewsListInfo();
    public NewsListInfo newsInfo = null;

    /**
     * Static one-element samples like this are shared by every instance and passed to each
     * readFrom call. Changing their contents changes what every read is given.
     */
    static MultimediaInfo[] cache_mutimedia = new MultimediaInfo[1];
    static
    {
        cache_mutimedia[0] = new MultimediaInfo();
    }
    public MultimediaInfo[] mutimedia = null;

    static Author cache_author = new Author();
    public Author author = null;

    static NewsListInfo[] cache_vRelateList = new NewsListInfo[1];
    static
    {
        cache_vRelateList[0] = new NewsListInfo();
    }
    public NewsListInfo[] vRelateList = null;

    static StockInfo[] cache_vRelateStockList = new StockInfo[1];
    static
    {
        cache_vRelateStockList[0] = new StockInfo();
    }
    public StockInfo[] vRelateStockList = null;

    static TagInfo[] cache_vTagList = new TagInfo[1];
    static
    {
        cache_vTagList[0] = new TagInfo();
    }
    public TagInfo[] vTagList = null;
    public int moduleId = 0;

    static String[] cache_tempTagList = new String[1];
    static
    {
        cache_tempTagList[0] = "";
    }
    public String[] tempTagList = null;

    static String[] cache_tmpKeyList = new String[1];
    static
    {
        cache_tmpKeyList[0] = "";
    }
    public String[] tmpKeyList = null;
    public String filePath = "";
    public boolean hasNoContent = false;

    static StockInfo[] cache_vRelateThemeList = new StockInfo[1];
    static
    {
        cache_vRelateThemeList[0] = new StockInfo();
    }
    public StockInfo[] vRelateThemeList = null;

    static StockInfo[] cache_vRelateIndustryList = new StockInfo[1];
    static
    {
        cache_vRelateIndustryList[0] = new StockInfo();
    }
    public StockInfo[] vRelateIndustryList = null;

    static StockInfo[] cache_vRelateAreaList = new StockInfo[1];
    static
    {
        cache_vRelateAreaList[0] = new StockInfo();
    }
    public StockInfo[] vRelateAreaList = null;

    static StockInfo[] cache_vRelateFundList = new StockInfo[1];
    static
    {
        cache_vRelateFundList[0] = new StockInfo();
    }
    public StockInfo[] vRelateFundList = null;

    static String[] cache_vRelateId = new String[1];
    static
    {
        cache_vRelateId[0] = "";
    }
    public String[] vRelateId = null;

    /**
     * Sample map with a single entry: key 0 maps to a one-element StockInfo array, giving readFrom
     * the key and value types for tag 16.
     */
    static Map<Integer, StockInfo[]> cache_vRelatedOtherList;
    static
    {
        cache_vRelatedOtherList = new HashMap();
        Integer key0 = 0;
        StockInfo[] value0 = new StockInfo[1];
        value0[0] = new StockInfo();

        cache_vRelatedOtherList.put(key0, value0);
    }

    public Map<Integer, StockInfo[]> vRelatedOtherList = null;
    public String stationId = "";
    public String categoryId = "";

    public NewsServerNode()
    {
    }

    /**
     * Stores the given references as they are. Arrays and the map are not copied, so later changes
     * by the caller show through.
     */
    public NewsServerNode(NewsListInfo newsInfo, MultimediaInfo[] mutimedia, Author author, NewsListInfo[] vRelateList, StockInfo[] vRelateStockList, TagInfo[] vTagList, int moduleId, String[] tempTagList, String[] tmpKeyList, String filePath, boolean hasNoContent, StockInfo[] vRelateThemeList, StockInfo[] vRelateIndustryList, StockInfo[] vRelateAreaList, StockInfo[] vRelateFundList, String[] vRelateId, Map<Integer, StockInfo[]> vRelatedOtherList, String stationId, String categoryId) {
        this.newsInfo = newsInfo;
        this.mutimedia = mutimedia;
        this.author = author;
        this.vRelateList = vRelateList;
        this.vRelateStockList = vRelateStockList;
        this.vTagList = vTagList;
        this.moduleId = moduleId;
        this.tempTagList = tempTagList;
        this.tmpKeyList = tmpKeyList;
        this.filePath = filePath;
        this.hasNoContent = hasNoContent;
        this.vRelateThemeList = vRelateThemeList;
        this.vRelateIndustryList = vRelateIndustryList;
        this.vRelateAreaList = vRelateAreaList;
        this.vRelateFundList = vRelateFundList;
        this.vRelateId = vRelateId;
        this.vRelatedOtherList = vRelatedOtherList;
        this.stationId = stationId;
        this.categoryId = categoryId;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(c _os)
    {
        // The precision flag goes to the stream before any tag and is read back only after the
        // last tag in readFrom. Keep that bracketing when adding fields.
        _os.a(this._jce_double_precision_);
        // Tags 0, 6 and 10 are written with no null check. Every other reference field is skipped
        // when null, so a null field leaves its tag out of the output.
        _os.a(this.newsInfo, 0);
        if (this.mutimedia != null) {
            _os.a(this.mutimedia, 1);
        }
        if (this.author != null) {
            _os.a(this.author, 2);
        }
        if (this.vRelateList != null) {
            _os.a(this.vRelateList, 3);
        }
        if (this.vRelateStockList != null) {
            _os.a(this.vRelateStockList, 4);
        }
        if (this.vTagList != null) {
            _os.a(this.vTagList, 5);
        }
        // moduleId and hasNoContent are primitives, so they are always written, as 0 and false
        // when unset.
        _os.a(this.moduleId, 6);
        if (this.tempTagList != null) {
            _os.a(this.tempTagList, 7);
        }
        if (this.tmpKeyList != null) {
            _os.a(this.tmpKeyList, 8);
        }
        if (this.filePath != null) {
            _os.a(this.filePath, 9);
        }
        _os.a(this.hasNoContent, 10);
        if (this.vRelateThemeList != null) {
            _os.a(this.vRelateThemeList, 11);
        }
        if (this.vRelateIndustryList != null) {
            _os.a(this.vRelateIndustryList, 12);
        }
        if (this.vRelateAreaList != null) {
            _os.a(this.vRelateAreaList, 13);
        }
        if (this.vRelateFundList != null) {
            _os.a(this.vRelateFundList, 14);
        }
        if (this.vRelateId != null) {
            _os.a(this.vRelateId, 15);
        }
        if (this.vRelatedOtherList != null) {
            _os.a(this.vRelatedOtherList, 16);
        }
        if (this.stationId != null) {
            _os.a(this.stationId, 17);
        }
        if (this.categoryId != null) {
            _os.a(this.categoryId, 18);
        }
        _os.b();
    }

    public void readFrom(b _is)
    {
        _is.c();
        // Only tag 0 is read with the flag true; tags 1 to 18 all pass false, matching the fields
        // writeTo may leave out.
        this.newsInfo = ((NewsListInfo)_is.a(cache_newsInfo, 0, true));
        this.mutimedia = ((MultimediaInfo[])(MultimediaInfo[])_is.a(cache_mutimedia, 1, false));
        this.author = ((Author)_is.a(cache_author, 2, false));
        this.vRelateList = ((NewsListInfo[])(NewsListInfo[])_is.a(cache_vRelateList, 3, false));
        this.vRelateStockList = ((StockInfo[])(StockInfo[])_is.a(cache_vRelateStockList, 4, false));
        this.vTagList = ((TagInfo[])(TagInfo[])_is.a(cache_vTagList, 5, false));
        // Primitive reads pass the field's current value, which is 0 or false on a fresh instance.
        this.moduleId = _is.a(this.moduleId, 6, false);
        this.tempTagList = ((String[])(String[])_is.a(cache_tempTagList, 7, false));
        this.tmpKeyList = ((String[])(String[])_is.a(cache_tmpKeyList, 8, false));
        // String tags take no sample, only the tag number and the flag.
        this.filePath = _is.a(9, false);
        this.hasNoContent = _is.a(this.hasNoContent, 10, false);
        this.vRelateThemeList = ((StockInfo[])(StockInfo[])_is.a(cache_vRelateThemeList, 11, false));
        this.vRelateIndustryList = ((StockInfo[])(StockInfo[])_is.a(cache_vRelateIndustryList, 12, false));
        this.vRelateAreaList = ((StockInfo[])(StockInfo[])_is.a(cache_vRelateAreaList, 13, false));
        this.vRelateFundList = ((StockInfo[])(StockInfo[])_is.a(cache_vRelateFundList, 14, false));
        this.vRelateId = ((String[])(String[])_is.a(cache_vRelateId, 15, false));
        this.vRelatedOtherList = ((Map)_is.a((Object)cache_vRelatedOtherList, 16, false));
        this.stationId = _is.a(17, false);
        this.categoryId = _is.a(18, false);
        this._jce_double_precision_ = _is.b();
    }
}
