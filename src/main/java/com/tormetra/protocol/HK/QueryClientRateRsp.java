/*
 * Wraps a status int, a message string and an array of QueryClientRateInfo records under tags 0, 1
 * and 2. readFrom decodes the array by handing the static cache_vList prototype to the stream and
 * casting the result. writeTo emits tag 2 only when vList is non-null, and vList is null after the
 * no-argument constructor.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QueryClientRateRsp extends JceStruct
{

    public QueryClientRateRsp()
    {
        error_no = 0;
        error_info = "";
        vList = null;
    }

    /**
     * vList is stored by reference, so later edits to the caller's array show up in what writeTo
     * encodes.
     */
    public QueryClientRateRsp(int error_no, String error_info, QueryClientRateInfo vList[])
    {
        this.error_no = 0;
        this.error_info = "";
        this.vList = null;
        this.error_no = error_no;
        this.error_info = error_info;
        this.vList = vList;
    }

    public void display(StringBuilder _os, int _level)
    {
    }

    public void readFrom(JceInputStream _is)
    {
        _is.beginStruct();
        error_no = _is.read(error_no, 0, false);
        error_info = _is.readString(1, false);
        vList = (QueryClientRateInfo[])_is.read(cache_vList, 2, false);
        _jce_double_precision_ = _is.endStruct();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.beginStruct(_jce_double_precision_);
        _os.write(error_no, 0);
        if(error_info != null)
            _os.write(error_info, 1);
        // A null vList leaves tag 2 out, so a default response encodes only tags 0 and 1.
        if(vList != null)
            _os.write(vList, 2);
        _os.endStruct();
    }

    public int error_no;
    public String error_info;
    public QueryClientRateInfo vList[];
    /**
     * This array is shared by every instance, and readFrom only passes it to the stream.
     */
    static QueryClientRateInfo cache_vList[] = new QueryClientRateInfo[1];

    // Prototype element telling the decoder which type the list holds
    static
    {
        QueryClientRateInfo _tmp = new QueryClientRateInfo();
        cache_vList[0] = _tmp;
    }
}
