/*
 * Holds a file request, made of a start position at tag 0 and a name at tag 1, as a JCE struct.
 * writeTo writes both fields unconditionally, and readFrom requires both tags.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;

// 文件请求结构体
public final class fileReq extends JceStruct {

    // 起始位置
    public int nStartPos = 0;

    // 证书名
    public String certName = "";

    public fileReq() {
    }

    public fileReq(int nStartPos, String certName) {
        this.nStartPos = nStartPos;
        this.certName = certName;
    }

    @Override
    public void writeTo(com.velrodor.taf.wup.jce.JceOutputStream _os) {
        _os.beginStruct(_jce_double_precision_);
        _os.write(nStartPos, 0);
        _os.write(certName, 1);
        _os.endStruct();
    }

    @Override
    public void display(StringBuilder _os, int _level) {

    }

    @Override
    public void readFrom(com.velrodor.taf.wup.jce.JceInputStream _is) {
        _is.beginStruct();
        // Passing true marks each tag required, unlike the optional reads in the reply structs.
        nStartPos = _is.read(nStartPos, 0, true);
        certName = _is.readString(1, true);
        _jce_double_precision_ = _is.endStruct();
    }
}
