/*
 * Unlocks the trade account in up to two steps inside one dialog. The digit input first takes the
 * trade password, which is sent through UserManager.tradeLogin. If trading then reports as
 * enabled, the same input is cleared and reused for an SMS code, which checkDoubleCheckSms
 * verifies. The step field selects which request onPasswordComplete sends, and show() opens at the
 * SMS step when a password passed within the last 60 seconds, using the shared
 * TradeAccountManager.lastUpdateTime. A resend link calls requestSmsCode, and a one-second Handler
 * countdown keeps the link disabled for 60 seconds after each sent code. build() must run before
 * show(), and callers learn the outcome through UnlockListener.
 */
package com.zalronor.securities.trade.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.PhoneUtil;
import com.zalronor.securities.base.view.UPHKPsdInputView;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.data.TradeAccountManager;
import com.zalronor.securities.trade.util.ErrorMessageUtils;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.zalronor.securities.user.sdk.model.UserInfo;

/**
 * 解锁交易账户对话框
 */
public class UnlockTradeDialog implements DialogInterface.OnDismissListener, View.OnClickListener, UPHKPsdInputView.OnPasswordListener {
    private Context context;
    private UserManager userManager; // 登录管理器
    private UserInfo userInfo; // 当前用户信息
    private LinearLayout dialogLayout; // 对话框布局
    private Display display; // 屏幕变量
    private Dialog dialog; // 对话框
    private UPHKPsdInputView psdInput; // 密码输入框
    private TextView reGetSmsText; // 重新获取短信验证码
    private TextView subTitleText; // 提示信息
    private TextView unlockStateText; // 解锁状态

    private boolean unlocked = false; // 是否解锁成功
    private UnlockListener listener; // 解锁结果监听
    /**
     * 1 means the input takes the trade password and 2 means it takes the SMS code. It is set to 2
     * by show() or after a passed password check, and back to 1 in onDismiss when the dialog
     * closes without an unlock and a listener is set.
     */
    private int step = 1; // 进度

