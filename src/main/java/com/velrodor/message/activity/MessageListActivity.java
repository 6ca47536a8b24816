/*
 * Shows a paged list of messages for one message type, chosen by the launching Intent's data URI.
 * Every list load goes through loadMessages, which either replaces the adapter contents or appends
 * the next page, with the page number kept in pageIndex. A replace happens on first open,
 * pull-down, login change and after clearing; an append happens on pull-up. A separate type-info
 * request fills in the title. The login listener is added in onCreate and removed in onDestroy,
 * and async callbacks check the destroyed flag so they skip view work once the screen is gone.
 */
package com.velrodor.message.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import lib.sdk.message.adapter.MessageListAdapter;
import lib.sdk.message.util.MessageUriParser;
import lib.sdk.message.util.UserHelper;
import lib.sdk.message.LoginManager;
import lib.sdk.message.ResIdMessage;
import lib.sdk.message.ResLayoutMessage;
import lib.sdk.message.ResStringMessage;
import lib.sdk.service.message.LoginStatusListener;
import lib.sdk.service.message.MessageApi;
import lib.sdk.service.message.MessageCallback;
import lib.sdk.service.message.MessageResponse;
import lib.sdk.service.message.model.MessageItem;
import lib.sdk.service.message.model.MessageType;

import com.zalronor.securities.common.router.AppRouter;
import com.zalronor.securities.base.view.UPHKEmptyView;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshBase;
import com.velrodor.base.ui.pulltorefresh.UPPullToRefreshRecyclerView;
import com.velrodor.base.ui.widget.ConfirmDialog;

import java.util.List;

/**
 * 消息列表界面
 *
 */
