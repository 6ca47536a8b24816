/*
 * Mutable holder with public fields and no logic; it repeats PushModel.Message's fields, adding
 * action and lacking children.
 */
package com.zalronor.securities.trade.push;

/**
 * 推送消息列表中的一项
 */
public class PushItem {
    public int action;
    public int msgId;
    public String title;
    public String content;
    public String name;
    public int type;
    public String subType;
    public String url;
    public String icon;
    public String category;
    public long startTime;
    public boolean show;
}
