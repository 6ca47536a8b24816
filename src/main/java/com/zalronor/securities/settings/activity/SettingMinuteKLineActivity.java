/*
 * Settings screen with one switch for showing buy and sell points. onCreate sets the layout, then
 * initSwitch fills the title bar and binds the switch to KLineSettings, reading the stored value
 * once and writing every change back.
 */
package com.zalronor.securities.settings.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.base.view.switchbutton.SwitchButton;
import com.zalronor.securities.quote.setting.KLineSettings;
import com.zalronor.securities.user.activity.UserBaseActivity;

/**
 * 设置--》买卖点
 */
public class SettingMinuteKLineActivity extends UserBaseActivity {

    private SwitchButton bspointSwitch;

    private void initSwitch() {
        initTitleBar();

        bspointSwitch = (SwitchButton) findViewById(R.id.ck_show_bspoint);
        // Set before the listener is attached, so the initial state is not written back.
        bspointSwitch.setChecked(KLineSettings.isBuySellPointShown(this));
        bspointSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on each toggle, with no separate confirm step.
                KLineSettings.setBuySellPointShown(SettingMinuteKLineActivity.this, isChecked);
            }
        });
    }

    private void initTitleBar() {
        View backBtn = findViewById(R.id.action_back);
        backBtn.setVisibility(View.VISIBLE);
        String titleName = getString(R.string.settings_minute_kline);
        TextView title = (TextView) findViewById(R.id.action_title);
        title.setText(titleName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initSwitch looks up its views.
        setContentView(R.layout.up_hk_activity_minute_kline_setting);
        initSwitch();
    }
}
