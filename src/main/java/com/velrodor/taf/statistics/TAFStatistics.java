package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.support.v4.util.Pools;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.taf.ProviderInvoke;
import com.velrodor.taf.util.ContextHelper;

/**
 * 统计工具类
 */
public final class TAFStatistics {
    /**
     * Records events by posting SaveTasks to one shared low-priority thread, which inserts each as
     * a row through the provider.
     */
    private static final String TAF_UI_ENTER = "TAF_UI_ENTER";
    private static final String TAF_UI_EXIT = "TAF_UI_EXIT";
    private static final String TAF_UI_CLICK = "TAF_UI_CLICK";
    private static final String TAF_TIME = "TAF_TIME";

    /**
     * Stored in the "type" column. The KEY_ variants are used when a non-empty name is given.
     */
    private static final int TYPE_SUM = 2;
    private static final int TYPE_AVG = 1;
    private static final int TYPE_KEY_AVG = 3;
    private static final int TYPE_KEY_SUM = 4;

    /**
     * One thread serves every instance for the life of the process.
     */
    private static final HandlerThread sHandlerThread;
    private static final Pools.SynchronizedPool<SaveTask> sPools;

    static {
        sHandlerThread = new HandlerThread("TAFStatistics");
        sHandlerThread.setPriority(Thread.MIN_PRIORITY);
        sHandlerThread.start();

        // Keeps at most 64 released tasks. Any beyond that are left to the garbage collector.
        sPools = new Pools.SynchronizedPool<>(64);
    }

    private final Context mContext;
    private final String mBID;
    private final Handler mHandler;
    private final SparseArray<Long> mTimeMap;

