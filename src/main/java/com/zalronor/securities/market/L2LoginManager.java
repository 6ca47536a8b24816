/*
 * Tracks, in static state, whether the signed-in account has level-2 quotes and whether the quote
 * SDK holds a live level-2 session, and tells the user when that session is taken away. init must
 * run first, because it stores the application context that later broadcasts and dialog strings
 * use, hooks activity lifecycle callbacks to learn the resumed activity, and registers the
 * broadcast receiver. The receiver reacts to login-state, L2-login-success and kick-off broadcasts
 * by updating the flags and rebroadcasting validity to the app. setKickedOff shows or dismisses
 * the kick dialog, and when no activity is resumed the dialog waits in pendingKickDialog until the
 * next onActivityResumed.
 */
package com.zalronor.securities.market;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.model.UserProfile;
import com.velrodor.base.ui.widget.UPAlertDialog;
import com.velrodor.sdk.quote.RequestHelper;

import java.lang.ref.WeakReference;

/**
 * All members are static, so the flags are shared process-wide and are changed from broadcast and
 * lifecycle callbacks, which Android delivers on the main thread by default.
 */
public final class L2LoginManager {
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private static BroadcastReceiver loginReceiver;

    /**
     * Set between an activity's onResume and onPause, and null while none is resumed; held weakly
     * so a finished activity can still be collected.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * Non-null only while a kick dialog is showing, and cleared by its dismiss listener, so at
     * most one kick dialog exists at a time.
     */
    private static UPAlertDialog kickDialog;

    private static Context appContext;

    private static boolean l2Valid;// 账户是否为L2
    private static boolean l2LoginSuccess;// sdk 是否登陆L2成功
    private static boolean kickedOff;// sdk 是否被踢
    /**
     * Set when a kick-off happened with no resumed activity to host the dialog, so the next
     * onActivityResumed retries showing it.
     */
    private static boolean pendingKickDialog;

    /**
     * Resets all flags, then calls onLoginStateChanged with state 2 so the quote SDK is reset
     * before the receiver starts. Lifecycle callbacks and the receiver guard on null, so calling
     * init again does not register them twice.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // With any other context no activity is ever tracked, so the kick dialog has no host and
        // stays pending.
        if (appContext instanceof Application) {
            registerActivityCallbacks((Application) appContext);
        }

        l2Valid = false;
        l2LoginSuccess = false;
        setKickedOff(false);
        onLoginStateChanged(appContext, 2);
        registerLoginReceiver(appContext);
    }
    /**
     * True only when all three hold: the account is entitled, the SDK login succeeded and no kick
     * is recorded. For example, an entitled account that logged in and was then kicked gives
     * false.
     */
    public static boolean isL2Valid() {
        return l2Valid && !kickedOff && l2LoginSuccess;
    }

    /**
     * Separates a kicked entitled account from one never entitled, and l2LoginSuccess is not
     * consulted.
     */
    public static boolean isL2Kicked() {
        return l2Valid && kickedOff;
    }

    private static void registerActivityCallbacks(Application application) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Each resumed activity replaces the reference, so the dialog attaches to the
                    // foreground one.
                    currentActivity = new WeakReference<>(activity);
                    if (pendingKickDialog) {
                        showKickDialog();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Clearing on pause means a kick received in the background is deferred
                    // instead of attached to a paused activity.
                    currentActivity = null;
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    private static void registerLoginReceiver(Context context) {
        if (loginReceiver == null) {
            loginReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(intent.getAction())) {
                        // A missing extra counts as state 1, which re-reads the login result.
                        onLoginStateChanged(context, intent.getIntExtra("KEY_LOGIN_STATE", 1));
                    } else if ("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS".equals(intent.getAction())) {
                        // An SDK success clears any kick and tells the app level-2 data is usable.
                        l2LoginSuccess = true;
                        setKickedOff(false);
                        sendAppBroadcast("up.market.ACTION_L2_VALID");
                    } else if ("velrodor.sdk.market.ACTION_L2_KICK_OFF".equals(intent.getAction())) {
                        // A kick-off marks the session lost, shows or queues the dialog and tells
                        // the app level-2 data is unusable.
                        l2LoginSuccess = false;
                        setKickedOff(true);
                        sendAppBroadcast("up.market.ACTION_L2_INVALID");
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
            filter.addAction("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
            filter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
            // From API 33 a runtime receiver must declare its export status, and
            // RECEIVER_NOT_EXPORTED stops other apps from delivering to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(loginReceiver, filter);
            }
        }
    }

    /**
     * Relies on init having stored appContext.
     */
    private static void sendAppBroadcast(String action) {
        Intent intent = new Intent(action);
        appContext.sendBroadcast(intent);
    }

    /**
     * State 1 re-reads the login: l2Valid follows optionZeroEnabled, and the SDK is initialised
     * with user and trade account only when entitled and a profile exists. States 2, 32 and 256
     * reset the SDK and drop the session. For every state the kick and its dialog are cleared.
     */
    private static void onLoginStateChanged(Context context, int loginState) {
        if (loginState == 1) {
            UserManager manager = new UserManager(context);
            UserInfo loginResult = manager.getLoginResult();
            UserProfile userState = manager.getUserProfile();
            // With no login result, l2Valid keeps its previous value.
            if (loginResult != null) {
                l2Valid = loginResult.optionZeroEnabled;
            }
            if (loginResult != null && loginResult.optionZeroEnabled && userState != null) {
                RequestHelper.init(context, loginResult.userId, userState.userId, userState.tradeAccountNo, true);
            }
        } else if (loginState == 2 || loginState == 32 || loginState == 256) {
            RequestHelper.reset(context);
            l2LoginSuccess = false;
        }
        setKickedOff(false);
    }

    /**
     * Keeps kickedOff, the pending flag and the dialog in step.
     */
    private static void setKickedOff(boolean kickedOff) {
        L2LoginManager.kickedOff = kickedOff;
        if (kickedOff) {
            pendingKickDialog = true;
            showKickDialog();
        } else {
            pendingKickDialog = false;
            dismissKickDialog();
        }
    }
    /**
     * An existing dialog means the notice is already visible, so the pending request is dropped.
     * With no resumed activity nothing is shown, and the pending flag keeps the value the caller
     * set.
     */
    private static void showKickDialog(){
        if (kickDialog != null) {
            pendingKickDialog = false;
            return;
        }
        if (currentActivity != null && currentActivity.get() != null) {
            kickDialog = new UPAlertDialog(currentActivity.get());
            kickDialog.setMessage(appContext.getString(R.string.market_l2_be_kicked_message));
            kickDialog.setConfirmButton(appContext.getString(R.string.market_i_got_it), null);
            kickDialog.setCanceledOnTouchOutside(false);
            kickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field lets a later kick create a fresh dialog.
                    kickDialog = null;
                }
            });
            kickDialog.show();
            pendingKickDialog = false;
        }
    }

    private static void dismissKickDialog(){
        if (kickDialog != null) {
            // Dismissing triggers the listener that nulls kickDialog.
            kickDialog.dismiss();
        }
    }
}
