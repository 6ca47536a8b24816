/*
 * Wraps an array of ListInfo records under tag 0 for JCE decoding and encoding; a null array is
 * left out on write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class NewsPlacingListInfo extends JceStruct {
    /**
     * Shared one-element prototype passed to the reader so it knows the element type of the list;
     * it is filled once in the static block and not changed afterwards.
     */
    static ListInfo[] cache_vListInfo;
    public ListInfo[] vListInfo = null;

    public NewsPlacingListInfo() {
    }

    public NewsPlacingListInfo(ListInfo[] vListInfo) {
        this.vListInfo = vListInfo;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.vListInfo = (ListInfo[]) _is.read(cache_vListInfo, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        ListInfo[] var_vListInfo = this.vListInfo;
        if(var_vListInfo != null) {
            _os.write(var_vListInfo, 0);
        }

        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}

    static {
        cache_vListInfo = new ListInfo[1];
        ListInfo info = new ListInfo();
        cache_vListInfo[0] = info;
    }
}
