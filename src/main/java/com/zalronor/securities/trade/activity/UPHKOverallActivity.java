/*
 * Fills the window content with a new UPHKOverMainFragment and shows no title bar.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.zalronor.securities.trade.fragment.UPHKOverMainFragment;

/**
 * 交易总览界面，加载UPHKOverMainFragment
 *
 */
public class UPHKOverallActivity extends UPHKTradeBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment overViewFragment = new UPHKOverMainFragment();

        ft.replace(android.R.id.content, overViewFragment);
        // Allowing state loss keeps the commit from throwing if the activity state has already
        // been saved.
        ft.commitAllowingStateLoss();
    }

}
