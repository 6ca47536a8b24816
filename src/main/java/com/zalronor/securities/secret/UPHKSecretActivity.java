/*
 * Debug settings screen that shows the device GUID and XUA and lets a tester switch several
 * environments between test and production. It also sets a market server address, opens a typed
 * URL in the in-app web page, edits day counts and force flags for password tests, and kills the
 * process. Three toggles live both in boolean fields and in `SettingStore`: `initData` loads them,
 * each button flips its field, writes it back and calls `refreshStatus` to redraw the labels. One
 * click handler and one checked-change handler dispatch by view id or by view identity. Several of
 * the changes ask the user to kill the process before they apply.
 */
package com.zalronor.securities.secret;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zalronor.securities.R;
import com.zalronor.securities.base.password.DebugConfig;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.comm.webview.UPHKWebActivity;
import com.velrodor.sdk.market.core.MarketCache;
import com.velrodor.taf.TAFManager;

public class UPHKSecretActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private EditText guidEdit;
	private EditText xuaEdit;
	private EditText webEdit;
	private EditText hqEdit;
	private TextView wupStatusText;
	private TextView accountStatusText;
	private TextView csStatusText;
	private TextView adStatusText;
	private Switch userPassSwitch;
	private LinearLayout userPassLayout;
	private EditText userPassDaysEdit;
	private Switch forceUserPassSwitch;
	private LinearLayout tradePassLayout;
	private EditText tradePassDaysEdit;
	private Switch forceTradePassSwitch;
	private Button tradePassDaySetButton;
	private Button userPassDaySetButton;

    /**
     * Mirrors of the SettingStore keys loaded in initData; the status labels are drawn from these
     * fields, not from the store.
     */
    private boolean accountTestOpen = false;
    private boolean onlineCsTest = false;
    private boolean adTest = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.up_hk_activity_secret);
		((TextView)findViewById(R.id.action_title)).setText("彩蛋");
		findViewById(R.id.action_back).setVisibility(View.VISIBLE);

		guidEdit = findViewById(R.id.guid);
		xuaEdit = findViewById(R.id.xua);
		wupStatusText = findViewById(R.id.tv1);
		accountStatusText = findViewById(R.id.tv2);
		csStatusText = findViewById(R.id.tv3);
		adStatusText = findViewById(R.id.tv4);
		webEdit = findViewById(R.id.web_edit);
		hqEdit = findViewById(R.id.hq_edit);
		userPassSwitch = findViewById(R.id.open_user_pass_test);
		userPassLayout = findViewById(R.id.layout_user_pass_test);
		userPassDaysEdit = findViewById(R.id.et_user_pass_days);
		forceUserPassSwitch = findViewById(R.id.force_user_psss);
		tradePassLayout = findViewById(R.id.layout_trade_pass_test);
		tradePassDaysEdit = findViewById(R.id.et_trade_pass_days);
		forceTradePassSwitch = findViewById(R.id.force_trade_psss);
		tradePassDaySetButton = findViewById(R.id.btn_trade_pass_day_set);
		userPassDaySetButton = findViewById(R.id.btn_user_pass_day_set);
		userPassSwitch.setOnCheckedChangeListener(this);
		tradePassDaySetButton.setOnClickListener(this);
		userPassDaySetButton.setOnClickListener(this);
		forceUserPassSwitch.setOnCheckedChangeListener(this);
		forceTradePassSwitch.setOnCheckedChangeListener(this);
		findViewById(R.id.btn1).setOnClickListener(this);
		findViewById(R.id.btn2).setOnClickListener(this);
		findViewById(R.id.btn3).setOnClickListener(this);
		findViewById(R.id.btn4).setOnClickListener(this);
		findViewById(R.id.hq_set_btn).setOnClickListener(this);
		findViewById(R.id.web_open).setOnClickListener(this);
		findViewById(R.id.kill_process).setOnClickListener(this);

		// This runs after the listeners are attached, so a setChecked call in refreshUserPassViews
		// that changes a switch also runs onCheckedChanged, which writes that same value back to
		// SettingStore.
		initData();
	}

	private void initData() {
		guidEdit.setText(TAFManager.getGUIDString(this));
		xuaEdit.setText(TAFManager.getXUA(this));

        accountTestOpen = SettingStore.getInstance(this).getBoolean("key_test_open_account", false);
        onlineCsTest = SettingStore.getInstance(this).getBoolean("key_test_online_cs", false);
        adTest = SettingStore.getInstance(this).getBoolean("key_test_ad", false);

		// A null address is shown as a disconnected label instead of a URL.
		String url = MarketCache.getServerAddress(UPHKSecretActivity.this);
		hqEdit.setText(url == null ? "连接断开" : url);
		refreshStatus();
	}

	private void refreshStatus() {
		// Each label appends one of two words, the first when the flag is true; the WUP flag is
		// queried live from TAFManager instead of a field.
		wupStatusText.setText("WUP -> " + (TAFManager.isTestEnv(this) ? "测试" : "生产"));
        accountStatusText.setText("开户 -> " + (accountTestOpen ? "测试" : "生产"));
        csStatusText.setText("客服 -> " + (onlineCsTest ? "测试" : "生产"));
        adStatusText.setText("广告 -> " + (adTest ? "测试" : "生产"));
		refreshUserPassViews();
	}

	private void refreshUserPassViews() {
		// Day fields and force switches are filled only when open; when closed, both layouts are
		// hidden and the fields keep their earlier text.
		boolean open = DebugConfig.isDebugPassword(this);
		userPassSwitch.setChecked(open);
		tradePassLayout.setVisibility(open ? View.VISIBLE : View.GONE);
		userPassLayout.setVisibility(open ? View.VISIBLE : View.GONE);
		if (open) {
			userPassDaysEdit.setText(String.valueOf(DebugConfig.getUserPassDays(this)));
			tradePassDaysEdit.setText(String.valueOf(DebugConfig.getTradePassDays(this)));
			forceUserPassSwitch.setChecked(DebugConfig.isForceUserPass(this));
			forceTradePassSwitch.setChecked(DebugConfig.isForceTradePass(this));
		}
	}

	public void onBackClick(View view) {
		onBackPressed();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Finishes the screen, asks the system to kill this package's background processes, then
		// kills its own pid; nothing after killProcess runs.
		if (id == R.id.kill_process) {
			finish();
			ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
			am.killBackgroundProcesses(getPackageName());
			android.os.Process.killProcess(android.os.Process.myPid());
		} else if (id == R.id.web_open) {
			// Only emptiness is checked; any other text is passed unchanged under the "url" extra.
			String url = webEdit.getText().toString();
			if (TextUtils.isEmpty(url)) {
				Toast.makeText(this, "web: 请输入测试网址！", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(UPHKSecretActivity.this, UPHKWebActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		} else if (id == R.id.btn1) {
			// The flip is applied at once, but the toast tells the user a process kill is needed
			// before it takes effect.
			TAFManager.setTestEnv(this, !TAFManager.isTestEnv(this));
			Toast.makeText(UPHKSecretActivity.this, "点击顶部的杀死进程完成切换", Toast.LENGTH_SHORT).show();
			refreshStatus();
		} else if (id == R.id.btn2) {
            // Flip, persist, redraw: a second tap restores the earlier value in both the field and
            // the store.
            accountTestOpen = !accountTestOpen;
            SettingStore.getInstance(this).putBoolean("key_test_open_account", accountTestOpen);
			refreshStatus();
		} else if (id == R.id.btn3) {
            onlineCsTest = !onlineCsTest;
            SettingStore.getInstance(this).putBoolean("key_test_online_cs", onlineCsTest);
			refreshStatus();
		} else if (id == R.id.btn4) {
            adTest = !adTest;
            SettingStore.getInstance(this).putBoolean("key_test_ad", adTest);
			refreshStatus();
		} else if (id == R.id.hq_set_btn) {
			String url = hqEdit.getText().toString();
			// The return value of setDebugAddress picks success or failure; a successful empty
			// input is reported as clearing the test address.
			if (MarketCache.setDebugAddress(this, url)) {
				if (TextUtils.isEmpty(url)) {
					Toast.makeText(UPHKSecretActivity.this, "清除测试主站成功，请杀死进程！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(UPHKSecretActivity.this, "设定成功，请杀死进程！", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(UPHKSecretActivity.this, "设定失败，请检查输入格式！", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.btn_user_pass_day_set) {
			// Empty input is ignored silently. "7a" or a value beyond Integer.MAX_VALUE throws
			// NumberFormatException and shows the failure toast, while "-3" parses and is stored.
			// No toast confirms success.
			if (!TextUtils.isEmpty(userPassDaysEdit.getText().toString())) {
				try {
					SettingStore.getInstance(this).putInt("KEY_TEST_USER_PASS_DAYS", Integer.parseInt(userPassDaysEdit.getText().toString()));
				} catch (NumberFormatException e) {
					Toast.makeText(UPHKSecretActivity.this, "设定失败，请检查输入格式！", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (id == R.id.btn_trade_pass_day_set) {
			// Same parsing rules as the user-password days, stored under the trade key.
			if (!TextUtils.isEmpty(tradePassDaysEdit.getText().toString())) {
				try {
					SettingStore.getInstance(this).putInt("KEY_TEST_TRADE_PASS_DAYS", Integer.parseInt(tradePassDaysEdit.getText().toString()));
				} catch (NumberFormatException e) {
					Toast.makeText(UPHKSecretActivity.this, "设定失败，请检查输入格式！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the master switch redraws; turning it off hides both password layouts. The force
		// switches only persist their state.
		if (buttonView == userPassSwitch) {
			SettingStore.getInstance(this).putBoolean("KEY_TEST_DEBUG_PASSWORD", isChecked);
			refreshUserPassViews();
		} else if (buttonView == forceTradePassSwitch) {
			SettingStore.getInstance(this).putBoolean("KEY_TEST_FORCE_TRADE_PASS", isChecked);
		} else if (buttonView == forceUserPassSwitch) {
			SettingStore.getInstance(this).putBoolean("KEY_TEST_FORCE_USER_PASS", isChecked);
		}
	}
}
