/*
 * Third-party login profile carried between Android components as a Parcelable. All fields are
 * strings. writeToParcel writes them one after another, and the Parcel constructor, called through
 * CREATOR, reads them back in that same order. The parcel carries no field names, so position
 * alone decides which value lands in which field.
 */
package com.velrodor.sdk.open.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方登录得到的用户信息。platform："wx" 微信，"qq" QQ；weixinToken/qqToken 为登录凭证
 */
public class UserInfo implements Parcelable {
    public String platform;
    public String openId;
    public String unionId;
    public String nickname;
    public String sex;
    public String gender;
    public String province;
    public String city;
    public String country;
    public String headImgUrl;
    public String avatarUrl;
    public String avatar;
    public String accessToken;
    public String qqToken;
    public String weixinToken;

    public UserInfo() {
    }

    /**
     * Reads the 15 strings in the order writeToParcel wrote them. A field added, removed or moved
     * in one method but not the other shifts every later value into the wrong field.
     */
    protected UserInfo(Parcel in) {
        platform = in.readString();
        openId = in.readString();
        unionId = in.readString();
        nickname = in.readString();
        sex = in.readString();
        gender = in.readString();
        province = in.readString();
        city = in.readString();
        country = in.readString();
        headImgUrl = in.readString();
        avatarUrl = in.readString();
        avatar = in.readString();
        accessToken = in.readString();
        qqToken = in.readString();
        weixinToken = in.readString();
    }

    /**
     * Null fields survive the trip, since writeString and readString both carry null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(platform);
        dest.writeString(openId);
        dest.writeString(unionId);
        dest.writeString(nickname);
        dest.writeString(sex);
        dest.writeString(gender);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(headImgUrl);
        dest.writeString(avatarUrl);
        dest.writeString(avatar);
        dest.writeString(accessToken);
        dest.writeString(qqToken);
        dest.writeString(weixinToken);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
