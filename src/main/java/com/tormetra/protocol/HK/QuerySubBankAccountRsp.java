/*
 * Packs an error number, an error message and an array of SubBankAccount entries into a tagged
 * struct at tags 0, 1 and 2. writeTo skips the message and the array when they are null. readFrom
 * decodes the array through the shared cache_vList.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

public final class QuerySubBankAccountRsp extends JceStruct{

    /**
     * 错误编号
     */
    public int errorNo = 0;
    
    /**
     * 错误信息
     */
    public String errorInfo = "";
    
    /**
     * SubBankAccount列表
     */
    public SubBankAccount[] vList = null;


    public QuerySubBankAccountRsp(){}
    public QuerySubBankAccountRsp(int errorNo, String errorInfo, SubBankAccount[] vList) {
        this.errorNo = errorNo;
        this.errorInfo = errorInfo;
        this.vList = vList;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.beginStruct(_jce_double_precision_);
        os.write(errorNo, 0);
        if (null != errorInfo) {
            os.write(errorInfo, 1);
        }
        // vList starts null, so a response from the no-argument constructor writes only tags 0 and
        // 1.
        if (null != vList) {
            os.write(vList, 2);
        }
        os.endStruct();
    }

    @Override
    public void readFrom(JceInputStream is) {
        is.beginStruct();
        errorNo = is.read(errorNo, 0, false);
        errorInfo = is.readString(1, false);
        vList = (SubBankAccount[]) is.read(cache_vList, 2, false);
        _jce_double_precision_ = is.endStruct();
    }

    @Override
    public void display(StringBuilder ds, int level) {
    }

    /**
     * A single static array shared by every instance. Its one default element is passed to is.read
     * in readFrom; writeTo never writes it.
     */
    static SubBankAccount[] cache_vList = new SubBankAccount[1];
    static {
        cache_vList[0] = new SubBankAccount();
    }
}
