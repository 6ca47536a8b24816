/*
 * Groups a push message type and its listener inside a class that can't be instantiated. Message
 * can nest merged messages through children, and a listener receives one batch together with an
 * optional message to show.
 */
package com.zalronor.securities.trade.push;

import android.content.Context;

import java.util.List;

/**
 * 推送消息模型及其监听接口
 */
public final class PushModel {
    /**
     * Private constructor prevents instances, since the class only holds nested types.
     */
    private PushModel() {
    }

    /**
     * 由通知栏推送转换来的消息
     */
    public static class Message {
        public int msgId;
        public String title;
        public String content;
        public boolean show;
        public int type;
        public String subType;
        public String name;
        public String url;
        public String icon;
        public String category;
        public long startTime;
        /** 合并消息的子消息 */
        public List<Message> children;
    }

    /**
     * 一批推送消息的监听
     */
    public interface PushListener {
        /**
         * @param messages 本批消息
         * @param topMsg   要显示在通知栏的消息, 没有时为null
         */
        void onPush(Context context, List<Message> messages, Message topMsg);
    }
}
