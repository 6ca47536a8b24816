/*
 * Screen for renaming a device. It takes a DeviceAliasInfo from the launching intent, prefills its
 * alias, and enables the confirm button only for a non-empty name that differs from the original.
 * It sends the change through the inherited userManager; on success it sets RESULT_OK and closes,
 * and on failure it shows the error and stays open.
 */
package com.zalronor.securities.user.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalronor.securities.account.R;
import com.zalronor.securities.account.data.model.DeviceAliasInfo;
import com.zalronor.securities.account.util.ErrorMessages;
import com.zalronor.securities.core.callback.ActionCallback;
import com.zalronor.securities.core.callback.ActionResult;

/**
 * 修改设备别名.
 */
public class UPHKModifyDeviceAliasActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private Button confirmButton;
    private EditText deviceNameInput;
    private ImageView clearIcon;
    /**
     * Alias at launch; an edit equal to it keeps the confirm button disabled.
     */
    private String originalName;
    private DeviceAliasInfo aliasInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_modify_device_alias);
        initViews();
    }

    private void initViews() {
        TextView tvTitle = findViewById(R.id.action_title);

        tvTitle.setText(getString(R.string.modify_device_name));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);

        deviceNameInput = findViewById(R.id.edit_device_name);
        confirmButton = findViewById(R.id.btn_ok);
        clearIcon = findViewById(R.id.img_clear);
        clearIcon.setOnClickListener(this);

        // Requires the launching intent to carry the DeviceAliasInfo under the key "data".
        aliasInfo = getIntent().getParcelableExtra("data");
        originalName = aliasInfo.alias;

        if (!TextUtils.isEmpty(originalName)) {
            deviceNameInput.setText(originalName);
            deviceNameInput.setSelection(deviceNameInput.length());
        }

        // The watcher is added after the prefill, so the setText call above does not run
        // afterTextChanged.
        deviceNameInput.addTextChangedListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For an original name of "Pad": empty text disables the button and hides the clear icon,
        // "Pad" disables the button, and "Pad2" enables it.
        confirmButton.setEnabled(!TextUtils.isEmpty(s) && !s.toString().equals(originalName));
        clearIcon.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // The text is captured before the call, so edits made while the request runs don't
            // change what is sent.
            final String val = deviceNameInput.getText().toString();
            showLoading();
            userManager.modifyDeviceAlias(aliasInfo.deviceId, val, new ActionCallback() {
                @Override
                public void onResult(ActionResult actionResult) {
                    // Loading is hidden first, on both success and failure.
                    hideLoading();
                    if (actionResult.isSuccess()) {
                        showToast(getString(R.string.modify_user_info_success));
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        showToast(ErrorMessages.getErrorMessage(UPHKModifyDeviceAliasActivity.this, actionResult.getCode(), actionResult.getMessage()));
                    }
                }
            });
        } else if (v.getId() == R.id.img_clear) {
            // Clearing the field fires afterTextChanged, which disables the button and hides this
            // icon.
            deviceNameInput.setText(null);
        }
    }
}
