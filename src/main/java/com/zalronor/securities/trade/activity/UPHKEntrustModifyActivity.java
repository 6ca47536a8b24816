/*
 * Hosts UPHKStockTradeFragment in order-modify mode: it passes fragment_type 11 and the order from
 * the entrust_order extra as arguments, and uses the localized page title both as the action-bar
 * text and as the fragment tag.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalronor.securities.trade.R;
import com.zalronor.securities.trade.fragment.UPHKStockTradeFragment;
import com.velrodor.hk.trade.model.OrderEntry;

/**
 * 改单界面
 *
 */
public class UPHKEntrustModifyActivity extends UPHKTradeBaseActivity {

    /**
     * Set in setupActionBar and later used as the fragment tag, so setupActionBar must run before
     * the fragment transaction.
     */
    private String mFragmentTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.up_hk_activity_entrust_modify);
        initView();
    }

    private void initView(){
        setupActionBar();
        OrderEntry order = getIntent().getParcelableExtra("entrust_order");

        UPHKStockTradeFragment fragment = new UPHKStockTradeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", 11);
        // A missing order is not put in the arguments; the fragment gets only its type.
        if (order != null) {
            bundle.putParcelable("entrust_order", order);
        }
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment left under the same tag, for example one restored by the fragment manager
        // after recreation, is removed so that only one copy sits in the container.
        Fragment oldFragment = fragmentManager.findFragmentByTag(mFragmentTitle);
        if (oldFragment != null) {
            transaction.remove(oldFragment);
        }
        transaction.add(R.id.fragment_container, fragment, mFragmentTitle);
        transaction.commit();

        // Keeps the soft keyboard hidden when the page opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private void setupActionBar() {
        findViewById(R.id.action_back).setVisibility(View.VISIBLE);
        mFragmentTitle = getString(R.string.entrust_modify);
        ((TextView)findViewById(R.id.action_title)).setText(mFragmentTitle);
    }
}
