/*
 * Remembers recently seen push message ids so a message delivered twice is handled once. Each id
 * is stored with the time it was first seen. checkExistsOrAdd answers whether an id was seen and
 * records it if not, evict drops entries seven days old or more, and the list is persisted through
 * JceStruct serialization.
 */
package com.velrodor.taf.push.internal;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 消息ID Bean类
 *
 */
public class PushMsgInfo extends JceStruct {
    /**
     * Seven days in milliseconds: 604,800,000.
     */
    private static final long MAX_TIME = 7L * 24L * 60L * 60L * 1000L;
    /**
     * Adding the 129th id drops the oldest one, so at most 128 are kept in memory.
     */
    private static final int MAX_COUNT = 128;

    private final List<Msg> mMsgList = new ArrayList<>(MAX_COUNT);

    public boolean evict() {
        boolean changed = false;
        long now = System.currentTimeMillis();
        for (Iterator<Msg> it = mMsgList.iterator(); it.hasNext(); ) {
            Msg msg = it.next();
            // The difference is absolute, so an entry also expires if the clock has moved back by
            // seven days or more.
            if (Math.abs(now - msg.time) >= MAX_TIME) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * 检查当前ID是否已经存在，不存在则添加
     */
    public boolean checkExistsOrAdd(int id) {
        boolean exists = false;
        for (Msg msg : mMsgList) {
            if (msg.id == id) {
                exists = true;
                break;
            }
        }
        if (!exists) {
            Msg msg = new Msg();
            msg.id = id;
            msg.time = System.currentTimeMillis();
            mMsgList.add(msg);
            if (mMsgList.size() > MAX_COUNT) {
                mMsgList.remove(0);
            }
        }
        // True means a duplicate; the list is left untouched and the original timestamp is kept.
        return exists;
    }

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(mMsgList, 0);
    }

    @Override
    public void readFrom(JceInputStream in) {
        List<Msg> msgList = new ArrayList<>();
        // The one placeholder Msg gives the reader the list's element type, and the read result
        // then replaces this list.
        msgList.add(new Msg());
        msgList = in.read(msgList, 0, false);
        if (msgList != null && !msgList.isEmpty()) {
            // Stored entries are appended to any already in memory; neither the 128 cap nor
            // eviction is applied here.
            mMsgList.addAll(msgList);
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {

    }

    public static class Msg extends JceStruct {

        public int id;
        public long time;

        @Override
        public void writeTo(JceOutputStream out) {
            out.write(id, 0);
            out.write(time, 1);
        }

        @Override
        public void readFrom(JceInputStream in) {
            id = in.read(id, 0, false);
            time = in.read(time, 1, false);
        }

        @Override
        public void display(StringBuilder sb, int i) {

        }
    }
}
