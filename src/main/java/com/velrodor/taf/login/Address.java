/*
 * Holds one login endpoint as a JCE struct: an address type, the address string, optional servant
 * names and a failure counter. match scores how well the entry fits a requested type and servant,
 * and writeTo and readFrom map the four fields to tags 0 to 3 in the same order.
 */
package com.velrodor.taf.login;

import android.text.TextUtils;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 登录地址
 *
 */
public final class Address extends JceStruct {
    /**
     * 地址类型
     */
    public int type;
    /**
     * 地址
     */
    public String address;
    /**
     * 服务列表
     */
    public String servants[];
    /**
     * 失败次数
     */
    public int failed;

    /**
     * 判断地址的类型和Servant名是否匹配
     *
     * @param type    地址类型
     * @param servant Servant
     * @return 0 - 不匹配，1 - 地址类型匹配，2 - 地址类型和Servant名均匹配
     */
    public int match(int type, String servant) {
        // A type mismatch scores 0. An entry with no servants scores 1 for any servant. With
        // servants {"Login"}, asking for "login" scores 2, while "other" or an empty servant
        // scores 0.
        int match = 0;
        if (this.type == type) {
            if (servants != null && servants.length != 0) {
                if (!TextUtils.isEmpty(servant)) {
                    for (int i = 0; i < servants.length; ++i) {
                        if (servants[i] != null && servants[i].compareToIgnoreCase(servant) == 0) {
                            match = 2;
                            break;
                        }
                    }
                }
            } else {
                match = 1;
            }
        }
        return match;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        os.writeInt(type, 0);

        // A null address and a null or empty servant array are not written, so readFrom keeps the
        // field's current value for those optional tags.
        if (null != address) {
            os.writeString(address, 1);
        }
        if (null != servants && servants.length > 0) {
            os.writeArray(servants, 2);
        }
        os.writeInt(failed, 3);
    }

    @Override
    public void readFrom(JceInputStream is) {
        type = is.readInt(type, 0, false);
        address = is.readString(address, 1, false);
        // The one-element array is only a sample that gives the stream the element type, a String
        // array.
        servants = is.readArray(new String[]{""}, 2, false);
        failed = is.readInt(failed, 3, false);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
