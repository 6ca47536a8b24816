/*
 * Records a step number and a temporary id for a registration flow. copy() duplicates both ints,
 * and the Parcelable support passes the pair between components.
 */
package com.zalronor.securities.user.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户注册（开户）步骤信息
 */
public class OpenAccountProgress implements Parcelable {
    public int step;
    public int tmpId;

    /**
     * Both fields are primitives, so the copy shares nothing with the original.
     */
    public OpenAccountProgress copy() {
        OpenAccountProgress ret = new OpenAccountProgress();
        ret.step = this.step;
        ret.tmpId = this.tmpId;
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: step first, then tmpId, matching the two reads in the Parcel constructor.
        dest.writeInt(this.step);
        dest.writeInt(this.tmpId);
    }

    public OpenAccountProgress() {
    }

    /**
     * Reads mirror writeToParcel. Swapping them would put the temporary id into step and the step
     * into tmpId without any error.
     */
    protected OpenAccountProgress(Parcel in) {
        this.step = in.readInt();
        this.tmpId = in.readInt();
    }

    public static final Creator<OpenAccountProgress> CREATOR = new Creator<OpenAccountProgress>() {
        @Override
        public OpenAccountProgress createFromParcel(Parcel source) {
            return new OpenAccountProgress(source);
        }

        @Override
        public OpenAccountProgress[] newArray(int size) {
            return new OpenAccountProgress[size];
        }
    };
}
