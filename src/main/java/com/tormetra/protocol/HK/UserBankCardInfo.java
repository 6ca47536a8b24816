/*
 * Holds one bank card record and converts it to and from the tagged JCE binary form. readFrom and
 * writeTo visit the same tags, 0 to 16, in ascending order. That order follows neither the field
 * declarations nor the constructor, so changing a field's tag means editing both methods together.
 * The no-argument constructor sets the starting values that int reads fall back on, and the full
 * constructor sets every field directly.
 */
package com.tormetra.protocol.HK;

import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

// 用户的银行卡信息
public final class UserBankCardInfo extends JceStruct {
    static int cache_bankCardStatus;
    static int cache_bankCardType;
    /**
     * One-element sample array passed to the array read of tag 12 so the stream knows the element
     * type. It is static, so every instance shares it.
     */
    static String[] cache_cardImg;

    public String backgroundColor;
    public String bankAddress;
    public String bankCardCode;
    public String bankCode;
    public String bankLogo;
    public String bankName;
    /**
     * Carried under tag 1. The no-argument constructor starts it at -1 rather than 0.
     */
    public int bankType;
    public int bankCardType;
    public String remark;
    public int bankCardStatus;

    public String createTime;
    public String updateTime;
    public int id;
    /**
     * Carried under tag 12. It starts as null, and a null array is left out of writeTo entirely.
     */
    public String cardImg[];
    public String recevierAddress;
    public String swiftCode;
    public int bankId;

    static {
        cache_cardImg = new String[1];
        cache_cardImg[0] = "";
    }

    /**
     * The ints bankType, bankCardType and bankId start at -1, and the other ints start at 0.
     * Strings start empty, so writeTo emits every string tag unless a caller later sets one to
     * null.
     */
    public UserBankCardInfo() {
        this.bankName = "";
        this.bankType = -1;
        this.bankCardType = -1;
        this.bankCardCode = "";
        this.bankCode = "";
        this.swiftCode = "";
        this.bankAddress = "";
        this.remark = "";
        this.bankCardStatus = 0;
        this.createTime = "";
        this.updateTime = "";
        this.id = 0;
        this.cardImg = null;
        this.recevierAddress = "";
        this.backgroundColor = "";
        this.bankLogo = "";
        this.bankId = -1;
    }

    @Override
    public void readFrom(JceInputStream input) {
        input.beginStruct();
        this.bankName = input.readString(0, false);
        this.bankType = input.read(this.bankType, 1, false);
        this.bankCardType = input.read(this.bankCardType, 2, false);
        this.bankCardCode = input.readString(3, false);
        this.bankCode = input.readString(4, false);
        this.swiftCode = input.readString(5, false);
        this.bankAddress = input.readString(6, false);
        this.remark = input.readString(7, false);
        this.bankCardStatus = input.read(this.bankCardStatus, 8, false);
        this.createTime = input.readString(9, false);
        this.updateTime = input.readString(10, false);
        this.id = input.read(this.id, 11, false);
        // Tag 12 is an array read. cache_cardImg only supplies the element type for it.
        this.cardImg = input.read(cache_cardImg, 12, false);
        this.recevierAddress = input.readString(13, false);
        this.backgroundColor = input.readString(14, false);
        this.bankLogo = input.readString(15, false);
        this.bankId = input.read(this.bankId, 16, false);
        // The value endStruct returns is kept so that writeTo can hand it back to beginStruct.
        this._jce_double_precision_ = input.endStruct();
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.beginStruct(this._jce_double_precision_);
        String bankName = this.bankName;
        // A null name leaves tag 0 absent instead of being written. An empty string is still
        // written.
        if (bankName != null) {
            output.write(bankName, 0);
        }
        output.write(this.bankType, 1);
        output.write(this.bankCardType, 2);
        String bankCardCode = this.bankCardCode;
        if (bankCardCode != null) {
            output.write(bankCardCode, 3);
        }
        String bankCode = this.bankCode;
        if (bankCode != null) {
            output.write(bankCode, 4);
        }
        String swiftCode = this.swiftCode;
        if (swiftCode != null) {
            output.write(swiftCode, 5);
        }
        String bankAddress = this.bankAddress;
        if (bankAddress != null) {
            output.write(bankAddress, 6);
        }
        String remark = this.remark;
        if (remark != null) {
            output.write(remark, 7);
        }
        output.write(this.bankCardStatus, 8);
        String createTime = this.createTime;
        if (createTime != null) {
            output.write(createTime, 9);
        }
        String updateTime = this.updateTime;
        if (updateTime != null) {
            output.write(updateTime, 10);
        }
        output.write(this.id, 11);
        String[] cardImg = this.cardImg;
        if (cardImg != null) {
            output.write(cardImg, 12);
        }
        String recevierAddress = this.recevierAddress;
        if (recevierAddress != null) {
            output.write(recevierAddress, 13);
        }
        String backgroundColor = this.backgroundColor;
        if (backgroundColor != null) {
            output.write(backgroundColor, 14);
        }
        String bankLogo = this.bankLogo;
        if (bankLogo != null) {
            output.write(bankLogo, 15);
        }
        output.write(this.bankId, 16);
        output.endStruct();
    }

    /**
     * Stores each argument unchecked. The cardImg array is kept by reference, so later changes the
     * caller makes to it show through here.
     */
    public UserBankCardInfo(String bankName, int bankType, int bankCardType, String bankCardCode, String bankCode, String swiftCode, String bankAddress, String remark, int bankCardStatus, String createTime, String updateTime, int id, String[] cardImg, String recevierAddress, String backgroundColor, String bankLogo, int bankId) {
        this.bankName = bankName;
        this.bankType = bankType;
        this.bankCardType = bankCardType;
        this.bankCardCode = bankCardCode;
        this.bankCode = bankCode;
        this.swiftCode = swiftCode;
        this.bankAddress = bankAddress;
        this.remark = remark;
        this.bankCardStatus = bankCardStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.id = id;
        this.cardImg = cardImg;
        this.recevierAddress = recevierAddress;
        this.backgroundColor = backgroundColor;
        this.bankLogo = bankLogo;
        this.bankId = bankId;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
    }
}