    /**
     * 创建统计工具类
     *
     * @param context    App上下文
     * @param bid        业务id
     */
    public TAFStatistics(Context context, String bid) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (TextUtils.isEmpty(bid)) {
            throw new IllegalArgumentException("bid is empty");
        }
        // Keeps the context from ContextHelper.getAppContext rather than the caller's, since it is
        // handed to queued tasks.
        mContext = ContextHelper.getAppContext(context);
        mBID = bid;
        mTimeMap = new SparseArray<>();
        // All instances share one looper, so saves run in posting order on a single thread.
        mHandler = new Handler(sHandlerThread.getLooper());
    }

    /**
     * 设置用户ID
     *
     * @param context 上下文
     * @param uid     用户id
     */
    public static void setUID(Context context, String uid) {
        ProviderInvoke.invokeProvider(context, "statistics", "SET_UID", uid, null);
    }

    /**
     * 手动上传数据
     *
     * @param context 上下文
     */
    public static void upload(Context context) {
        ProviderInvoke.invokeProvider(context, "statistics", "UPLOAD", null, null);
    }

    /**
     * UI进入，String key
     *
     * @param key 事件唯一的名称
     */
    public void uiEnter(String key) {
        // UI events use a fixed event key and the caller's key becomes the name. For example,
        // uiClick("buy") saves key TAF_UI_CLICK, name "buy", type 4, value 1.
        count(TAF_UI_ENTER, key);
    }

    /**
     * UI进入，String key, String... names
     * <p>
     * UI进入，每一个names拼接成 key_名字1_名字2… 统计
     *
     * @param key   事件唯一的名称
     * @param names 名称的排列
     */
    public void uiEnter(String key, String[] names) {
        count(TAF_UI_ENTER, key, names);
    }

    /**
     * UI退出，String key
     *
     * @param key 事件唯一的名称
     */
    public void uiExit(String key) {
        count(TAF_UI_EXIT, key);
    }

    /**
     * UI退出，String key, String...
     * <p>
     * UI退出，每一个names拼接成 key_名字1_名字2… 统计
     *
     * @param key   事件唯一的名称
     * @param names 名称的排列
     */
    public void uiExit(String key, String[] names) {
        count(TAF_UI_EXIT, key, names);
    }

    /**
     * UI点击, String key
     *
     * @param key 事件唯一的名称
     */
    public void uiClick(String key) {
        count(TAF_UI_CLICK, key);
    }

    /**
     * UI点击, String key, String...
     *
     * @param key   事件唯一的名称
     * @param names 名称的排列
     */
    public void uiClick(String key, String[] names) {
        count(TAF_UI_CLICK, key, names);
    }

    /**
     * 开始计时，String key
     *
     * @param key 事件唯一的名称
     */
    public void timeStart(String key) {
        timeStart(key, null);
    }

    /**
     * 开始计时，String key, String...
     * <p>
     * 每一个names拼接成 key_名字1_名字2… 统一的key进行计时
     *
     * @param key   事件唯一的名称
     * @param names 名称的排列
     */
    public void timeStart(String key, String[] names) {
        // elapsedRealtime does not jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        synchronized (mTimeMap) {
            // Timers are keyed by the hash of the joined name. Starting the same name again
            // replaces the earlier start time.
            mTimeMap.put(makeName(key, names).hashCode(), now);
        }
    }

    /**
     * 计算时间，String key
     *
     * @param key 事件唯一的名称
     */
    public void timeStop(String key) {
        timeStop(key, null);
    }

    /**
     * 计算时间，String key, String....
     * <p>
     * 每一个names拼接成 key_名字1_名字2… 获取事件某个相同开始时间，和当前的时间做差值累计
     *
     * @param key   事件唯一的名称
     * @param names 名称的排列
     */
    public void timeStop(String key, String[] names) {
        long now = SystemClock.elapsedRealtime();
        long last = -1;
        String realKey = makeName(key, names);
        synchronized (mTimeMap) {
            int index = mTimeMap.indexOfKey(realKey.hashCode());
            // A stop without a matching start records nothing. The entry is removed, so a second
            // stop is ignored.
            if (index >= 0) {
                last = mTimeMap.valueAt(index);
                mTimeMap.removeAt(index);
            }
        }
        if (last >= 0) {
            // The elapsed milliseconds are cast to int and averaged under TAF_TIME with the joined
            // name.
            avg(TAF_TIME, realKey, (int) (now - last));
        }
    }

    /**
     * 求平均，String key, int
     * <p>
     * 通过key统计一定时间内事件的总次数 和 平均值
     *
     * @param key   事件唯一的名称
     * @param value 每一次的值
     */
    public void avg(String key, int value) {
        avg(key, null, null, value);
    }

    /**
     * 求平均，String key, String name, int value
     * <p>
     * 通过key_name 和 每一次的key，统计一定时间内事件的总次数 和 平均值
     *
     * @param key   事件唯一的名称
     * @param name  次级名称
     * @param value 每一次的值
     */
    public void avg(String key, String name, int value) {
        avg(key, name, null, value);
    }

    /**
     * 统计，String key
     * <p>
     * 通过key统计一定时间内事件的触发次数
     *
     * @param key 事件唯一的名称
     */
    public void count(String key) {
        count(key, null, null);
    }

    /**
     * 统计，String key, String name
     * <p>
     * 通过key_name统计一定时间内事件的触发次数
     *
     * @param key  事件唯一的名称
     * @param name 次级名称
     */
    public void count(String key, String name) {
        count(key, name, null);
    }

    /**
     * 求和，String key, int
     * <p>
     * 通过key统计一定时间内事件的总和
     *
     * @param key   事件唯一的名称
     * @param value 每一次的值
     */
    public void sum(String key, int value) {
        sum(key, null, null, value);
    }

    /**
     * 求和，String key, String name, int
     * <p>
     * 通过key_name统计一定时间内事件的总和
     *
     * @param key   事件唯一的名称
     * @param name  次级名称
     * @param value 每一次的值
     */
    public void sum(String key, String name, int value) {
        sum(key, name, null, value);
    }

    /**
     * 求平均值，String key, String name, String[], int
     * <p>
     * 通过key_name_name1_name2..._name_N统计一定时间内事件的总次数 和 平均值
     *
     * @param key       事件唯一的名称
     * @param name      次级名称
     * @param extraName 后续其他名称
     * @param value     每一次的值
     */
    public void avg(String key, String name, String[] extraName, int value) {
        String realKey = makeName(name, extraName);
        // Without a name the plain average type is used, otherwise the keyed one.
        save(key, !TextUtils.isEmpty(realKey) ? TYPE_KEY_AVG : TYPE_AVG, realKey, value);
    }

    /**
     * 统计，String key, String name, String[]
     * <p>
     * 通过key_name_name1_name2..._name_N统计一定时间内事件的触发次数
     *
     * @param key       事件唯一的名称
     * @param name      次级名称
     * @param extraName 后续其他名称
     */
    public void count(String key, String name, String[] extraName) {
        // A count is a sum with value 1.
        sum(key, name, extraName, 1);
    }

    /**
     * 求和，String key, String name, String[], int
     * <p>
     * 通过key_name_name1_name2..._name_N统计一定时间内事件的总和
     *
     * @param key       事件唯一的名称
     * @param name      次级名称
     * @param extraName 后续其他名称
     * @param value     每一次的值
     */
    public void sum(String key, String name, String[] extraName, int value) {
        String realKey = makeName(name, extraName);
        save(key, !TextUtils.isEmpty(realKey) ? TYPE_KEY_SUM : TYPE_SUM, realKey, value);
    }

    /**
     * 保存操作
     *
     * @param key   事件唯一的名称
     * @param type  事件类型
     * @param name  次级名称
     * @param value 统计值
     */
    private void save(String key, int type, String name, int value) {
        // An empty key throws on the caller's thread before anything is queued.
        if (TextUtils.isEmpty(key)) {
            throw new RuntimeException("key is empty");
        }
        // A new task is made only when the pool is empty.
        SaveTask task = sPools.acquire();
        if (task == null) {
            task = new SaveTask();
        }
        task.setValues(mContext, mBID, key, type, name, value);
        mHandler.post(task);
    }

    /**
     * 将key和各个名称用‘_’连接起来
     *
     * @param extraName 名称列表
     * @return 连接起来的字符串
     */
    private String makeName(String key, String[] extraName) {
        // With null or empty extras the key is returned as is, even if null. makeName("a",
        // {"b","c"}) gives "a_b_c".
        if (extraName == null || extraName.length <= 0) {
            return key;
        }
        final int length = extraName.length;
        StringBuilder sb = new StringBuilder(32);
        sb.append(key);
        for (int i = 0; i < length; i++) {
            sb.append("_").append(extraName[i]);
        }
        return sb.toString();
    }

    /**
     * A pooled carrier for one insert. It must be reset before release so it holds no context or
     * stale values.
     */
    static class SaveTask implements Runnable {
        final ContentValues values;
        Context context;

        public SaveTask() {
            values = new ContentValues(6);
        }

        public void setValues(Context context, String bid, String key, int type, String name, int value) {
            this.context = context;
            values.put("bid", bid);
            values.put("key", key);
            values.put("type", type);
            values.put("name", name);
            values.put("value", value);
        }

        public void reset() {
            context = null;
            values.clear();
        }

        @Override
        public void run() {
            try {
                ProviderInvoke.insertRecord(context, "statistics", "statistics", values);
            } finally {
                reset();
                TAFStatistics.sPools.release(this);
            }
        }
    }
}
