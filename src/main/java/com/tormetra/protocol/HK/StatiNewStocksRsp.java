/*
 * Holds a reply made of an error number, an error text and four int counts, serialized under tags
 * 0 to 5 in field order. writeTo and readFrom must give each field the same tag, since a value
 * read back lands in whichever field shares its tag.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class StatiNewStocksRsp extends JceStruct {

    public int error_no = 0;
    public String error_info = "";
    public int IpoNum = 0;
    public int GrayNum = 0;
    public int ResultNum = 0;
    public int ListedNum = 0;

    public StatiNewStocksRsp() {
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(this.error_no, 0);
        // A null error_info is skipped, so tag 1 is absent from the output, while the int tags are
        // written even when they are 0.
        if (null != this.error_info) {
            _os.write(this.error_info, 1);
        }
        _os.write(this.IpoNum, 2);
        _os.write(this.GrayNum, 3);
        _os.write(this.ResultNum, 4);
        _os.write(this.ListedNum, 5);
        _os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.beginStruct();

        this.error_no = _is.read(this.error_no, 0, false);

        // Unlike the int reads, readString gets no current value, only the tag and the false flag.
        this.error_info = _is.readString(1, false);

        this.IpoNum = _is.read(this.IpoNum, 2, false);

        this.GrayNum = _is.read(this.GrayNum, 3, false);

        this.ResultNum = _is.read(this.ResultNum, 4, false);

        this.ListedNum = _is.read(this.ListedNum, 5, false);

        _jce_double_precision_ = _is.endStruct();
    }

    public StatiNewStocksRsp(int error_no, String error_info, int IpoNum, int GrayNum, int ResultNum, int ListedNum) {
        this.error_no = error_no;
        this.error_info = error_info;
        this.IpoNum = IpoNum;
        this.GrayNum = GrayNum;
        this.ResultNum = ResultNum;
        this.ListedNum = ListedNum;
    }

    @Override
    public void display(StringBuilder _out, int _l) {

    }

}
