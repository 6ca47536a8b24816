/*
 * Shows a static screen titled "开户流程及须知" with one image loaded from a drawable resource.
 */
package com.zalronor.securities.trade.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import baselib.ui.image.ImageLoader;

import com.zalronor.securities.tradecommon.DrawableRes;
import com.zalronor.securities.tradecommon.IdRes;
import com.zalronor.securities.tradecommon.LayoutRes;

public class UPHKVeloCourseActivity extends BaseSimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews, which looks views up by id.
        setContentView(LayoutRes.up_hk_activity_velo_course);

        initViews();
    }


    private void initViews(){
        TextView title = findViewById(IdRes.deposit_action_title);
        title.setText("开户流程及须知");
        ImageView bg = findViewById(IdRes.img);
        ImageLoader.load(this,DrawableRes.up_hk_velo_course).into(bg);
    }
}