    /**
     * Seconds left before a resend is allowed, where 0 means the link is enabled; only
     * startCountdown moves it off 0, always to 60.
     */
    private int countdown = 0; // 短信重新发送倒计时
    /**
     * Each what==1 message is one tick: it lowers countdown by one and queues the next tick a
     * second later while countdown stays above 0. A run from 60 therefore ends after 60 ticks with
     * the link enabled again. A tick still pending after stopCountdown sees 0, queues nothing and
     * only refreshes the link.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (countdown > 0) {
                    countdown--;
                }
                if (countdown > 0) {
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
                updateResendButton();
            }
            return false;
        }
    });

    /**
     * The login result is read once here and may be null; onPasswordComplete fetches it again
     * before sending anything.
     */
    public UnlockTradeDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        userManager = new UserManager(context);
        userInfo = userManager.getLoginResult();
    }

    /**
     * Inflates the layout and wires every view and listener the other methods use, so it must run
     * before show(). It returns this so calls can be chained.
     */
    public UnlockTradeDialog build() {
        View view = LayoutInflater.from(context).inflate(TradeResources.LayoutRes.up_hk_layout_unlock_trade_dialog, null);
        dialogLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.layout_dialog_bg);
        psdInput = (UPHKPsdInputView) view.findViewById(TradeResources.IdRes.edit_psd_input);
        psdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        psdInput.setFocusable(true);
        subTitleText = view.findViewById(TradeResources.IdRes.text_sub_title);
        reGetSmsText = view.findViewById(TradeResources.IdRes.text_re_get_sms);
        reGetSmsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        reGetSmsText.getPaint().setAntiAlias(true);
        reGetSmsText.setOnClickListener(this);
        unlockStateText = view.findViewById(TradeResources.IdRes.text_unlock_state);

        psdInput.setOnPasswordListener(this);

        dialog = new Dialog(context, TradeResources.StyleRes.AlertDialogStyle);
        dialog.setContentView(view);
        // The dialog width is 90% of the display width, e.g. 1080 px gives 972 px; the height
        // wraps the content.
        dialogLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOnDismissListener(this);

        return this;
    }

    /**
     * 显示对话框；若一分钟内已验证过交易密码且处于登录态，直接进入短信验证步骤
     */
    public void show() {
        // Skips the password step when a password passed less than 60000 ms ago and trading is
        // enabled. For example, a check recorded 45 s earlier opens straight at the SMS step,
        // while one 61 s earlier asks for the password again. No SMS request is sent on this path;
        // the resend link is shown for that.
        if (System.currentTimeMillis() - TradeAccountManager.lastUpdateTime < 60000 && userManager.isTradeEnabled()) {
            step = 2;
            reGetSmsText.setVisibility(View.VISIBLE);
            subTitleText.setText(context.getString(TradeResources.StringRes.input_double_check_sms, PhoneUtil.maskPhone(context, userInfo.phone)));
        }
        dialog.show();
        // Focus and the keyboard toggle are posted 50 ms later, after the dialog window has been
        // shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                psdInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) psdInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 50);
    }

    public void dismiss() {
        dialog.dismiss();
    }
    
    /**
     * Called by the input view once a full entry is typed; the step field decides whether the
     * entry is checked as the trade password or as the SMS code. The results arrive in the
     * callbacks, which update the views.
     */
    @Override
    public void onPasswordComplete() {
        unlockStateText.setVisibility(View.VISIBLE);
        unlockStateText.setText(context.getString(TradeResources.StringRes.unlock_trade_ing));
        if (userInfo == null) {
            userInfo = userManager.getLoginResult();
            if (userInfo == null) {
                onUnlockFailed();
                return;
            }
        }

        if (step == 1) {
            userManager.tradeLogin(userInfo.account, psdInput.getPasswordString(), new DataCallback<TradeAccount>() {
                @Override
                public void onData(DataResult<TradeAccount> dataResult) {
                    // An empty result means success; a non-empty one carries an error code and
                    // message, shown in a toast.
                    if (dataResult.isEmpty()) {
                        TradeAccountManager.lastUpdateTime = System.currentTimeMillis(); // 记录此次交易密码验证通过的时间
                        // When trading is enabled a second SMS factor is required, so the dialog
                        // switches to step 2 and requests a code; otherwise the password alone
                        // unlocks.
                        if (userManager.isTradeEnabled()) { // 判断是否为登录态
                            step = 2;
                            reGetSmsText.setVisibility(View.VISIBLE);
                            // Cleared so that the same input can take the SMS code.
                            psdInput.setText("");
                            subTitleText.setText(context.getString(TradeResources.StringRes.input_double_check_sms, PhoneUtil.maskPhone(context, userInfo.phone)));
                            unlockStateText.setVisibility(View.GONE);
                            requestSmsCode(); // 重新获取短信验证码
                        } else {
                            onUnlockSuccess();
                        }
                    } else {
                        onUnlockFailed();
                        Toast.makeText(context, ErrorMessageUtils.getErrorMessage(context, dataResult.getCode(), dataResult.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (step == 2) {
            // Disabled while the code is checked. onUnlockFailed re-enables it after its delay,
            // and onUnlockSuccess leaves it disabled.
            psdInput.setEnabled(false);
            userManager.checkDoubleCheckSms(userInfo.phone, psdInput.getPasswordString(), new ResultCallback() {
                @Override
                public void onResult(Result result) {
                    if (result.isEmpty()) {
                        onUnlockSuccess();
                    } else {
                        onUnlockFailed();
                        Toast.makeText(context, ErrorMessageUtils.getErrorMessage(context, result.getCode(), result.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Marks success before the dialog is dismissed, so onDismiss does not report this close as a
     * cancel. The dismiss and onUnlocked run after one second so the success text stays visible.
     */
    private void onUnlockSuccess() {
        unlocked = true;
        psdInput.setEnabled(false);
        unlockStateText.setText(context.getString(TradeResources.StringRes.unlock_trade_success));

        stopCountdown();
        unlockStateText.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (listener != null) {
                    listener.onUnlocked();
                }
            }
        }, 1000);
    }

    /**
     * Shows the failure text for one second, then hides it and clears and re-enables the input for
     * another try. step is unchanged, so a failed SMS code is retried at step 2.
     */
    private void onUnlockFailed() {
        unlockStateText.setText(context.getString(TradeResources.StringRes.unlock_trade_failed));
        unlockStateText.postDelayed(new Runnable() {
            @Override
            public void run() {
                unlockStateText.setVisibility(View.GONE);
                psdInput.setEnabled(true);
                psdInput.setText("");
            }
        }, 1000);
    }

    /**
     * Disables the link while the request is sent; any result clears and re-enables the input. On
     * success the 60-second countdown starts, and on failure the countdown is set to 0, which
     * re-enables the link at once.
     */
    private void requestSmsCode() {
        reGetSmsText.setEnabled(false);
        reGetSmsText.setText(context.getString(TradeResources.StringRes.unlock_trade_sms_sending));
        userManager.requestDoubleCheckSms(userInfo.phone, new ResultCallback() {
            @Override
            public void onResult(Result result) {
                psdInput.setText("");
                psdInput.setEnabled(true);
                if (result.isEmpty()) {
                    startCountdown();
                } else {
                    stopCountdown();
                    Toast.makeText(context, ErrorMessageUtils.getErrorMessage(context, result.getCode(), result.getMessage()), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shows the plain label when countdown is 0. Otherwise it disables the link and appends the
     * seconds left, e.g. a countdown of 42 gives the label followed by （42S）.
     */
    private void updateResendButton() {
        if (countdown == 0) {
            reGetSmsText.setText(TradeResources.StringRes.unlock_trade_re_get_sms);
            reGetSmsText.setEnabled(true);
        } else {
            reGetSmsText.setEnabled(false);
            reGetSmsText.setText(context.getString(TradeResources.StringRes.unlock_trade_re_get_sms) + "（" + countdown + "S）");
        }
    }

    /**
     * Does nothing while a countdown is running, so repeated calls cannot queue a second chain of
     * ticks.
     */
    public void startCountdown() {
        if (countdown == 0) {
            countdown = 60;
            updateResendButton();
            countdownHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * Resets the countdown and the label at once; a tick that is already queued does not restart
     * the chain.
     */
    public void stopCountdown() {
        countdown = 0;
        updateResendButton();
    }


    public void setUnlockListener(UnlockListener listener) {
        this.listener = listener;
    }

    /**
     * Runs on every dismissal, including the one from onUnlockSuccess; the unlocked flag keeps
     * that case from reaching onDismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!unlocked) {
            if (listener != null) {
                listener.onDismissed();
                this.step = 1;
                stopCountdown();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TradeResources.IdRes.text_re_get_sms) {
            requestSmsCode();
        }
    }

    /**
     * onUnlocked follows a successful unlock and dismissal; onDismissed follows a close without an
     * unlock.
     */
    public interface UnlockListener {
        void onUnlocked();

        void onDismissed();
    }
}
