/*
 * Bundles user and news identifiers, two boolean switches, two base strings and two
 * string-to-string tables, and encodes them as a JCE struct. userName and guId, at tags 0 and 1,
 * are required on read and written without a null check. Every other field is optional, and each
 * reference field among them is written only when it is non-null. Tag 12 is unused: the tables
 * take tags 10 and 11, and picPercent and relateFlag take tags 13 and 14, in both writeTo and
 * readFrom. The two static maps exist only to give readFrom the key and value types of each table.
 */
package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.HashMap;
import java.util.Map;

public final class UrlBaseInfo extends JceStruct {

    /**
     * Built at its declaration so the static block below can add its entry; the map behind
     * cache_baseUrlTable is created only inside that block.
     */
    static Map<String, String> cache_pcUrlTable = new HashMap();

    static Map<String, String> cache_baseUrlTable;

    public String userName = "";
    public String guId = "";
    public String bussId = "";

    public String stockCode = "";
    public String newsId = "";

    public String listType = "";
    /**
     * Both flags default to true, and because they are primitives, writeTo always emits them at
     * tags 6 and 7.
     */
    public boolean pcFlag = true;

    public boolean userNameEncoded = true;

    public String pcHtmlUrlBase = "";

    public String htmlUrlBase = "";

    /**
     * Null by default, so a default-constructed object writes neither table.
     */
    public Map<String, String> pcUrlTable = null;

    public Map<String, String> baseUrlTable = null;
    public String picPercent = "";
    public String relateFlag = "";

    static {
        cache_pcUrlTable.put("", "");

        cache_baseUrlTable = new HashMap();
        cache_baseUrlTable.put("", "");
    }

    public UrlBaseInfo() {
    }

    public UrlBaseInfo(String userName, String guId, String bussId, String stockCode, String newsId, String listType, boolean pcFlag, boolean userNameEncoded, String pcHtmlUrlBase, String htmlUrlBase, Map<String, String> pcUrlTable, Map<String, String> baseUrlTable, String picPercent, String relateFlag) {
        this.userName = userName;
        this.guId = guId;
        this.bussId = bussId;
        this.stockCode = stockCode;
        this.newsId = newsId;
        this.listType = listType;
        this.pcFlag = pcFlag;
        this.userNameEncoded = userNameEncoded;
        this.pcHtmlUrlBase = pcHtmlUrlBase;
        this.htmlUrlBase = htmlUrlBase;
        this.pcUrlTable = pcUrlTable;
        this.baseUrlTable = baseUrlTable;
        this.picPercent = picPercent;
        this.relateFlag = relateFlag;
    }

    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(this._jce_double_precision_);
        _os.write(this.userName, 0);
        _os.write(this.guId, 1);
        if (this.bussId != null) {
            _os.write(this.bussId, 2);
        }

        if (this.stockCode != null) {
            _os.write(this.stockCode, 3);
        }

        if (this.newsId != null) {
            _os.write(this.newsId, 4);
        }

        if (this.listType != null) {
            _os.write(this.listType, 5);
        }

        _os.write(this.pcFlag, 6);
        _os.write(this.userNameEncoded, 7);
        if (this.pcHtmlUrlBase != null) {
            _os.write(this.pcHtmlUrlBase, 8);
        }

        if (this.htmlUrlBase != null) {
            _os.write(this.htmlUrlBase, 9);
        }

        if (this.pcUrlTable != null) {
            _os.write(this.pcUrlTable, 10);
        }

        if (this.baseUrlTable != null) {
            _os.write(this.baseUrlTable, 11);
        }

        if (this.picPercent != null) {
            _os.write(this.picPercent, 13);
        }

        if (this.relateFlag != null) {
            _os.write(this.relateFlag, 14);
        }

        _os.endStruct();
    }

    public void readFrom(JceInputStream _is) {
        _is.beginStruct();
        this.userName = _is.readString(0, true);
        this.guId = _is.readString(1, true);
        this.bussId = _is.readString(2, false);
        this.stockCode = _is.readString(3, false);
        this.newsId = _is.readString(4, false);
        this.listType = _is.readString(5, false);
        // Each boolean passes its current value, true on a fresh object, as the default when tag 6
        // or 7 is missing.
        this.pcFlag = _is.read(this.pcFlag, 6, false);
        this.userNameEncoded = _is.read(this.userNameEncoded, 7, false);
        this.pcHtmlUrlBase = _is.readString(8, false);
        this.htmlUrlBase = _is.readString(9, false);
        // The cached single-entry map is passed as a prototype; its entry matters only for the
        // String key and value types it carries.
        this.pcUrlTable = ((Map) _is.read((Object) cache_pcUrlTable, 10, false));
        this.baseUrlTable = ((Map) _is.read((Object) cache_baseUrlTable, 11, false));
        this.picPercent = _is.readString(13, false);
        this.relateFlag = _is.readString(14, false);
        this._jce_double_precision_ = _is.endStruct();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
