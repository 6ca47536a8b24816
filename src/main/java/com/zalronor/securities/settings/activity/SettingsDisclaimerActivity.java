/*
 * Shows the disclaimer screen, setting its layout, its title text and a visible back button; the
 * disclaimer content comes from the layout itself.
 */
package com.zalronor.securities.settings.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.activity.UPHKBaseActivity;

/**
 * 设置模块-免责声明活动
 */

public class SettingsDisclaimerActivity extends UPHKBaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_hk_activity_disclaimer);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.action_title)).setText(getString(R.string.settings_disclaimer));
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
    }
}
