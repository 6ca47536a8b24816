/*
 * Carries a two-dimensional String array, rows of String arrays, at JCE tag 0; a null array omits
 * the tag on write.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.lang.reflect.Array;

public final class PlacingResultList extends JceStruct {
    static String[][] cache_vList;
    public String[][] vList = null;

    public PlacingResultList() {
    }

    public PlacingResultList(String[][] vList) {
        this.vList = vList;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        // Casting the prototype to Object makes the call resolve to a read overload taking Object,
        // and the result is cast back to String[][].
        this.vList = (String[][])_is.read((Object) cache_vList, 0, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        String[][] var_vList = this.vList;
        if(var_vList != null) {
            _os.write(var_vList, 0);
        }

        _os.endStruct();
    }

    @Override
    public void display(final StringBuilder _os, final int _level) {}

    static {
        // Array.newInstance with dimensions [1, 1] builds a 1×1 String array. Its row is then
        // replaced by a new one-element row holding an empty string, so the prototype's innermost
        // element is a String, not null.
        int[] dimensions = new int[2];
        dimensions[0] = 1;
        dimensions[1] = 1;
        cache_vList = ((String[][]) Array.newInstance(String.class, dimensions));
        String[] row = new String[1];
        row[0] = "";
        cache_vList[0] = row;
    }
}
