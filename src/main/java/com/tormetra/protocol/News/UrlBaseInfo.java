package com.tormetra.protocol.News;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags run 0–11, then 13–14. Tag 12 appears in neither writeTo nor readFrom, and the two lists
 * must stay identical.
 */
public final class UrlBaseInfo extends JceStruct {

    /**
     * Sample maps, each holding one String-to-String entry, are passed to the reader so tags 10
     * and 11 decode as maps of that type.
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
     * pcFlag and userNameEncoded start as true. readFrom passes the current value as the default,
     * so a message without tag 6 or 7 leaves them unchanged.
     */
    public boolean pcFlag = true;

    public boolean userNameEncoded = true;

    public String pcHtmlUrlBase = "";

    public String htmlUrlBase = "";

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

    public void writeTo(c _os) {
        _os.a(this._jce_double_precision_);
        _os.a(this.userName, 0);
        _os.a(this.guId, 1);
        // From here on, every String and Map field is skipped when null. Only userName, guId and
        // the two booleans are always written.
        if (this.bussId != null) {
            _os.a(this.bussId, 2);
        }

        if (this.stockCode != null) {
            _os.a(this.stockCode, 3);
        }

        if (this.newsId != null) {
            _os.a(this.newsId, 4);
        }

        if (this.listType != null) {
            _os.a(this.listType, 5);
        }

        _os.a(this.pcFlag, 6);
        _os.a(this.userNameEncoded, 7);
        if (this.pcHtmlUrlBase != null) {
            _os.a(this.pcHtmlUrlBase, 8);
        }

        if (this.htmlUrlBase != null) {
            _os.a(this.htmlUrlBase, 9);
        }

        if (this.pcUrlTable != null) {
            _os.a(this.pcUrlTable, 10);
        }

        if (this.baseUrlTable != null) {
            _os.a(this.baseUrlTable, 11);
        }

        if (this.picPercent != null) {
            _os.a(this.picPercent, 13);
        }

        if (this.relateFlag != null) {
            _os.a(this.relateFlag, 14);
        }

        _os.b();
    }

    public void readFrom(b _is) {
        _is.c();
        // userName and guId are the only fields read with the flag true; all later tags are
        // optional.
        this.userName = _is.a(0, true);
        this.guId = _is.a(1, true);
        this.bussId = _is.a(2, false);
        this.stockCode = _is.a(3, false);
        this.newsId = _is.a(4, false);
        this.listType = _is.a(5, false);
        this.pcFlag = _is.a(this.pcFlag, 6, false);
        this.userNameEncoded = _is.a(this.userNameEncoded, 7, false);
        this.pcHtmlUrlBase = _is.a(8, false);
        this.htmlUrlBase = _is.a(9, false);
        this.pcUrlTable = ((Map) _is.a((Object) cache_pcUrlTable, 10, false));
        this.baseUrlTable = ((Map) _is.a((Object) cache_baseUrlTable, 11, false));
        this.picPercent = _is.a(13, false);
        this.relateFlag = _is.a(14, false);
        this._jce_double_precision_ = _is.b();
    }

    public void display(StringBuilder _os, int _level) {
    }
}
