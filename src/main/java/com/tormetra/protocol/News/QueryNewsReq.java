/*
 * Request to query a news item, carrying user info, a list type, a title, a publish date and a
 * request type at tags 0 to 4. writeTo writes every field without null checks, and readFrom
 * requires tags 0 to 3 while tag 4, reqType, is optional.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryNewsReq extends JceStruct
{
    static UserBaseInfo cache_userInfo = new UserBaseInfo();
    public UserBaseInfo userInfo = null;

    static int cache_listType = 0;
    public int listType = 0;
    public String newsTitle = "";
    public String publishDate = "";
    public int reqType = 0;

    public QueryNewsReq()
    {
    }

    public QueryNewsReq(UserBaseInfo userInfo, int listType, String newsTitle, String publishDate, int reqType) {
        this.userInfo = userInfo;
        this.listType = listType;
        this.newsTitle = newsTitle;
        this.publishDate = publishDate;
        this.reqType = reqType;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        // userInfo, newsTitle and publishDate have no null check here; readFrom requires each of
        // their tags.
        _os.write(this.userInfo, 0);
        _os.write(this.listType, 1);
        _os.write(this.newsTitle, 2);
        _os.write(this.publishDate, 3);
        _os.write(this.reqType, 4);
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        this.userInfo = ((UserBaseInfo)_is.read(cache_userInfo, 0, true));
        this.listType = _is.read(this.listType, 1, true);
        this.newsTitle = _is.readString(2, true);
        this.publishDate = _is.readString(3, true);
        this.reqType = _is.read(this.reqType, 4, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
