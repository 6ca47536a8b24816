/*
 * One content section of a research item: an id, a column tag, raw content bytes and a title,
 * encoded at tags 0 to 3 of the tagged stream form. id and columInfo are written without null
 * checks and required on read; vContent and title are optional and skipped on write when null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class ResearchContentBase extends JceStruct
{
    public String id = "";

    static TagInfo cache_columInfo = new TagInfo();
    public TagInfo columInfo = null;

    static byte[] cache_vContent = new byte[1];
    /**
     * One zero byte gives read the element type for the byte array at tag 2; it is filled at class
     * load, before any readFrom.
     */
    static
    {
        cache_vContent[0] = 0;
    }
    public byte[] vContent = null;
    public String title = "";

    public ResearchContentBase()
    {
    }

    public ResearchContentBase(String id, TagInfo columInfo, byte[] vContent, String title) {
        this.id = id;
        this.columInfo = columInfo;
        this.vContent = vContent;
        this.title = title;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.id, 0);
        _os.write(this.columInfo, 1);
        if (this.vContent != null) {
            _os.write(this.vContent, 2);
        }
        if (this.title != null) {
            _os.write(this.title, 3);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        this.id = _is.readString(0, true);
        this.columInfo = ((TagInfo)_is.read(cache_columInfo, 1, true));
        this.vContent = ((byte[])(byte[])_is.read(cache_vContent, 2, false));
        this.title = _is.readString(3, false);
        this._jce_double_precision_ = _is.endStruct();
    }
}
