/*
 * Chooses the delay before the next heartbeat from whether the long connection is in use and from
 * network flags read through NetworkUtil, growing the delay by 10 s on successive calls. State
 * bits are 1 for long connection, 2 slow, 4 fast and 8 fixed, and any change of bits resets both
 * intervals. HeartbeatService also calls resetIntervals after a failed heartbeat, which restarts
 * the back-off.
 */
package com.velrodor.taf.push.internal;

import android.content.Context;

import com.velrodor.taf.push.internal.util.LogUtil;
import com.velrodor.taf.push.internal.util.NetworkUtil;

final class HeartbeatTimer {

    private final Context context;

    private int state = 0;
    private long longInterval;
    private long shortInterval;

    public HeartbeatTimer(Context context) {
        this.context = context;
    }

    public long nextInterval(boolean usingLong, long serverControl) {
        long interval;
        int newState = computeState(usingLong);
        if (state != newState) {
            LogUtil.debug("HeartbeatTimer", "State change: " + Integer.toBinaryString(state) + " > " + Integer.toBinaryString(newState));
            // Assigned before resetIntervals, which picks the short start value from these bits.
            state = newState;
            resetIntervals();
        }
        if (usingLong) {
            // With the slow bit the long interval grows each call, 270 s, 280 s, 290 s and so on
            // up to the 8 minute cap; otherwise a positive server value wins over the plain 270 s.
            if ((state & 2) != 0) {
                interval = longInterval;
                longInterval += 10 * 1000;
            } else if (serverControl > 0) {
                interval = serverControl;
            } else {
                if ((state & 4) != 0) {
                    interval = longInterval;
                } else {
                    interval = longInterval;
                }
            }
            interval = Math.min(interval, 8 * 60 * 1000);
        } else {
            // Short start and cap depend on the flags: slow runs from 120 s to at most 600 s, fast
            // from 5 s to at most 20 s (5, 15, 20, 20), fixed is always 60 s, and otherwise from
            // 60 s to at most 300 s.
            if ((state & 2) != 0) {
                interval = Math.min(shortInterval, 10 * 60 * 1000);
            } else {
                if ((state & 4) != 0) {
                    interval = Math.min(shortInterval, 20 * 1000);
                } else if ((state & 8) != 0) {
                    interval = Math.min(60 * 1000, 5 * 60 * 1000);
                } else {
                    interval = Math.min(shortInterval, 5 * 60 * 1000);
                }
            }
            shortInterval += 10 * 1000;
        }
        LogUtil.debug("HeartbeatTimer", "Interval: " + interval);
        return interval;
    }

    public void resetIntervals() {
        longInterval = 4 * 60 * 1000 + 30 * 1000;
        if ((state & 2) != 0) {
            shortInterval = 2 * 60 * 1000;
        } else if ((state & 4) != 0) {
            shortInterval = 5 * 1000;
        } else {
            shortInterval = 60 * 1000;
        }
    }

    private int computeState(boolean usingLong) {
        int state = 0;
        if (usingLong) {
            state |= 1;
        }
        if (NetworkUtil.useSlowHeartbeat(context)) {
            state |= 2;
        }
        if (NetworkUtil.useFastHeartbeat(context)) {
            state |= 4;
        }
        if (NetworkUtil.useFixedHeartbeat(context)) {
            state |= 8;
        }
        return state;
    }
}
