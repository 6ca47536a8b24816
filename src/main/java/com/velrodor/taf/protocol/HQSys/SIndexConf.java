/*
 * Configuration record of a category, a code and a string-to-string field map at tags 1 to 3. Each
 * of the three fields is written only when non-null, and each is optional on read, so any
 * combination of them can be absent.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SIndexConf extends JceStruct {
    /**
     * Prototype map that supplies String key and value types for decoding tag 3.
     */
    static Map<String, String> cache_mField;

    static {
        cache_mField = new HashMap();
        cache_mField.put("", "");
    }

    public String sCategory = "";

    public String sCode = "";

    public Map<String, String> mField = null;

    public SIndexConf() {
    }

    public SIndexConf(String sCategory, String sCode, Map<String, String> mField) {
        this.sCategory = sCategory;
        this.sCode = sCode;
        this.mField = mField;
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        oos.beginWrite(_jce_double_precision_);
        // The null checks mean a null field is simply left out rather than written as an empty
        // value.
        if (this.sCategory != null) {
            oos.write(this.sCategory, 1);
        }
        if (this.sCode != null) {
            oos.write(this.sCode, 2);
        }
        if (this.mField != null) {
            oos.write(this.mField, 3);
        }
        oos.endWrite();
    }

    @Override
    public void readFrom(JceInputStream ios) {
        ios.beginRead();

        // The two strings are read with readString as optional tags.
        this.sCategory = ios.readString(1, false);
        this.sCode = ios.readString(2, false);
        // The map at tag 3 is decoded using the template's types and assigned without copying.
        this.mField = ((Map) ios.read((Object) cache_mField, 3, false));
        this._jce_double_precision_ = ios.endRead();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
