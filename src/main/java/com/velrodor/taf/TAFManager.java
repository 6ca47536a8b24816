/*
 * Caches per-device identity and session values (GUID, token, XUA strings, channels and server
 * addresses) read from LoginDataManager, behind one process-wide instance reached through static
 * helpers that take a Context. Each getter loads its value lazily on first use and then keeps it.
 * The broadcast receiver registered in the constructor clears the GUID, token or address caches
 * when the matching action arrives, so the next call reloads from storage. Address lookup scores a
 * snapshot of the cached list against a type and servant name and breaks ties by failure count,
 * which addressFailed raises. Construction also calls the login service's login method through
 * ProviderInvoke.
 */
package com.velrodor.taf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.base.network.HashUtils;
import com.velrodor.taf.login.Address;
import com.velrodor.taf.login.LoginDataManager;
import com.velrodor.taf.util.ContextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TAF存储在本地的用户信息管理类
 */
public final class TAFManager {
    /** 地址类型——wup */
    public static final int ADDRESS_TYPE_WUP = 1;
    /** 地址类型——推送 */
    public static final int ADDRESS_TYPE_PUSH = 2;

    /** 广播——GUID变化 */
    public static final String ACTION_GUID_CHANGED = "com.velrodor.taf.TAFManager.ACTION_GUID_CHANGED";
    /** 广播——登录令牌变化 */
    public static final String ACTION_TOKEN_CHANGED = "com.velrodor.taf.TAFManager.ACTION_TOKEN_CHANGED";
    /** 广播——地址更新 */
    public static final String ACTION_ADDRESS_UPDATED = "com.velrodor.taf.TAFManager.ACTION_ADDRESS_UPDATED";

    /**
     * volatile so the double-checked locking in get publishes a fully built instance to other
     * threads.
     */
    private static volatile TAFManager sInstance;

    private final Context mContext;
    private final LoginDataManager mDataManager;

    /**
     * Byte-array caches are guarded by this and handed out only as copies. Their hex String forms
     * are derived from them and cleared together with them by the receiver.
     */
    private byte[] mGUID;
    private String mGUIDString;

    private String mXUA;
    private String mSimpleXUA;

    private byte[] mToken;
    private String mTokenString;

    private String mChannel;
    private String mOriginChannel;

    /**
     * Snapshots taken by getAddressByServant and addressFailed share these Address objects, so
     * failure counts written through a snapshot land on the cached entries.
     */
    private List<Address> mAddressList;

    /**
     * 私有的构造函数
     *
     * @param context context
     */
    private TAFManager(Context context) {
        mContext = ContextHelper.getAppContext(context);
        mDataManager = new LoginDataManager(mContext);

        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GUID_CHANGED);
        intentFilter.addAction(ACTION_TOKEN_CHANGED);
        intentFilter.addAction(ACTION_ADDRESS_UPDATED);
        // mTAFReceiver is already set here because instance field initializers run before the
        // constructor body, even though the field is declared at the end of the class.
        mContext.registerReceiver(mTAFReceiver, intentFilter);

