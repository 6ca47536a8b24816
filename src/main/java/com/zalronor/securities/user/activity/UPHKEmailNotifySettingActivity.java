/*
 * Shows one switch per email notification type and saves each change to the server for the
 * logged-in account. Three resource arrays drive it: the display names, the value for each row,
 * and the full value list. initSettings turns the full value list into a map that defaults every
 * value to true. loadData merges the server's settings over those defaults, and the adapter builds
 * its rows from the map. Each toggle updates the map, sends the whole map, and flips the entry
 * back if the save fails.
 */
package com.zalronor.securities.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.view.switchbutton.SwitchButton;
import com.zalronor.securities.user.UserResources;
import com.zalronor.securities.user.sdk.UserManager;

import java.util.HashMap;
import java.util.Map;

public class UPHKEmailNotifySettingActivity extends UPHKUserBaseActivity {
    private ListView mEmailNotifySettingList;
    private EmailNotifyAdapter mAdapter;
    /**
     * This private field hides the inherited mUserManager, so every call in this class uses the
     * instance created in initView.
     */
    private UserManager mUserManager;
    /**
     * The value-to-on/off map read by getView and sent in full on each toggle; initSettings
     * replaces it before first use.
     */
    private Map<Integer, Boolean> mCurrSettings = new HashMap<Integer, Boolean>();
    private String[] mEmailNotifyTypes;
    /**
     * Row values are indexed by list position, so this array needs at least as many entries as
     * mEmailNotifyTypes.
     */
    private int[] mEmailNotifyValues;
    private int[] mEmailNotifyAllValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(UserResources.LayoutResources.up_hk_activity_email_setting);
        initView();
    }

    private void initView() {
        setupActionBar();
        mUserManager = new UserManager(this);
        // Without a cached session, the screen closes before the arrays and the adapter are set
        // up.
        if (!mUserManager.hasCachedSession()) {
            finish();
            return;
        }
        mEmailNotifyTypes = getResources().getStringArray(UserResources.ArrayResources.email_settings);
        mEmailNotifyValues = getResources().getIntArray(UserResources.ArrayResources.email_settings_value);
        mEmailNotifyAllValues = getResources().getIntArray(UserResources.ArrayResources.email_settings_value_all);
        initSettings();

        mEmailNotifySettingList = (ListView) findViewById(UserResources.IdResources.email_setting_list);
        mAdapter = new EmailNotifyAdapter(UPHKEmailNotifySettingActivity.this);
        mEmailNotifySettingList.setAdapter(mAdapter);
        loadData();

    }

    private void loadData() {
        // The query runs only when the login result has an account; otherwise the list keeps the
        // all-true defaults.
        if (mUserManager.getLoginResult() != null && !TextUtils.isEmpty(mUserManager.getLoginResult().account)) {
            startLoading();
            mUserManager.queryEmailNotifySettings(mUserManager.getLoginResult().account, new DataCallback<Map<Integer, Boolean>>() {
                @Override
                public void onData(DataResult<Map<Integer, Boolean>> result) {
                    stopLoading();
                    if (result.isEmpty()) {
                        if (result.getData() != null) {
                            // putAll overwrites only the keys the server returned, so any value it
                            // leaves out keeps the default true.
                            mCurrSettings.putAll(result.getData());
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Shows the error text, followed by ":" and the server message when there
                        // is one.
                        showToast(getString(UserResources.StringResources.get_email_notify_setting_error) +
                                (TextUtils.isEmpty(result.getMessage()) ? "" : (":" + result.getMessage())));
                    }
                }
            });

        }
    }

    private void initSettings() {
        mCurrSettings = new HashMap<Integer, Boolean>();
        for (int value : mEmailNotifyAllValues) {
            mCurrSettings.put(value, true);
        }
    }

    private void setupActionBar() {
        findViewById(UserResources.IdResources.action_back).setVisibility(View.VISIBLE);
        String title = getString(UserResources.StringResources.email_notify_setting_title);
        TextView mTitle = (TextView) findViewById(UserResources.IdResources.action_title);
        mTitle.setText(title);
    }

    class EmailNotifyAdapter extends BaseAdapter {

        private LayoutInflater inflater;


        public EmailNotifyAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }


        @Override
        public int getCount() {
            // The row count comes from the names array, and each row's value is read from
            // mEmailNotifyValues at the same position.
            return mEmailNotifyTypes.length;
        }

        @Override
        public Object getItem(int position) {
            return getTypeName(position);
        }


        public String getTypeName(int position) {
            return mEmailNotifyTypes[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is not reused, so each switch
            // starts with no listener attached.
            final View newView = inflater.inflate(UserResources.LayoutResources.
                    up_hk_layout_list_item_email_notify, null);
            final TextView titleView = (TextView) newView.findViewById(UserResources.
                    IdResources.list_item_title);

            final SwitchButton checkBox = (SwitchButton) newView.findViewById(UserResources.IdResources.list_item_checkbox);
            checkBox.setTag(mEmailNotifyValues[position]);
            titleView.setText(mEmailNotifyTypes[position]);
            // A value missing from the map shows as off. The state is set before the listener is
            // attached, so restoring it does not trigger a save.
            if (mCurrSettings.containsKey(mEmailNotifyValues[position])
                    && mCurrSettings.get(mEmailNotifyValues[position])) {
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                }
            } else {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                }
            }


            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    // The value comes from the tag set above rather than from the position.
                    final int value = (Integer) buttonView.getTag();
                    mCurrSettings.put(value, isChecked);
                    startLoading();
                    // Every toggle sends the whole map for the account, not just the entry that
                    // changed.
                    mUserManager.setEmailNotifySettings(mUserManager.getLoginResult().account, mCurrSettings, new ResultCallback() {
                        @Override
                        public void onResult(Result result) {
                            stopLoading();
                            if (!result.isEmpty()) {
                                showToast(getString(UserResources.StringResources.set_email_notify_setting_error) +
                                        (TextUtils.isEmpty(result.getMessage()) ? "" : (":" + result.getMessage())));
                                // 设置失败时恢复原来的开关状态
                                mCurrSettings.put(value, !isChecked);
                                // Rebuilding the rows puts the switch back in step with the
                                // reverted map. The new rows get their state before their
                                // listeners, so this sends no save.
                                notifyDataSetChanged();

                            }
                        }
                    });

                }
            });

            return newView;
        }
    }
}
