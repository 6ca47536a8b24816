/*
 * Carries six string fields of an identity card record, from name through two image URLs, across a
 * Jce stream: writeTo emits each under a fixed tag from 0 to 5, and readFrom reads them back by
 * the same tags. The defaults start every field as an empty string, and a field set to null is
 * skipped on write rather than emitted. The value endStruct returns during readFrom is kept in
 * _jce_double_precision_ and handed to beginStruct on the next writeTo.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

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

    public void writeTo(JceOutputStream oos) {
        oos.beginStruct(_jce_double_precision_);

        // Every string field is guarded the same way, so a null value leaves its tag out of the
        // output while the other tags keep their numbers.
        if (null != name) {
            oos.write(name, 0);
        }
        if (null != pinyin) {
            oos.write(pinyin, 1);
        }
        if (null != idNo) {
            oos.write(idNo, 2);
        }
        if (null != idAddress) {
            oos.write(idAddress, 3);
        }
        if (null != posImageUrl) {
            oos.write(posImageUrl, 4);
        }
        if (null != negImageUrl) {
            oos.write(negImageUrl, 5);
        }
        oos.endStruct();
    }

    public void readFrom(JceInputStream ios) {
        ios.beginStruct();

        this.name = ios.readString(0, false);
        this.pinyin = ios.readString(1, false);
        this.idNo = ios.readString(2, false);
        this.idAddress = ios.readString(3, false);
        this.posImageUrl = ios.readString(4, false);
        this.negImageUrl = ios.readString(5, false);

        _jce_double_precision_ = ios.endStruct();
    }

    public void display(StringBuilder display, int level) {}
}
