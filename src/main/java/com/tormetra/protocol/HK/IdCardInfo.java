package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.b;
import com.velrodor.taf.wup.jce.c;

/**
 * Six String fields keyed by the numbers 0 to 5. writeTo and readFrom must give each field the
 * same number, so a new field needs a number not yet used here.
 */
public final class IdCardInfo extends JceStruct {

    public String name = "";
    public String pinyin = "";
    public String idNo = "";
    public String idAddress = "";
    public String posImageUrl = "";
    public String negImageUrl = "";

    public IdCardInfo() {
    }

    public IdCardInfo(String name, String pinyin, String idNo, String idAddress, String posImageUrl, String negImageUrl) {
        this.name = name;
        this.pinyin = pinyin;
        this.idNo = idNo;
        this.idAddress = idAddress;
        this.posImageUrl = posImageUrl;
        this.negImageUrl = negImageUrl;
    }

    public void writeTo(c oos) {
        // _jce_double_precision_ is passed before any field here and assigned in readFrom only
        // after every field.
        oos.a(_jce_double_precision_);

        // A null field gets no call at all, so its number is simply absent from what writeTo
        // passes. An empty string is still passed.
        if (null != name) {
            oos.a(name, 0);
        }
        if (null != pinyin) {
            oos.a(pinyin, 1);
        }
        if (null != idNo) {
            oos.a(idNo, 2);
        }
        if (null != idAddress) {
            oos.a(idAddress, 3);
        }
        if (null != posImageUrl) {
            oos.a(posImageUrl, 4);
        }
        if (null != negImageUrl) {
            oos.a(negImageUrl, 5);
        }
        oos.b();
    }

    public void readFrom(b ios) {
        ios.c();

        // The string reads receive no current value, only the number and false, so the ""
        // initializers are not handed to the reader.
        this.name = ios.a(0, false);
        this.pinyin = ios.a(1, false);
        this.idNo = ios.a(2, false);
        this.idAddress = ios.a(3, false);
        this.posImageUrl = ios.a(4, false);
        this.negImageUrl = ios.a(5, false);

        _jce_double_precision_ = ios.b();
    }

    public void display(StringBuilder display, int level) {}
}