public class MessageListActivity extends MessageBaseActivity implements View.OnClickListener, UPPullToRefreshBase.OnRefreshListener,
        AdapterView.OnItemClickListener {
    private UPPullToRefreshRecyclerView listView;
    private MessageListAdapter adapter;
    private ProgressBar progressBar;
    private TextView titleView;

    /**
     * Kept so the same instance can be removed later; null means no listener is registered.
     */
    private LoginStatusListener loginListener;

    /**
     * -1 means no type was parsed from the Intent, and loadMessages then issues no request.
     */
    private int typeId = -1;
    private String typeCode;
    private int pageSize = 10;
    /**
     * Zero-based index of the last page requested: pull-down and reloads reset it to 0, and
     * pull-up pre-increments it.
     */
    private int pageIndex = 0;
    /**
     * Set in onDestroy so responses that arrive afterwards return before touching adapter or
     * views.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayoutMessage.up_message_list_activity);
        // Must run before initFromIntent, because that may start a load whose callback uses
        // adapter, listView, progressBar and titleView.
        initViews();
        // 初始化参数
        initFromIntent();
        // 登录监听
        registerLoginListener();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        unregisterLoginListener();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResIdMessage.up_message_iv_back) {
            finish();
        } else if (v.getId() == ResIdMessage.up_message_tv_clear_all) {
            showClearConfirmDialog();
        }
    }

    @Override
    public void onPullUpToRefresh(UPPullToRefreshBase refreshView) {
        // Pre-increment: with pageIndex 0 the first pull-up requests page 1 as an append (type 1),
        // and a failed response can roll it back.
        loadMessages(1, ++pageIndex, pageSize);
    }

    @Override
    public void onPullDownToRefresh(UPPullToRefreshBase refreshView) {
        // Reset before requesting so the replace-load is page 0 and later pull-ups continue from
        // page 1.
        pageIndex = 0;
        loadMessages(0, pageIndex, pageSize);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageItem item = adapter.getItem(position);
        if (item != null) {
            if (!TextUtils.isEmpty(item.url)) {
                AppRouter.openUrl(this, item.url);
            }
            // Only category 1 items with a positive id report the click, independently of any URL
            // opened above. The explicit package limits the service Intent to this app.
            if (item.category == 1 && item.id > 0) {
                Intent intent = new Intent("com.velrodor.message.android.ACTION_MSG_CLICK");
                intent.setPackage(getPackageName());
                intent.putExtra("id", item.id);
                startService(intent);
            }
        }
    }

    /**
     * 初始化ui
     */
    private void initViews() {
        findViewById(ResIdMessage.up_message_iv_back).setOnClickListener(this);
        titleView = (TextView) findViewById(ResIdMessage.up_message_tv_title);
        TextView clearAll = (TextView) findViewById(ResIdMessage.up_message_tv_clear_all);
        listView = (UPPullToRefreshRecyclerView) findViewById(ResIdMessage.up_message_list_view);
        progressBar = (ProgressBar) findViewById(ResIdMessage.up_message_progress_bar);
        UPHKEmptyView emptyView = (UPHKEmptyView) findViewById(ResIdMessage.up_message_empty_view);

        clearAll.setOnClickListener(this);

        // Starts with pull-down only; loadMessages switches to BOTH once a replace-load leaves
        // data in the adapter, so pull-up is not offered over an empty list.
        listView.setMode(UPPullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(this);

        listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(this);
        listView.getRefreshableView().setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        listView.setEmptyView(emptyView);

        adapter.setEmptyViews(emptyView, clearAll);
    }

    private void initFromIntent() {
        // With no data URI, or one MessageUriParser cannot turn into a type, typeId stays -1: no
        // list is requested and the layout's title stays.
        Uri data = (getIntent() == null ? null : getIntent().getData());
        if (data != null) {
            MessageType type = MessageUriParser.parse(data);
            if (type != null) {
                // 获取类型标题
                MessageApi.requestTypeInfo(context, UserHelper.getUserId(context), type.typeId, type.typeCode, new MessageCallback() {
                    @Override
                    public void onResponse(MessageResponse response) {
                        if (destroyed) {
                            return;
                        }
                        if (response != null && !TextUtils.isEmpty(response.title)) {
                            titleView.setText(response.title);
                        }
                    }
                });
                // These must be set before loadMessages, which reads them; the title request above
                // takes its values from type directly.
                typeId = type.typeId;
                typeCode = type.typeCode;
                loadMessages(0, pageIndex, pageSize);
            }
        }
    }

    private void registerLoginListener() {
        // Prevents adding a second listener if called again.
        if (loginListener == null) {
            loginListener = new LoginStatusListener() {
                @Override
                public void onStatusChanged(int status) {
                    // Progress is shown only when a type is known, since only then does
                    // loadMessages make a request whose callback hides it again.
                    if (typeId != -1) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    pageIndex = 0;
                    loadMessages(0, pageIndex, pageSize);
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

    /**
     * type 0 replaces the list and any other value appends; page and size go straight into the
     * request.
     */
    private void loadMessages(final int type, final int page, final int size) {
        if (typeId != -1) {
            MessageApi.requestMessageList(context, UserHelper.getUserId(context),
                    typeId, typeCode, page, size, new MessageCallback() {
                        @Override
                        public void onResponse(MessageResponse response) {
                            if (destroyed) {
                                return;
                            }
                            // A null response counts as failure. For an append whose page still
                            // equals pageIndex, pageIndex falls back: page 2 fails, pageIndex
                            // becomes 1, and the next pull-up asks for page 2 again. A pull-down
                            // in between changes pageIndex, so no rollback happens; a failed
                            // replace leaves the list as it was.
                            if (response != null) {
                                List<MessageItem> messages = response.messages;
                                if (type == 0) {
                                    adapter.setData(messages);
                                    if (adapter.getDataCount() > 0) {
                                        // 开启上拉加载
                                        listView.setMode(UPPullToRefreshBase.Mode.BOTH);
                                    }
                                } else {
                                    // An empty page keeps the list and does not roll pageIndex
                                    // back, so the next pull-up requests the following page.
                                    if (messages == null || messages.isEmpty()) {
                                        // 无更多消息
                                        showToast(ResStringMessage.up_message_no_more_data);
                                    } else {
                                        adapter.appendData(messages);
                                    }
                                }
                            } else if (type != 0 && pageIndex == page) {
                                // 加载失败，页码回退以便下次重新请求该页
                                pageIndex = page - 1;
                            }
                            // Reached for every response, null included, so the refresh header and
                            // progress bar are always cleared.
                            listView.onRefreshComplete();
                            progressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void showClearConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage(getString(ResStringMessage.up_message_clear_confirm_text));
        dialog.setNegativeButton(getString(ResStringMessage.up_message_cancel), null);
        dialog.setPositiveButton(getString(ResStringMessage.up_message_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the clear call the list is reloaded from page 0 as a replace, and
                // pageIndex is reset so later pull-ups start at page 1.
                MessageApi.clearMessages(context, UserHelper.getUserId(context), typeId, typeCode);
                pageIndex = 0;
                loadMessages(0, pageIndex, pageSize);
            }
        });
        // The negative button has no listener, so cancelling changes nothing.
        dialog.show();
    }
}
