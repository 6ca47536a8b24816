/*
 * Verifies a numeric cookie through the inherited userClient on a low-priority background thread,
 * and tells a listener when the cookie is reported invalid. There are two independent loops:
 * message what 1 is the slow loop, repeating every 30 s, and what 2 is the fast loop, repeating
 * every 10 s. Each start method sets its flag, drops any queued message of its kind and posts one
 * at once. handleMessage reposts a copy after the loop's delay while that loop's flag is still
 * set, and calls the listener instead when the check fails. One shared instance is created lazily.
 */
package com.zalronor.securities.user.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.util.TradeLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class CookieCheckService extends CertLoader implements Handler.Callback {

    interface CheckListener {
        void onSlowCheckFailed(int code);

        void onFastCheckFailed(int code);
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile CookieCheckService instance;
    private CheckListener listener;

    private AtomicBoolean slowCheckEnabled = new AtomicBoolean(false);
    private AtomicBoolean fastCheckEnabled = new AtomicBoolean(false);
    private final HandlerThread checkThread = new HandlerThread("CookieCheckThread");
    private final Handler checkHandler;

    /**
     * The thread must be started before getLooper, which returns null for a thread that is not yet
     * alive. Every check then runs one at a time on that thread.
     */
    CookieCheckService(Context context) {
        super(context);
        checkThread.setPriority(Thread.MIN_PRIORITY);
        checkThread.start();
        checkHandler = new Handler(checkThread.getLooper(), this);
    }

    /**
     * The context is used only by the first call that builds the instance; later callers get the
     * same object whatever context they pass.
     */
    public static CookieCheckService getInstance(Context context) {
        if (instance == null) {
            synchronized (CookieCheckService.class) {
                if (instance == null) {
                    instance = new CookieCheckService(context);
                }
            }
        }
        return instance;
    }

    void setListener(CheckListener listener) {
        this.listener = listener;
    }

    /**
     * 开始检查
     */
    void startFastCheck(int checkCookie) {
        // The flag is set before posting, so that rescheduleCheck keeps the loop alive after the
        // first check.
        fastCheckEnabled.set(true);

        // 发送 fast check 消息
        checkHandler.removeMessages(2);
        // Removing queued what 2 messages first leaves at most one pending fast check; the cookie
        // travels in arg1.
        Message msg = new Message();
        msg.what = 2;
        msg.arg1 = checkCookie;
        checkHandler.sendMessage(msg);
    }

    void stopFastCheck() {
        // Clearing the flag stops a check that is already running from reposting itself, and
        // removeMessages drops the pending one.
        fastCheckEnabled.set(false);

        checkHandler.removeMessages(2);
    }

    void startSlowCheck(int checkCookie) {
        slowCheckEnabled.set(true);

        // 发送 slow check 消息
        checkHandler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = checkCookie;
        checkHandler.sendMessage(msg);
    }

    void stopSlowCheck() {
        slowCheckEnabled.set(false);

        checkHandler.removeMessages(1);
    }

    @Override
    public boolean handleMessage(Message msg) {
        int checkCookie = msg.arg1;

        try {
            // The int cookie is sent as its decimal string, so 12345 is sent as "12345".
            boolean isValid = userClient.checkCookie(String.valueOf(checkCookie));
            TradeLog.debug("UPHKCookieService", "handleMessage - checkCookie:" + checkCookie + " isValid:" + isValid);
            if (isValid) {
                // have a check, and reschedule
                rescheduleCheck(msg);
            } else if (listener != null) {
                // A failed check is not rescheduled, so the loop stops until its start method is
                // called again, even though its flag stays set.
                if (msg.what == 1) {
                    listener.onSlowCheckFailed(checkCookie);
                } else if (msg.what == 2) {
                    listener.onFastCheckFailed(checkCookie);
                }
            }
        } catch (UPHKException e) {
            e.printStackTrace();

            // A UPHKException is treated as transient, and the same loop is tried again after its
            // usual delay.
            rescheduleCheck(msg);
        }

        return false;
    }

    private void rescheduleCheck(Message msg) {
        // A copy is needed because the looper recycles msg after dispatch; the copy keeps what and
        // arg1.
        Message newMsg = Message.obtain(msg);
        // The hasMessages test stops a second chain from starting when startSlowCheck ran during
        // this check. For example, a valid slow check reposts after 30 * 1000 = 30000 ms.
        if (slowCheckEnabled.get() && msg.what == 1 && !checkHandler.hasMessages(1)) {
            checkHandler.sendMessageDelayed(newMsg, 30 * 1000);
        }

        if (fastCheckEnabled.get() && msg.what == 2 && !checkHandler.hasMessages(2)) {
            checkHandler.sendMessageDelayed(newMsg, 10 * 1000);
        }
    }
}
