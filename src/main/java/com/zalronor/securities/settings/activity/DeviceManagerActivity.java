/*
 * Shows the account's device list together with the signed-in phone number in masked form.
 * onCreate builds the presenter before initViews, because initViews reads user info and starts the
 * first device load through it. Tapping a device opens the alias editor, and a RESULT_OK return
 * reloads the list; a long press asks for confirmation and then deletes. The title edit button
 * toggles the adapter's edit mode, which blocks the alias editor. The activity registers with the
 * event bus while alive and closes itself on certain force-offline reasons.
 */
package com.zalronor.securities.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.activity.BaseActivity;
import com.zalronor.securities.common.net.ActionCallback;
import com.zalronor.securities.common.net.ActionResult;
import com.zalronor.securities.common.net.DataCallback;
import com.zalronor.securities.common.net.DataResult;
import com.zalronor.securities.common.util.UserIdProvider;
import com.zalronor.securities.manage.adapter.DeviceListAdapter;
import com.zalronor.securities.account.device.AccountPresenter;
import com.zalronor.securities.account.device.model.DeviceAliasInfo;
import com.zalronor.securities.account.error.ErrorMessages;
import com.zalronor.securities.event.EventBus;
import com.zalronor.securities.trade.view.ConfirmDialog;
import com.zalronor.securities.user.activity.UPHKModifyDeviceAliasActivity;
import com.zalronor.securities.user.activity.UPHKModifyUserPhoneActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号保护
 */
public class DeviceManagerActivity extends BaseActivity
        implements View.OnClickListener, DeviceListAdapter.OnDeviceActionListener, EventBus.EventListener {

    /**
     * Supplies user info, the device list and deletion; must exist before initViews runs.
     */
    private AccountPresenter deviceRepository;

    private TextView editButton;
    private TextView accountProtectText;

    private DeviceListAdapter deviceAdapter;
    /**
     * At most one dialog is kept; each new confirmation replaces it.
     */
    private ConfirmDialog confirmDialog;

    /**
     * Also called from onDestroy so a dialog still showing is closed with the activity.
     */
    private void dismissConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.action_title);
        title.setText(getString(R.string.settings_device_manager));

        View backBtn = findViewById(R.id.action_back);
        backBtn.setVisibility(View.VISIBLE);

        // Same view as editButton below; its click listener is attached there.
        View modifyBtn = findViewById(R.id.action_edit);
        modifyBtn.setVisibility(View.VISIBLE);

        deviceAdapter = new DeviceListAdapter(this);
        deviceAdapter.setOnDeviceActionListener(this);

        // RecyclerView
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_device_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(deviceAdapter);

        editButton = (TextView) findViewById(R.id.action_edit);
        editButton.setOnClickListener(this);
        accountProtectText = (TextView) findViewById(R.id.tv_account_protect_description);

        String phone = deviceRepository.getUserInfo().phone;
        // Any exception here leaves phone as it stood at that point and the text is still shown.
        try {
            // Example: "8613812345678" loses the "86" to become "13812345678", and the regex then
            // keeps the first three and last four digits, giving "138****5678"; a number that does
            // not match is left unchanged.
            if (phone.startsWith("86")) {
                phone = phone.substring(2);
            }

            String encrypt = phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            phone = encrypt;
        } catch (Exception e) {
        }

        accountProtectText.setText(Html.fromHtml("当前登录手机号码：" + phone + "<strong><font color=#657084> 修改</font></strong>"));
        // The whole description is clickable and opens the phone-number change screen.
        accountProtectText.setOnClickListener(this);
        loadDevices();
    }

    /**
     * On success a null body clears the list; on failure the message is toasted and the current
     * list stays.
     */
    private void loadDevices() {
        deviceRepository.loadDeviceList(new DataCallback<List<DeviceAliasInfo>>() {
            @Override
            public void onResult(DataResult<List<DeviceAliasInfo>> result) {
                if (result.isSuccess()) {
                    if (result.getData() != null) {
                        deviceAdapter.setData(sortWithSelfFirst(result.getData()));
                    } else {
                        deviceAdapter.setData(new ArrayList<DeviceAliasInfo>());
                    }
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used in onItemClick, so only a confirmed alias edit reloads.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            loadDevices();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.action_edit) {
            deviceAdapter.setEditMode(!deviceAdapter.isEditMode());
            if (deviceAdapter.isEditMode()) {
                editButton.setText("完成");
            } else {
                editButton.setText("编辑");
            }
        } else if (v.getId() == R.id.tv_account_protect_description) {
            launchActivity(UPHKModifyUserPhoneActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_security_account_protect);
        // Must precede initViews, which calls getUserInfo and loadDevices on it.
        deviceRepository = new AccountPresenter(this);
        initViews();
        // Paired with the unregister in onDestroy.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissConfirmDialog();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onItemLongClick(DeviceAliasInfo data, int position) {
        showDeleteConfirm(data);
    }

    @Override
    public void onForceOffline(int reason) {
        // Only reason codes 2, 32 and 128 close the screen; others are ignored.
        if (reason == 2 || reason == 32 || reason == 128) {
            finish();
        }
    }

    @Override
    public void onItemClick(DeviceAliasInfo data, int position) {
        if (deviceAdapter.isEditMode()) { // 编辑模式不跳转到修改名字
            return;
        }

        Intent intent = new Intent(this, UPHKModifyDeviceAliasActivity.class);
        intent.putExtra("data", data);
        startActivityForResult(intent, 1001);
    }

    // /////////////////////////////////////////////////////////////////////////////////////
    //
    // 显示确定删除对话框
    //
    // /////////////////////////////////////////////////////////////////////////////////////
    private void showDeleteConfirm(final DeviceAliasInfo deviceInfo) {
        // Closes any earlier confirmation before a new one is built.
        dismissConfirmDialog();

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setContentLayout(R.layout.up_hk_layout_call_dialog);
        dialog.hideTitle();
        dialog.setMessage("确定要将“" + deviceInfo.alias + "”从常用设备中删除？");
        dialog.setConfirmText("确定");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Deletion is keyed by the device's userId; on success the list is fetched again
                // rather than the row being removed locally.
                deviceRepository.deleteDevice(deviceInfo.userId, new ActionCallback() {
                    @Override
                    public void onResult(ActionResult result) {
                        hideLoading();
                        if (result.isSuccess()) {
                            loadDevices();
                        } else {
                            showToast(ErrorMessages.getErrorMessage(DeviceManagerActivity.this, result.getCode(), result.getMessage()));
                        }
                    }
                });
                // Dismissed as soon as the request starts; the loading indicator covers the wait
                // for the result.
                confirmDialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        // Assigned before show, so the listeners above, which read the field, dismiss this dialog.
        confirmDialog = dialog;
        confirmDialog.show();
        // Only the two buttons can close the dialog.
        confirmDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Entries whose userId matches the current user are inserted at index 0, others appended in
     * order. Example: [A, B(self), C] becomes [B, A, C]; with two matching entries, the later one
     * ends up first.
     */
    private List<DeviceAliasInfo> sortWithSelfFirst(List<DeviceAliasInfo> data) {
        List<DeviceAliasInfo> list = new ArrayList<DeviceAliasInfo>();
        for (DeviceAliasInfo info : data) {
            if (TextUtils.equals(UserIdProvider.getUserId(this), info.userId)) {
                list.add(0, info);
            } else {
                list.add(info);
            }
        }

        return list;
    }
}
