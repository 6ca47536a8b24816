/*
 * Lists the brokers from the broker_list string array and returns the tapped one to the caller.
 * Each array entry becomes one UPHKIntoBrokerEntity, in the same order. The adapter calls back
 * into onBrokerClick, which puts the entity into the result under "broker_entity" with RESULT_OK
 * and closes the screen; UPHKIntoFillInfoOneActivity reads that key in onActivityResult.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.UPHKIntoBrokerListAdapter;
import com.zalronor.securities.trade.model.UPHKIntoBrokerEntity;

import java.util.ArrayList;

/**
 * 转入时，选择券商界面
 */
public class UPHKIntoBrokerListActivity extends UPHKTradeBaseActivity implements UPHKIntoBrokerListAdapter.BrokerClickListener {

    private UPHKIntoBrokerListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeResources.LayoutRes.up_hk_activity_into_broker_list);
        // initView must run first because initData hands the list to mAdapter, which initView
        // creates; otherwise the null check skips the data.
        initView();
        initData();
    }

    private void initView() {
        TextView titleText = findViewById(TradeResources.IdRes.deposit_action_title);
        titleText.setText(getString(TradeResources.StringRes.into_select_broker));
        mAdapter = new UPHKIntoBrokerListAdapter();
        mAdapter.setOnBrokerClick(this);
        RecyclerView brokerListView = findViewById(TradeResources.IdRes.broker_list);
        brokerListView.setLayoutManager(new LinearLayoutManager(this));
        brokerListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        brokerListView.setAdapter(mAdapter);
    }

    private void initData() {
        String[] brokers = getResources().getStringArray(TradeResources.ArrayRes.broker_list);
        ArrayList<UPHKIntoBrokerEntity> brokerEntities = new ArrayList<>();
        for (String name : brokers) {
            brokerEntities.add(new UPHKIntoBrokerEntity(name));
        }
        if (mAdapter != null) {
            mAdapter.setData(brokerEntities);
        }
    }

    @Override
    public void onBrokerClick(UPHKIntoBrokerEntity holder) {
        // The entity travels as a Serializable, so the caller casts getSerializableExtra back to
        // UPHKIntoBrokerEntity. Backing out without a tap gives no RESULT_OK, and the caller keeps
        // its earlier choice.
        Bundle bundle = new Bundle();
        bundle.putSerializable("broker_entity", holder);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }
}
