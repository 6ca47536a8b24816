/*
 * Lists the trade query entries from a string array resource. Tapping an entry opens
 * UPHKQueryActivity with that entry's title, a type code derived from its row, and the market type
 * this fragment got in its arguments.
 */
package com.zalronor.securities.trade.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.activity.UPHKQueryActivity;
import com.zalronor.securities.trade.adapter.QueryListAdapter;

/**
 * 交易查询列表Fragment
 */

public class UPHKQueryFragment extends UPHKTradeBaseFragment implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private QueryListAdapter mAdapter;
    private String[] mQueryArray;
    private String mMarketType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null without arguments and is then forwarded as null.
            mMarketType = bundle.getString("market_type");
        }
    }

    @Override
    public void initView(View view) {
        mListView = (ListView) view.findViewById(TradeResources.IdRes.list_trade_query);
    }

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_fragment_query;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQueryArray = getResources().getStringArray(TradeResources.ArrayRes.query_list_array);
        mAdapter = new QueryListAdapter(getActivity(), mQueryArray);
        mListView.setAdapter(mAdapter);
        mListView.setItemsCanFocus(true);
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks at positions beyond the string array are ignored.
        if (position < mQueryArray.length) {
            Intent intent = new Intent(getActivity(), UPHKQueryActivity.class);
            intent.putExtra("fragment_title", mQueryArray[position]);
            // Row index plus 1000, so the fifth row gives 1004. The extra uses the same key name
            // that UPHKQueryBaseFragment.setupView reads from its arguments.
            intent.putExtra("fragment_type", position + 1000);
            intent.putExtra("market_type", mMarketType);
            getActivity().startActivity(intent);
        }
    }
}
