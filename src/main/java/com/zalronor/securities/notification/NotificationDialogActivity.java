/*
 * Shows a pushed message in a popup-style activity. If the server reports unread messages in the
 * same category, it fetches them so the user can page through them with last and next buttons.
 * showDialog, called from onCreate or onNewIntent, asks PopupHelper for permission to show. If
 * granted, it sets the layout, renders the message and starts requestNews. requestNews queries
 * message types and calls loadMoreMessages for the matching category, which builds the list with
 * the initial message placed last. The action button opens the message target or the notification
 * settings, then finishes. The destroyed flag stops late network callbacks from touching a
 * finished activity.
 */
package com.zalronor.securities.notification;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.stock.common.user.UserHelper;
import lib.stock.service.message.MessageApi;
import lib.stock.service.message.MessageCallback;
import lib.stock.service.message.MessageResponse;
import lib.stock.service.message.model.MessageItem;
import lib.stock.service.message.model.MessageType;

import com.zalronor.securities.R;
import com.zalronor.securities.common.router.AppRouter;
import com.zalronor.securities.common.notify.NotificationSettings;
import com.zalronor.securities.base.activity.BaseActivity;
import com.zalronor.securities.base.view.PopupHelper;

import java.util.ArrayList;
import java.util.List;

public class NotificationDialogActivity extends BaseActivity implements View.OnClickListener, PopupHelper.PopupListener {
    /**
     * Set in onDestroy and checked by both network callbacks and by onDialogClose.
     */
    private boolean destroyed;
    /**
     * The message that opened the dialog. It sets the dialog height, serves as the fallback target
     * for opening details, and is appended last to messages.
     */
    private NotificationMessage initialMessage;
    /**
     * Position in messages of the message shown, moved by the last and next buttons.
     */
    private int currentIndex;
    private List<NotificationMessage> messages;
    private TextView lastButton;
    private TextView nextButton;
    private LinearLayout moreLayout;

    /**
     * Category used to match unread counts and to fetch messages. A value of -1 turns off
     * loadMoreMessages.
     */
    private int categoryId;
    private String categoryKey;

