/*
 * Lets the user pick a country or area from a list and returns its phone area code to the caller.
 * Two string arrays from resources are read in parallel: row i shows entry i of the country array
 * beside entry i of the code array. A tap on row i puts code i into the result intent under
 * KEY_PHONE_AREA_CODE, sets RESULT_OK and finishes. A caller that started this activity for a
 * result then gets the code in onActivityResult.
 */
package com.zalronor.securities.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zalronor.securities.base.R;

public class UPHKPhoneCodeSelectActivity extends UPHKBaseActivity {
    /**
     * Extra key under which the caller reads the chosen code from the result intent.
     */
    public static final String KEY_PHONE_AREA_CODE = "phone_area_code";
    private String[] mCountries;
    private String[] mCountryPhoneCodes;
    private ListView mCountryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because the platform rejects window feature requests
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_phone_code_select);
        initView();
    }

    private void initView() {
        setupActionBar();
        mCountries = getResources().getStringArray(R.array.support_country);
        // Indexed by the same position as mCountries. Both arrays must stay in the same order, and
        // this one must be at least as long, or a row or a tap would index past its end.
        mCountryPhoneCodes = getResources().getStringArray(R.array.area_phone_code);
        mCountryList = (ListView) findViewById(R.id.country_list);
        mCountryList.setAdapter(new CountryAdapter(this));
        mCountryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String phoneCode = mCountryPhoneCodes[position];
                Intent intent = new Intent();
                intent.putExtra(KEY_PHONE_AREA_CODE, phoneCode);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void setupActionBar() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        String title = getString(R.string.select_country_area);
        TextView titleView = (TextView) findViewById(R.id.action_title);
        titleView.setText(title);
    }

    class CountryAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public CountryAdapter(Context context) {
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // The row count comes from the country array alone.
            return mCountries.length;
        }

        @Override
        public Object getItem(int position) {
            return mCountries[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so each row
            // pays a full inflation.
            View view = inflater.inflate(R.layout.up_hk_layout_list_item_phone_code_select, null);
            TextView title = (TextView) view.findViewById(R.id.list_item_title);
            TextView detail = (TextView) view.findViewById(R.id.list_item_detail);
            title.setText(mCountries[position]);
            detail.setText(mCountryPhoneCodes[position]);
            return view;
        }
    }
}
