/*
 * Bundles one news item with its author, related items, media and raw content bytes, and converts
 * them to and from the tagged stream form under tags 0 to 4. listInfo at tag 0 is always written
 * and required on read; the other four fields are optional and skipped on write when null. The
 * static cache_ fields are shared templates telling read which type to build.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryNewsInfo extends JceStruct
{
    static NewsListInfo cache_listInfo = new NewsListInfo();
    public NewsListInfo listInfo = null;

    static Author cache_author = new Author();
    public Author author = null;

    static NewsListInfo[] cache_vRelateList = new NewsListInfo[1];
    static
    {
        cache_vRelateList[0] = new NewsListInfo();
    }
    public NewsListInfo[] vRelateList = null;

    static MultimediaInfo[] cache_mutimedia = new MultimediaInfo[1];
    static
    {
        cache_mutimedia[0] = new MultimediaInfo();
    }
    public MultimediaInfo[] mutimedia = null;

    /**
     * The byte array template holds one zero byte only so read sees a byte element type; vContent
     * itself is read as one byte array at tag 4.
     */
    static byte[] cache_vContent = new byte[1];
    static
    {
        cache_vContent[0] = 0;
    }
    public byte[] vContent = null;

    public QueryNewsInfo()
    {
    }

    /**
     * Keeps the passed references as they are, so vContent shares its buffer with the caller.
     */
    public QueryNewsInfo(NewsListInfo listInfo, Author author, NewsListInfo[] vRelateList, MultimediaInfo[] mutimedia, byte[] vContent) {
        this.listInfo = listInfo;
        this.author = author;
        this.vRelateList = vRelateList;
        this.mutimedia = mutimedia;
        this.vContent = vContent;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.listInfo, 0);
        if (this.author != null) {
            _os.write(this.author, 1);
        }
        if (this.vRelateList != null) {
            _os.write(this.vRelateList, 2);
        }
        if (this.mutimedia != null) {
            _os.write(this.mutimedia, 3);
        }
        if (this.vContent != null) {
            _os.write(this.vContent, 4);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        this.listInfo = ((NewsListInfo)_is.read(cache_listInfo, 0, true));
        this.author = ((Author)_is.read(cache_author, 1, false));
        this.vRelateList = ((NewsListInfo[])(NewsListInfo[])_is.read(cache_vRelateList, 2, false));
        this.mutimedia = ((MultimediaInfo[])(MultimediaInfo[])_is.read(cache_mutimedia, 3, false));
        this.vContent = ((byte[])(byte[])_is.read(cache_vContent, 4, false));
        this._jce_double_precision_ = _is.endStruct();
    }
}
