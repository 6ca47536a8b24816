package com.velrodor.message.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.sdk.common.util.DateUtils;
import lib.sdk.message.adapter.MessageTypeAdapter;
import lib.sdk.message.util.NoticeStore;
import lib.sdk.message.util.UserHelper;
import lib.sdk.message.LoginManager;
import lib.sdk.message.ResIdMessage;
import lib.sdk.message.ResLayoutMessage;
import lib.sdk.message.ResStringMessage;
import lib.sdk.service.message.LoginStatusListener;
import lib.sdk.service.message.MessageApi;
import lib.sdk.service.message.MessageCallback;
import lib.sdk.service.message.MessageResponse;
import lib.sdk.service.message.model.MessageType;

import com.zalronor.securities.common.router.AppRouter;
import com.zalronor.securities.common.notice.NotificationSettings;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;

import java.util.Date;
import java.util.List;

/**
 * 消息类型界面
 *
 */
public class MessageTypeActivity extends MessageBaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        UPPullToRefreshBase.OnRefreshListener, MessageTypeAdapter.OnTypeSelectListener {
    private UPPullToRefreshRecyclerView listView;
    private MessageTypeAdapter typeAdapter;
    private UPHKEmptyView emptyView;
    private ProgressBar progressBar;

    private LoginStatusListener loginListener;

    private View noticeView;
    private MessageType pendingItem;
    private boolean destroyed = false;
    /**
     * Close hides the banner and records the time. The banner itself opens the system notification
     * settings.
     */
    private View.OnClickListener noticeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = MessageTypeActivity.this;
            if (v.getId() == ResIdMessage.up_common_text_ad_close) {
                // This timestamp keeps the banner hidden for the rest of the day; see
                // showNoticeBanner.
                NoticeStore.setCloseTime(context, System.currentTimeMillis());
                noticeView.setVisibility(View.GONE);
            } else if (v == noticeView) {
                NotificationSettings.openSettings(context);
            }
        }
    };

    /**
     * Starts true so a type list that arrives before the unread sync shows the empty-data state,
     * not a network error.
     */
    private boolean networkOk = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayoutMessage.up_message_type_activity);

        findViewById(ResIdMessage.up_message_iv_back).setOnClickListener(this);
        findViewById(ResIdMessage.up_message_tv_read_all).setOnClickListener(this);
        listView = (UPPullToRefreshRecyclerView) findViewById(ResIdMessage.up_message_type_list_view);
        progressBar = (ProgressBar) findViewById(ResIdMessage.up_message_progress_bar);

        listView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);
        RecyclerView recyclerView = listView.getRefreshableView();
        typeAdapter = new MessageTypeAdapter(this, recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener((AdapterView.OnItemClickListener) this);
        typeAdapter.setOnTypeSelectListener(this);

        emptyView = new UPHKEmptyView(this);
        // The banner is set up before the loads start. The type list and the unread sync then run
        // in parallel, and each response refreshes the empty state.
        showNoticeBanner();
        loadTypeList();
        // Only the unread-sync response hides this progress bar.
        showLoading();
        loadUnreadStatus();
        registerLoginListener();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIdMessage.up_message_tv_read_all) {
            // Mark-all-read is sent only when at least one type is listed.
            if (typeAdapter.getDataCount() > 0) {
                MessageApi.markAllRead(this, UserHelper.getUserId(this));
            }
        } else if (v.getId() == ResIdMessage.up_message_iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        unregisterLoginListener();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageType item = typeAdapter.getItem(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.url)) {
                AppRouter.openUrl(this, item.url);
            } else {
                AppRouter.openMessageList(this, item.typeId, item.typeCode);
            }
            // Stored so that the type is marked read in onResume, once the user returns from the
            // screen opened above.
            pendingItem = item;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingItem != null) {
            MessageApi.markTypeRead(this, UserHelper.getUserId(this), pendingItem.typeId, pendingItem.typeCode);
            // Cleared so the type is marked read only once per click.
            pendingItem = null;
        }
        // Hides the banner if the user turned notifications on in settings while away from this
        // screen.
        if (NotificationSettings.isEnabled(this)) {
            if (noticeView != null) {
                noticeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {

    }

    /**
     * Pull-down re-runs only the unread sync, whose response ends the refresh. The type list is
     * not reloaded.
     */
    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        loadUnreadStatus();
    }

    @Override
    public void onTypeSelected(int position) {

    }

    private void showNoticeBanner() {
        // The banner shows only while notifications are disabled.
        if (NotificationSettings.isEnabled(this)) {
            return;
        }
        // A close time later than the start of today means the banner was dismissed today, so it
        // stays hidden until tomorrow.
        if (NoticeStore.getCloseTime(this) > DateUtils.getStartOfDay(new Date(System.currentTimeMillis()))) {
            return;
        }
        ViewStub viewStub = (ViewStub) findViewById(ResIdMessage.up_message_notice_stab);
        // Null if the stub is missing from the layout; the banner is then not shown.
        if (viewStub != null) {
            noticeView = viewStub.inflate();
            ((TextView) noticeView.findViewById(ResIdMessage.up_common_text_ad_tv)).setText(ResStringMessage.up_message_notice_text);
            noticeView.setOnClickListener(noticeClickListener);
            noticeView.findViewById(ResIdMessage.up_common_text_ad_close).setOnClickListener(noticeClickListener);
        }
    }

    private void registerLoginListener() {
        if (loginListener == null) {
            loginListener = new LoginStatusListener() {
                @Override
                public void onStatusChanged(int status) {
                    // A login change reloads only the type list. The unread status and the banner
                    // are not refreshed.
                    loadTypeList();
                }
            };
            LoginManager.getInstance(this).addListener(loginListener);
        }
    }

    private void unregisterLoginListener() {
        if (loginListener != null) {
            LoginManager.getInstance(this).removeListener(loginListener);
            loginListener = null;
        }
    }

    private void loadUnreadStatus() {
        MessageApi.syncMessages(this, UserHelper.getUserId(this), "1", new MessageCallback() {
            @Override
            public void onResponse(MessageResponse response) {
                if (destroyed) {
                    return;
                }
                // A null response counts as 0, and any value of 0 or below is treated as a
                // failure: a toast is shown and networkOk is cleared.
                int unreadCount = response == null ? 0 : response.code;
                boolean ok = unreadCount > 0;
                if (!ok) {
                    showToast(ResStringMessage.up_base_ui_network_error_title);
                }
                networkOk = ok;
                hideLoading();
                refreshEmptyState();
                listView.onRefreshComplete();
            }
        });
    }

    private void loadTypeList() {
        MessageApi.requestTypeList(this, UserHelper.getUserId(this), new MessageCallback() {
            @Override
            public void onResponse(MessageResponse response) {
                if (destroyed) {
                    return;
                }
                List typeList = response == null ? null : response.types;
                typeAdapter.setData(UserHelper.filterTypes(typeList));
                refreshEmptyState();
            }
        });
    }

    private void refreshEmptyState() {
        // Existing rows take priority. The network-error state is chosen only when the list is
        // empty and the last unread sync failed.
        if (typeAdapter.getDataCount() > 0) {
            hideEmptyView();
        } else if (networkOk) {
            showEmptyData();
        } else {
            showNetworkError();
        }
    }

    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    private void showNetworkError() {
        emptyView.showEmpty(UPHKEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-runs the unread sync, whose response sets networkOk again and
                // re-evaluates the empty state.
                showLoading();
                loadUnreadStatus();
            }
        });
    }

    private void showEmptyData() {
        emptyView.showEmpty(UPHKEmptyView.UPEmptyType.UPEmptyTypeData);
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }
}
