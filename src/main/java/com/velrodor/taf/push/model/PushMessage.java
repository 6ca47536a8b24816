/*
 * Plain mutable record of a legacy push message, with no checks and no defaults beyond Java's zero
 * and null values.
 */
package com.velrodor.taf.push.model;

/**
 * 旧版推送消息
 */
public class PushMessage {
    public int msgId;
    public String category;
    public String subCategory;
    public String title;
    public String content;
    public String extra;
    public String jumpUrl;
    public String sound;
    public long time;
    public String channel;
    public int priority;
    public int badge;
}