        // 调用login服务的login方法
        ProviderInvoke.invokeProvider(mContext, "login", "login", null, null);
    }

    /**
     * 获取TAFManager实例
     *
     * @param context context
     * @return TAFManager实例
     */
    private static TAFManager get(Context context) {
        // The first caller's context builds the instance, and only that first build registers the
        // receiver and triggers the login call; contexts passed later are ignored.
        if (sInstance == null) {
            synchronized (TAFManager.class) {
                if (sInstance == null) {
                    sInstance = new TAFManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 启动TAFManager
     *
     * @param context context
     */
    public static void start(Context context) {
        get(context);
    }

    /**
     * 获取设备GUID
     *
     * @param context context
     * @return 设备GUID
     */
    public static byte[] getGUID(Context context) {
        return get(context).getGUID();
    }

    /**
     * 获取设备GUID的Hex字符串
     *
     * @param context context
     * @return 设备GUID的Hex字符串
     */
    public static String getGUIDString(Context context) {
        return get(context).getGUIDString();
    }

    /**
     * 获取XUA
     *
     * @param context context
     * @return XUA
     */
    public static String getXUA(Context context) {
        return get(context).getXUA();
    }

    /**
     * 获取短XUA
     *
     * @param context context
     * @return 短XUA
     */
    public static String getSimpleXUA(Context context) {
        return get(context).getSimpleXUA();
    }

    /**
     * 获取渠道
     *
     * @param context context
     * @return 渠道
     */
    public static String getChannel(Context context) {
        return get(context).getChannel();
    }

    /**
     * 获取原始渠道
     *
     * @param context context
     * @return 原始渠道
     */
    public static String getOriginChannel(Context context) {
        return get(context).getOriginChannel();
    }

    /**
     * 获取登录令牌
     *
     * @param context context
     * @return 登录令牌
     */
    public static byte[] getToken(Context context) {
        return get(context).getToken();
    }

    /**
     * 获取登录令牌Hex字符串
     *
     * @param context context
     * @return 登录令牌Hex字符串
     */
    public static String getTokenString(Context context) {
        return get(context).getTokenString();
    }

    /**
     * 设置ID
     *
     * @param context     context
     * @param servantName 调用对象名称
     * @param extraId     ID的string值
     */
    public static void setExtraID(Context context, String servantName, String extraId) {
        get(context).setExtraID(servantName, extraId);
    }

    /**
     * 根据类型获取地址
     *
     * @param context context
     * @param type 类型
     * @return 请求地址
     */
    public static String getAddressByType(Context context, int type) {
        // Passes a null servant name into the same scoring.
        return getAddressByServant(context, type, null);
    }

    /**
     * 根据类型获取地址, 并根据调用的对象进行优化
     *
     * @param context context
     * @param type 类型
     * @param servantName 调用对象名称
     * @return 请求地址
     */
    public static String getAddressByServant(Context context, int type, String servantName) {
        return get(context).getAddressByServant(type, servantName);
    }

    /**
     * 地址出错, 调用此接口
     *
     * @param context context
     * @param type 类型
     * @param addr 地址
     */
    public static void addressFailed(Context context, int type, String addr) {
        get(context).addressFailed(type, addr);
    }

    /**
     * 设置当前是否测试环境
     *
     * @param context   context
     * @param isTestEnv 是否测试环境
     */
    public static void setTestEnv(Context context, boolean isTestEnv) {
        get(context).setTestEnv(isTestEnv);
    }

    /**
     * 获取当前是否测试环境
     *
     * @param context context
     * @return 是否测试环境
     */
    public static boolean isTestEnv(Context context) {
        return get(context).isTestEnv();
    }

    /**
     * 获取GUID
     *
     * @return GUID
     */
    byte[] getGUID() {
        // Storage is read again on every call until it returns non-null. The copy keeps callers
        // from altering the cached array, and null means no GUID is stored yet.
        byte[] res = null;
        synchronized (this) {
            if (mGUID == null) {
                mGUID = mDataManager.getGuid();
            }
            if (mGUID != null) {
                res = Arrays.copyOf(mGUID, mGUID.length);
            }
        }
        return res;
    }

    /**
     * 获取GUID字符串
     *
     * @return GUID字符串
     */
    String getGUIDString() {
        // The hex form is computed once from getGUID, which reenters this lock, and then cached.
        // While no GUID exists, the empty string is returned and nothing is cached, so a later
        // call tries again.
        if (mGUIDString == null) {
            synchronized (this) {
                if (mGUIDString == null) {
                    byte[] guid = getGUID();
                    if (guid != null) {
                        mGUIDString = HashUtils.toHexString(guid);
                    }
                }
            }
        }
        return mGUIDString != null ? mGUIDString : "";
    }

    /**
     * 获取XUA
     *
     * @return XUA
     */
    String getXUA() {
        // The XUA, simple XUA and both channel getters follow this pattern: each loads once,
        // returns an empty string while storage has nothing, and is not cleared by any broadcast.
        if (mXUA == null) {
            synchronized (this) {
                if (mXUA == null) {
                    mXUA = mDataManager.getXUA();
                }
            }
        }
        return mXUA != null ? mXUA : "";
    }

    /**
     * 获取短XUA
     *
     * @return 短XUA
     */
    String getSimpleXUA() {
        if (mSimpleXUA == null) {
            synchronized (this) {
                if (mSimpleXUA == null) {
                    mSimpleXUA = mDataManager.getSimpleXUA();
                }
            }
        }
        return mSimpleXUA != null ? mSimpleXUA : "";
    }

    /**
     * 获取登录令牌
     *
     * @return 登录令牌
     */
    byte[] getToken() {
        // Same scheme as getGUID, backed by readToken and invalidated by ACTION_TOKEN_CHANGED.
        byte[] res = null;
        synchronized (this) {
            if (mToken == null) {
                mToken = mDataManager.readToken();
            }
            if (mToken != null) {
                res = Arrays.copyOf(mToken, mToken.length);
            }
        }
        return res;
    }

    /**
     * 获取登录令牌Hex字符串
     *
     * @return 登录令牌Hex字符串
     */
    String getTokenString() {
        if (mTokenString == null) {
            synchronized (this) {
                if (mTokenString == null) {
                    byte[] token = getToken();
                    if (token != null) {
                        mTokenString = HashUtils.toHexString(token);
                    }
                }
            }
        }
        return mTokenString != null ? mTokenString : "";
    }

    /**
     * 设置ID
     *
     * @param servantName 调用对象名称
     * @param extraId     ID的string值
     */
    void setExtraID(String servantName, String extraId) {
        // Empty servant names or IDs are dropped silently. Otherwise the servant name is the call
        // argument and the ID travels in the extras under data to the login service's set_extra_id
        // method.
        if (!TextUtils.isEmpty(servantName) && !TextUtils.isEmpty(extraId)) {
            Bundle params = new Bundle();
            params.putString("data", extraId);
            ProviderInvoke.invokeProvider(mContext, "login", "set_extra_id", servantName, params);
        }
    }

    /**
     * 获取渠道
     *
     * @return 渠道
     */
    String getChannel() {
        if (mChannel == null) {
            synchronized (this) {
                if (mChannel == null) {
                    mChannel = mDataManager.getChannel();
                }
            }
        }
        return mChannel != null ? mChannel : "";
    }

    /**
     * 获取原始渠道
     *
     * @return 原始渠道
     */
    String getOriginChannel() {
        if (mOriginChannel == null) {
            synchronized (this) {
                if (mOriginChannel == null) {
                    mOriginChannel = mDataManager.readChannel();
                }
            }
        }
        return mOriginChannel != null ? mOriginChannel : "";
    }

    /**
     * 根据类型获取地址, 并根据调用的对象进行优化
     *
     * @param type 类型
     * @param servantName 调用对象名称
     * @return 地址
     */
    String getAddressByServant(int type, String servantName) {
        // Copies the list under the lock so scoring runs without holding it while the receiver may
        // clear the cache. The entries stay shared, so their failed counts are compared under the
        // lock.
        List<Address> list = null;
        String address = null;
        synchronized (this) {
            if (mAddressList == null) {
                mAddressList = mDataManager.getAddresses();
            }
            if (mAddressList != null) {
                list = new ArrayList<Address>(mAddressList);
            }
        }

        if (list != null && !list.isEmpty()) {
            // The highest positive score wins; among equal scores the entry with fewer failures
            // wins, and on a full tie the first one seen stays. For example, with A scoring 3 with
            // 2 failures, B scoring 3 with 0 failures and C scoring 0: A is taken first, B
            // replaces it, and C is skipped, giving B.
            int maxScore = 0;
            Address selected = null;
            for (Address entry : list) {
                int score = entry.match(type, servantName);
                if (score > 0) {
                    if (maxScore == 0 || score > maxScore) {
                        maxScore = score;
                        selected = entry;
                    } else if (score == maxScore) {
                        synchronized (this) {
                            if (entry.failed < selected.failed) {
                                maxScore = score;
                                selected = entry;
                            }
                        }
                    }
                }
            }
            // The result is null when the list is missing or empty, or when no entry scores above
            // zero.
            if (selected != null) {
                address = selected.address;
            }
        }
        return address;
    }

    /**
     * 地址错误统计
     *
     * @param type 类型
     * @param addr 地址
     */
    void addressFailed(int type, String addr) {
        // Counts only against an already loaded list and never loads one. Every entry of the given
        // type whose address equals addr, compared null-safely, has its failed count raised by
        // one, which later tips ties in getAddressByServant away from it.
        List<Address> list = null;
        synchronized (this) {
            if (mAddressList != null) {
                list = new ArrayList<Address>(mAddressList);
            }
        }
        if (list != null && !list.isEmpty()) {
            for (Address entry : list) {
                if (entry.type == type
                        && TextUtils.equals(entry.address, addr)) {
                    synchronized (this) {
                        entry.failed++;
                    }
                }
            }
        }
    }

    /**
     * 设置当前是否测试环境
     *
     * @param isTestEnv 是否测试环境
     */
    void setTestEnv(boolean isTestEnv) {
        // Test mode lives only in LoginDataManager and is not cached here, so isTestEnv reads it
        // afresh each time.
        mDataManager.setTestMode(isTestEnv);
    }

    /**
     * 获取当前是否测试环境
     *
     * @return 是否测试环境
     */
    boolean isTestEnv() {
        return mDataManager.isTestMode();
    }

    /**
     * 广播接收器
     */
    private final BroadcastReceiver mTAFReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action clears only its own cache, under the instance lock. Byte and hex forms
            // are cleared together, so the string getters rebuild from freshly read bytes.
            if (intent != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, ACTION_GUID_CHANGED)) {
                    synchronized (TAFManager.this) {
                        mGUID = null;
                        mGUIDString = null;
                    }
                } else if (TextUtils.equals(action, ACTION_TOKEN_CHANGED)) {
                    synchronized (TAFManager.this) {
                        mToken = null;
                        mTokenString = null;
                    }
                } else if (TextUtils.equals(action, ACTION_ADDRESS_UPDATED)) {
                    synchronized (TAFManager.this) {
                        mAddressList = null;
                    }
                }
            }
        }
    };
}
