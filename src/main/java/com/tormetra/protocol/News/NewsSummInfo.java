/*
 * Pairs an id string with an optional NewsServerNode and converts both to and from the tagged
 * stream form, tag 0 for infoId and tag 1 for summ. Both are optional on read and left out on
 * write when null.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsSummInfo extends JceStruct
{
    public String infoId = "";

    /**
     * Template for reading tag 1; creating it loads NewsServerNode and runs its static template
     * setup.
     */
    static NewsServerNode cache_summ = new NewsServerNode();
    public NewsServerNode summ = null;

    public NewsSummInfo()
    {
    }

    public NewsSummInfo(String infoId, NewsServerNode summ) {
        this.infoId = infoId;
        this.summ = summ;
    }

    public void display(StringBuilder _os, int _level) {
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(this._jce_double_precision_);
        if (this.infoId != null) {
            _os.write(this.infoId, 0);
        }
        if (this.summ != null) {
            _os.write(this.summ, 1);
        }
        _os.endStruct();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        this.infoId = _is.readString(0, false);
        this.summ = ((NewsServerNode)_is.read(cache_summ, 1, false));
        this._jce_double_precision_ = _is.endStruct();
    }
}
