/*
 * Response for research content: a result code, base news info, a column tag, a list of
 * ResearchContentBase sections, an author and a message, at tags 0 to 5 of the tagged stream form.
 * The first three are written unconditionally and required on read; the last three are optional
 * and omitted on write when null. Each element of vContentList is decoded against the shared
 * ResearchContentBase template.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ResearchContentRsp extends JceStruct
{
    public int ret = 0;

    static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
    public NewsBaseInfo baseInfo = null;

    static TagInfo cache_columInfo = new TagInfo();
    public TagInfo columInfo = null;

    static ResearchContentBase[] cache_vContentList = new ResearchContentBase[1];
    /**
     * The one-element array lets read learn the element type for tag 3; since the element is a
     * ResearchContentBase, loading this class also runs that class's static setup.
     */
    static
    {
        cache_vContentList[0] = new ResearchContentBase();
    }
    public ResearchContentBase[] vContentList = null;

    static Author cache_author = new Author();
    public Author author = null;
    public String msgInfo = "";

    public ResearchContentRsp()
    {
    }

    public ResearchContentRsp(int ret, NewsBaseInfo baseInfo, TagInfo columInfo, ResearchContentBase[] vContentList, Author author, String msgInfo)
    {
        this.ret = ret;
        this.baseInfo = baseInfo;
        this.columInfo = columInfo;
        this.vContentList = vContentList;
        this.author = author;
        this.msgInfo = msgInfo;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.ret, 0);
        // baseInfo and columInfo have no null check, matching readFrom, which requires tags 1 and
        // 2.
        _os.write(this.baseInfo, 1);
        _os.write(this.columInfo, 2);
        if (this.vContentList != null) {
            _os.write(this.vContentList, 3);
        }
        if (this.author != null) {
            _os.write(this.author, 4);
        }
        if (this.msgInfo != null) {
            _os.write(this.msgInfo, 5);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        this.ret = _is.read(this.ret, 0, true);
        this.baseInfo = ((NewsBaseInfo)_is.read(cache_baseInfo, 1, true));
        this.columInfo = ((TagInfo)_is.read(cache_columInfo, 2, true));
        this.vContentList = ((ResearchContentBase[])(ResearchContentBase[])_is.read(cache_vContentList, 3, false));
        this.author = ((Author)_is.read(cache_author, 4, false));
        this.msgInfo = _is.readString(5, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
