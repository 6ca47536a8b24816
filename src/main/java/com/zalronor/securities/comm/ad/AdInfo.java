/*
 * Plain holder that getAvailableAd fills from the first material of a stored response.
 */
package com.zalronor.securities.comm.ad;

import android.graphics.Bitmap;

public class AdInfo {
    public String position;
    public String adId;
    public String materialId;
    public String url;
    public Bitmap bitmap;
}
