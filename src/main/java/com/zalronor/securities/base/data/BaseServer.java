/*
 * Base for servers that run work off the main thread and report back on it. Subclasses add Task
 * objects to taskQueue and start a TaskThread, which takes and executes them in order. Tasks
 * report through callbackSuccess or callbackError, which post to the main looper and choose
 * DataCallback or ResultCallback delivery.
 */
package com.zalronor.securities.base.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.zalronor.securities.base.user.Callback;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.TradeLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BaseServer {

    /**
     * Shared by all servers; posting here makes callbacks run on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Context context;
    /**
     * Capacity is 256. Calling add() on a full queue throws IllegalStateException instead of
     * blocking.
     */
    protected final BlockingQueue<Task> taskQueue = new LinkedBlockingQueue<>(256);

    public BaseServer(Context context) {
        this.context = context.getApplicationContext();
    }

    public void callbackSuccess(Callback callback, Object data) {
        // Code 0 with an empty message marks success.
        callbackToMain(callback, data, 0, "");
    }

    public void callbackError(Callback callback, int code, String message) {
        callbackToMain(callback, null, code, message);
    }

    /**
     * The callback type decides the payload. DataCallback gets code, data and message;
     * ResultCallback gets only code and message, and data is dropped. Any other Callback type
     * receives nothing, and a null callback is only logged.
     */
    public void callbackToMain(final Callback callback, final Object data, final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    TradeLog.info(context, "UPHKBaseServer", "callbackToMain - code: " + code);
                    if (callback instanceof DataCallback) {
                        ((DataCallback) callback).onData(new DataResult(code, data, message));
                    } else if (callback instanceof ResultCallback) {
                        ((ResultCallback) callback).onResult(new Result(code, message));
                    }
                } else {
                    TradeLog.debugWithContext(context, "UPHKBaseServer", "callbackToMain - Run: mCallback is null!");
                }
            }
        });
    }


    /**
     * An inner class, so it reads the enclosing server's taskQueue. One thread runs the tasks one
     * at a time in FIFO order.
     */
    public class TaskThread extends Thread {
        public TaskThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // Loops forever; an interrupt during take is printed and the loop continues, so the
            // thread does not exit on interrupt.
            while (true) {
                Task task;
                try {
                    task = taskQueue.take();
                    if (task != null) {
                        task.execute();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
