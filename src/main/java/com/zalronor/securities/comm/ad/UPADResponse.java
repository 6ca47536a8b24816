/*
 * Serializable ad response that AdResponseStore saves with Java serialization, so it and the
 * nested Material must stay Serializable. getAvailableAd compares startTime, endTime and showTime
 * with Date.getTime() milliseconds, and reads only the first material.
 */
package com.zalronor.securities.comm.ad;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UPADResponse implements Serializable {
    public String pri;
    public String feature;
    public String tag;
    public String position;
    public String adId;
    public long requestTime;
    public long startTime;
    public long endTime;
    public long showTime;
    public List<Material> materials = new ArrayList<>();

    public static class Material implements Serializable {
        public String id;
        public String adId;
        public String position;
        public String image;
        public String url;
        public String name;
        public String title;
        public String content;
        public int width;
        public int height;
        public boolean bold;
        public String color;
        public String tag;
    }
}
