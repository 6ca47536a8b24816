package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Reply for research content. Tags 0 to 2 (ret, baseInfo, columInfo) are always written and read
 * with the flag true. Tags 3 to 5 are skipped on write when null and read with false.
 */
public final class ResearchContentRsp extends JceStruct
{
    public int ret = 0;

    static NewsBaseInfo cache_baseInfo = new NewsBaseInfo();
    public NewsBaseInfo baseInfo = null;

    static TagInfo cache_columInfo = new TagInfo();
    public TagInfo columInfo = null;

    /**
     * Sample holding one ResearchContentBase, shared by every instance, giving readFrom the
     * element type for tag 3.
     */
    static ResearchContentBase[] cache_vContentList = new ResearchContentBase[1];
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

    /**
     * Stores references as given; vContentList is not copied.
     */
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

    public void writeTo(c _os)
    {
        _os.a(this._jce_double_precision_);
        _os.a(this.ret, 0);
        _os.a(this.baseInfo, 1);
        _os.a(this.columInfo, 2);
        if (this.vContentList != null) {
            _os.a(this.vContentList, 3);
        }
        if (this.author != null) {
            _os.a(this.author, 4);
        }
        if (this.msgInfo != null) {
            _os.a(this.msgInfo, 5);
        }
        _os.b();
    }

    public void readFrom(b _is)
    {
        _is.c();
        this.ret = _is.a(this.ret, 0, true);
        this.baseInfo = ((NewsBaseInfo)_is.a(cache_baseInfo, 1, true));
        this.columInfo = ((TagInfo)_is.a(cache_columInfo, 2, true));
        this.vContentList = ((ResearchContentBase[])(ResearchContentBase[])_is.a(cache_vContentList, 3, false));
        this.author = ((Author)_is.a(cache_author, 4, false));
        this.msgInfo = _is.a(5, false);
        this._jce_double_precision_ = _is.b();
    }
}
