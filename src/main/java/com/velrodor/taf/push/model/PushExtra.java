/*
 * Plain holder that pairs a string key with a raw byte payload.
 */
package com.velrodor.taf.push.model;

/**
 * 推送的扩展数据
 */
public class PushExtra {
    public String key;
    public byte[] data;
}