    private void requestNews() {
        Log.e("NewsRequest", "request");
        final String userId = UserHelper.getUserId(this);
        MessageApi.requestTypes(this, userId, new MessageCallback() {
            @Override
            public void onResponse(MessageResponse rsp) {
                if (destroyed) {
                    return;
                }
                Log.e("NewsResponse", "response-->" + userId);
                List<MessageType> messageTypes = rsp == null ? null : rsp.types;
                Log.e("NewsType", String.valueOf(messageTypes == null ? 0 : messageTypes.size()));
                // With no type data, nothing more is fetched and the dialog keeps its single
                // message.
                if (messageTypes == null || messageTypes.isEmpty()) {
                    return;
                }
                for (MessageType type : messageTypes) {
                    if (type.typeId == categoryId && type.unreadCount > 0) {
                        // Asks for as many messages as the category reports unread, starting from
                        // id 0.
                        loadMoreMessages(0, type.unreadCount);
                        Log.e("NewsType", String.valueOf(type.unreadCount));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notification_dialog_close_btn) {
            finish();
        } else if (v.getId() == R.id.notification_dialog_detail) {
            openMessageDetail();
            finish();
        } else if (v.getId() == R.id.notification_dialog_btn) {
            // showMessage stores whether notifications are enabled as the tag. A missing tag is
            // treated as enabled, and false sends the user to the system settings instead.
            Boolean open = (Boolean) v.getTag();
            if (open == null) {
                openMessageDetail();
            } else {
                if (open) {
                    openMessageDetail();
                } else {
                    NotificationSettings.openSettings(this);
                }
            }
            finish();
        } else if (v.getId() == R.id.notification_dialog_next_msg) {
            // Moving forward stays in range only because updateNavButtons disables next at the
            // last index.
            currentIndex += 1;
            updateNavButtons();
            showMessage(messages.get(currentIndex));
        } else if (v.getId() == R.id.notification_dialog_last_msg) {
            // Moving back stays in range only because updateNavButtons disables last at index 0.
            currentIndex -= 1;
            updateNavButtons();
            showMessage(messages.get(currentIndex));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the dialog does not close it, so it closes only through its buttons or
        // PopupHelper.
        setFinishOnTouchOutside(false);
        NotificationMessage msg = getIntent().getParcelableExtra("data");
        // Without a message in the "data" extra there is nothing to show, so the activity closes
        // immediately.
        if (msg == null) {
            finish();
        } else {
            showDialog(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        PopupHelper.release(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            NotificationMessage message = intent.getParcelableExtra("data");
            // A new message calls showDialog again, which rebuilds the screen and discards the
            // list paged so far.
            if (message != null) {
                showDialog(message);
            }
        }
    }

    private void showMessage(NotificationMessage message) {
        TextView summary = findViewById(R.id.notification_dialog_summary);
        View detail = findViewById(R.id.notification_dialog_detail);
        detail.setOnClickListener(this);
        TextView btn = findViewById(R.id.notification_dialog_btn);
        btn.setOnClickListener(this);
        View closeBtn = findViewById(R.id.notification_dialog_close_btn);
        closeBtn.setOnClickListener(this);
        if (!TextUtils.isEmpty(message.title)) {
            // Joins the title and content with a full-width colon. The span colors the title plus
            // the colon, so a 5-letter title colors characters 0 to 6.
            SpannableString spannableString = new SpannableString(message.title + "：" + message.content);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.notification_dialog_title_color));
            spannableString.setSpan(span, 0, message.title.length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            summary.setText(spannableString);
        } else {
            summary.setText(message.content);
        }
        // When notifications are enabled, the separate detail link is hidden and the button opens
        // the detail. When disabled, the link is shown and the button offers to turn notifications
        // on. The tag carries this choice to onClick.
        boolean open = NotificationSettings.isEnabled(this);
        detail.setVisibility(open ? View.GONE : View.VISIBLE);
        btn.setText(open ? R.string.notification_dialog_detail_btn : R.string.notification_dialog_open_notification);
        btn.setTag(open);
    }

    @Override
    public int getDialogHeight() {
        // Display type 2 gets a height of 400 and every other type gets 100. showDialog sets
        // initialMessage before calling requestShow, so it is available here.
        return initialMessage.displayType == 2 ? 400 : 100;
    }

    @Override
    public void onDialogClose() {
        // Skips finish when the activity is already destroyed.
        if (!destroyed)
            finish();
    }

    private void showDialog(NotificationMessage message) {
        this.initialMessage = message;
        // If PopupHelper refuses to show the popup, the activity finishes without setting any
        // layout.
        if (PopupHelper.requestShow(this)) {
            categoryId = message.typeId;
            categoryKey = message.typeKey;
            // A fresh list each time, so an earlier dialog's history does not carry over.
            messages = new ArrayList<>();
            // The layout must be set before showMessage and the findViewById calls below can find
            // their views.
            setContentView(R.layout.notification_dialog_normal);
            showMessage(message);

            lastButton = findViewById(R.id.notification_dialog_last_msg);
            nextButton = findViewById(R.id.notification_dialog_next_msg);
            lastButton.setOnClickListener(this);
            nextButton.setOnClickListener(this);
            moreLayout = findViewById(R.id.notification_dialog_more);
            requestNews();
            sendBroadcast(new Intent("ACTION_POPUP_IS_SHOW"));
        } else {
            finish();
        }
    }

    /**
     * At index 0, last is disabled and grey. At the final index, next is disabled. Between them,
     * both are enabled. The list holds at least two items by the time this runs, so the first and
     * last index never coincide.
     */
    private void updateNavButtons() {
        if (currentIndex == 0) {
            lastButton.setTextColor(0xffc7c7c7);
            nextButton.setTextColor(0xff646464);
            lastButton.setEnabled(false);
            nextButton.setEnabled(true);
        } else if (currentIndex == (messages.size() - 1)) {
            lastButton.setTextColor(0xff646464);
            nextButton.setTextColor(0xffc7c7c7);
            lastButton.setEnabled(true);
            nextButton.setEnabled(false);
        } else {
            lastButton.setTextColor(0xff646464);
            nextButton.setTextColor(0xff646464);
            lastButton.setEnabled(true);
            nextButton.setEnabled(true);
        }
    }

    private void openMessageDetail() {
        // Uses the paged message once history has loaded. Before that, the list is empty, so it
        // uses initialMessage.
        NotificationMessage message = messages != null && !messages.isEmpty() ? messages.get(currentIndex) : initialMessage;
        if (message != null) {
            if (!TextUtils.isEmpty(message.url)) {// 打开消息对应的页面
                AppRouter.navigate(this, message.url);
            }
            // 交给服务处理消息点击
            Intent intent = new Intent("com.velrodor.notification.android.ACTION_MSG_CLICK");
            intent.setPackage(getPackageName());
            intent.putExtra("data", message);
            startService(intent);
        }
    }

    private void loadMoreMessages(int id, int count) {
        // A category of -1 means there is nothing to fetch.
        if (categoryId == -1) {
            return;
        }
        MessageApi.requestMessages(this, UserHelper.getUserId(this), categoryId, categoryKey, id, count, new MessageCallback() {
            @Override
            public void onResponse(MessageResponse rsp) {
                if (destroyed) {
                    return;
                }
                if (rsp != null) {
                    List<MessageItem> list = rsp.messages;
                    if (list != null && !list.isEmpty()) {
                        // Walks backward and stops before index 0, so the first returned item is
                        // skipped and the rest are added in reverse. For example, m0, m1, m2 add
                        // m2 and then m1.
                        for (int i = list.size() - 1; i >= 1; i--) {
                            MessageItem item = list.get(i);
                            NotificationMessage msg = new NotificationMessage();
                            // messageType 1 makes handleMessageClick report the click using the
                            // numeric messageId.
                            msg.messageType = 1;
                            msg.messageId = String.valueOf(item.id);
                            msg.typeId = item.typeId;
                            msg.typeKey = item.typeKey;
                            msg.title = item.title;
                            msg.content = item.content;
                            msg.url = item.url;
                            msg.isHistory = true;
                            messages.add(msg);
                        }
                    }
                }
                // The paging bar appears only if at least one history item was added. The initial
                // message then goes last and is selected, so next is disabled and last is enabled.
                if (!messages.isEmpty()) {
                    Log.e("NewsList", String.valueOf(messages.size()));
                    moreLayout.setVisibility(View.VISIBLE);
                    messages.add(initialMessage);
                    currentIndex = messages.size() - 1;
                    // Button states are updated 100 ms later, posted on moreLayout.
                    moreLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateNavButtons();
                        }
                    }, 100);

                }

            }
        });
    }

}
