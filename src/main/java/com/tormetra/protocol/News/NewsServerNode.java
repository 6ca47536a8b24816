/*
 * Holds one news item with its author, media, tags and several lists of related items, and
 * converts it to and from the tagged binary form of the JceStruct stream classes. writeTo emits
 * each field under a fixed numeric tag from 0 to 18, and readFrom reads the same tags back in the
 * same order, so the two methods must change together. Only tag 0, newsInfo, is required on read;
 * every other field is optional and is left out on write when null. The static cache_ objects are
 * shared by all instances and serve only as type templates passed to the stream's read calls.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class NewsServerNode extends JceStruct
{
    /**
     * Shared template for tag 0; readFrom passes it to read so the stream knows to build a
     * NewsListInfo, and it is never stored in an instance field.
     */
    static NewsListInfo cache_newsInfo = new NewsListInfo();
    public NewsListInfo newsInfo = null;

    static MultimediaInfo[] cache_mutimedia = new MultimediaInfo[1];
    /**
     * Array templates carry one element so read can tell the element type; this block fills slot 0
     * at class load, before any readFrom can use the array.
     */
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

    static Map<Integer, StockInfo[]> cache_vRelatedOtherList;
    /**
     * The map template holds one entry, key 0 mapped to a one-element StockInfo array, which gives
     * read both the key type and the value element type for tag 16.
     */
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
     * Stores every argument by reference with no copying or null checks, so later changes to a
     * passed array or map are visible through this object.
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

    public void writeTo(JceOutputStream _os)
    {
        // The value kept from endStruct at the end of readFrom is handed back here, so a decoded
        // node is re-encoded with the same setting.
        _os.beginStruct(this._jce_double_precision_);
        // newsInfo is written without a null check because readFrom treats tag 0 as required;
        // every other reference field below is skipped when null.
        _os.write(this.newsInfo, 0);
        if (this.mutimedia != null) {
            _os.write(this.mutimedia, 1);
        }
        if (this.author != null) {
            _os.write(this.author, 2);
        }
        if (this.vRelateList != null) {
            _os.write(this.vRelateList, 3);
        }
        if (this.vRelateStockList != null) {
            _os.write(this.vRelateStockList, 4);
        }
        if (this.vTagList != null) {
            _os.write(this.vTagList, 5);
        }
        // moduleId and hasNoContent are primitives, so tags 6 and 10 are always written, even at
        // their initial values of 0 and false.
        _os.write(this.moduleId, 6);
        if (this.tempTagList != null) {
            _os.write(this.tempTagList, 7);
        }
        if (this.tmpKeyList != null) {
            _os.write(this.tmpKeyList, 8);
        }
        if (this.filePath != null) {
            _os.write(this.filePath, 9);
        }
        _os.write(this.hasNoContent, 10);
        if (this.vRelateThemeList != null) {
            _os.write(this.vRelateThemeList, 11);
        }
        if (this.vRelateIndustryList != null) {
            _os.write(this.vRelateIndustryList, 12);
        }
        if (this.vRelateAreaList != null) {
            _os.write(this.vRelateAreaList, 13);
        }
        if (this.vRelateFundList != null) {
            _os.write(this.vRelateFundList, 14);
        }
        if (this.vRelateId != null) {
            _os.write(this.vRelateId, 15);
        }
        if (this.vRelatedOtherList != null) {
            _os.write(this.vRelatedOtherList, 16);
        }
        if (this.stationId != null) {
            _os.write(this.stationId, 17);
        }
        if (this.categoryId != null) {
            _os.write(this.categoryId, 18);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        // Only this read has the required flag set to true; tags 1 to 18 are all read as optional.
        this.newsInfo = ((NewsListInfo)_is.read(cache_newsInfo, 0, true));
        this.mutimedia = ((MultimediaInfo[])(MultimediaInfo[])_is.read(cache_mutimedia, 1, false));
        this.author = ((Author)_is.read(cache_author, 2, false));
        this.vRelateList = ((NewsListInfo[])(NewsListInfo[])_is.read(cache_vRelateList, 3, false));
        this.vRelateStockList = ((StockInfo[])(StockInfo[])_is.read(cache_vRelateStockList, 4, false));
        this.vTagList = ((TagInfo[])(TagInfo[])_is.read(cache_vTagList, 5, false));
        this.moduleId = _is.read(this.moduleId, 6, false);
        this.tempTagList = ((String[])(String[])_is.read(cache_tempTagList, 7, false));
        this.tmpKeyList = ((String[])(String[])_is.read(cache_tmpKeyList, 8, false));
        // Strings at tags 9, 17 and 18 use readString, which takes no template; its result
        // replaces the empty-string initial value directly.
        this.filePath = _is.readString(9, false);
        this.hasNoContent = _is.read(this.hasNoContent, 10, false);
        this.vRelateThemeList = ((StockInfo[])(StockInfo[])_is.read(cache_vRelateThemeList, 11, false));
        this.vRelateIndustryList = ((StockInfo[])(StockInfo[])_is.read(cache_vRelateIndustryList, 12, false));
        this.vRelateAreaList = ((StockInfo[])(StockInfo[])_is.read(cache_vRelateAreaList, 13, false));
        this.vRelateFundList = ((StockInfo[])(StockInfo[])_is.read(cache_vRelateFundList, 14, false));
        this.vRelateId = ((String[])(String[])_is.read(cache_vRelateId, 15, false));
        // Casting the template to Object selects the generic read overload at compile time; the
        // result is an unchecked cast back to the Map type.
        this.vRelatedOtherList = ((Map)_is.read((Object)cache_vRelatedOtherList, 16, false));
        this.stationId = _is.readString(17, false);
        this.categoryId = _is.readString(18, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
