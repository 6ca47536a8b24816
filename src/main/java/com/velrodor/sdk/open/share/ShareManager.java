/*
 * Entry point for login and share. Each start stores the caller's callback and opens
 * UPShareActivity, which asks this manager for the platform handler and runs it. Handlers are
 * created once per platform type and cached. Results come back as the SHARE_RESULT broadcast; the
 * receiver registered in the constructor passes them to callbackListener, which hands them to the
 * stored callback on the main thread. Only one callback is held, so a start made before the
 * previous result arrives replaces it.
 */
package com.velrodor.sdk.open.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.velrodor.base.network.AppUtils;
import com.velrodor.sdk.open.OpenSdk;
import com.velrodor.sdk.open.model.ShareParam;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 调起分享管理类
 *
 */
public class ShareManager {

    /**
     * volatile lets the unlocked check in getInstance see a fully built instance.
     */
    private static volatile ShareManager instance;

    /**
     * Callback for the current request; cleared after its first result so that each start is
     * answered once.
     */
    private OpenSdk.ShareCallback callback;
    private final SparseArray<ShareHandler> handlers = new SparseArray<>(2);
    /**
     * A single thread, so shares run one at a time, in submission order, off the main thread.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each method posts to the main thread and checks callback there, so delivery and clearing
     * happen on one thread and any further result for the same request is dropped.
     */
    private OpenSdk.ShareCallback callbackListener = new OpenSdk.ShareCallback() {

        @Override
        public void onSuccess(final Object object) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onSuccess(object);
                        callback = null;
                    }
                }
            });
        }

        @Override
        public void onError(final int platformType) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(platformType);
                        callback = null;
                    }
                }
            });
        }

        @Override
        public void onCancel(final int platformType) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onCancel(platformType);
                        callback = null;
                    }
                }
            });
        }
    };

    /**
     * 单例
     *
     * @param context 上下文参数
     * @return 返回分享管理类
     */
    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * The receiver is registered once on the application context, so it lasts as long as the
     * singleton.
     */
    private ShareManager(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // status为0成功、1失败、2取消
                int status = intent.getIntExtra("status", 0);
                // A missing status reads as 0 and is treated as success; an unknown value is
                // ignored and leaves the callback pending.
                if (status == 0) {
                    callbackListener.onSuccess(intent.getParcelableExtra("result"));
                } else if (status == 1) {
                    callbackListener.onError(intent.getIntExtra("platformType", 0));
                } else if (status == 2) {
                    callbackListener.onCancel(intent.getIntExtra("platformType", 0));
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.velrodor.sdk.open.SHARE_RESULT");
        // The three-argument overload exists from API 33; RECEIVER_NOT_EXPORTED stops other apps
        // from delivering this action.
        if (Build.VERSION.SDK_INT >= 33) {
            AppUtils.getApplication(context).registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            AppUtils.getApplication(context).registerReceiver(receiver, filter);
        }
    }

    /**
     * 调起授权
     *
     * @param context      上下文参数
     * @param platformType 平台类型
     * @param cb           回调
     */
    public void startLogin(final Context context, int platformType, OpenSdk.ShareCallback cb) {
        // Unlike startShare, login does no availability check; for an unsupported type, login in
        // ShareManager finds no handler and does nothing.
        callback = cb;
        Intent intent = new Intent(context, UPShareActivity.class);
        // NEW_TASK allows a context that is not an activity to start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", 0);
        intent.putExtra("platformType", platformType);
        context.startActivity(intent);
    }

    /**
     * 调起第三方进行分享
     *
     * @param context      上下文参数
     * @param platformType 平台类型
     * @param param        分享参数
     * @param cb           回调
     */
    public void startShare(final Context context, int platformType, ShareParam param, OpenSdk.ShareCallback cb) {
        // An unavailable platform is reported straight to cb on the calling thread, without
        // storing cb or opening the activity.
        if (!isAvailable(context, platformType)) {
            if (cb != null) {
                cb.onError(platformType);
            }
            return;
        }
        callback = cb;
        Intent intent = new Intent(context, UPShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("action", 1);
        intent.putExtra("platformType", platformType);
        intent.putExtra("param", param);
        context.startActivity(intent);
    }

    /**
     * Creates and caches the handler on first use. Any type other than 0, 1 or 2 gets null and
     * nothing is cached, so every caller checks for null.
     */
    private ShareHandler getHandler(Context context, int platform) {
        ShareHandler handler = handlers.get(platform);
        if (handler == null) {
            // 0由QQ处理，1和2由微信处理
            if (platform == 0) {
                handler = new QqShareHandler(context);
            } else if (platform == 1 || platform == 2) {
                handler = new WeChatShare(context);
            }
            if (handler != null) {
                handlers.put(platform, handler);
            }
        }
        return handler;
    }

    void login(Activity activity, int platform) {
        ShareHandler handler = getHandler(activity, platform);
        if (handler != null) {
            handler.login(activity);
        }
    }

    /**
     * action is passed through unchanged; the handler reads 0 as login and any other value as
     * share.
     */
    public void handleResult(Context context, int platformType, int action, Intent data) {
        ShareHandler handler = getHandler(context, platformType);
        if (handler != null) {
            handler.handleResult(action, data);
        }
    }

    /**
     * Runs on the executor thread; QqShareHandler posts its SDK call back to the main thread
     * itself.
     */
    void shareAsync(final Activity activity, final int platformType, final ShareParam param) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ShareHandler handler = getHandler(activity, platformType);
                if (handler != null) {
                    handler.share(activity, platformType, param);
                }
            }
        });
    }

    /**
     * 是否可用
     *
     * @param context      上下文参数
     * @param platformType 平台类型
     * @return 是否可用
     */
    public boolean isAvailable(Context context, int platformType) {
        // Like every lookup here, this creates and caches the handler if needed.
        ShareHandler handler = getHandler(context, platformType);
        return handler != null && handler.isAvailable();
    }

    /**
     * 取消登录或分享
     *
     * @param context      上下文参数
     * @param platformType 平台类型
     */
    public void cancel(Context context, int platformType) {
        // The handler alone decides whether a cancel broadcast is sent; QqShareHandler sends one
        // only while a login is pending.
        ShareHandler handler = getHandler(context, platformType);
        if (handler != null) {
            handler.cancel();
        }
    }
}
