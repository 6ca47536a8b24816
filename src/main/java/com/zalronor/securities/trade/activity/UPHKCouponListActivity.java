/*
 * Lists the coupons passed in the "couponList" extra and either returns the one tapped to the
 * caller or opens it for viewing. Callers launch it through startForResult, or through start,
 * which always turns choose mode on, with request code 1001. In choose mode a tap ends the screen
 * with RESULT_OK and the coupon under "data". Otherwise a tap opens UPHKCouponDetailActivity for
 * status "0" or "1" only.
 */
package com.zalronor.securities.trade.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.sdk.trade.api.model.coupon.CouponInfo;

import com.zalronor.securities.module.IdRes;
import com.zalronor.securities.module.LayoutRes;
import com.zalronor.securities.module.StringRes;
import com.zalronor.securities.module.adapter.CouponListAdapter;
import com.zalronor.securities.module.databinding.ActivityCouponListBinding;

import java.util.ArrayList;
import java.util.List;

public class UPHKCouponListActivity extends BaseBindingActivity<ActivityCouponListBinding> implements CouponListAdapter.OnCouponItemListener {

    private CouponListAdapter adapter;
    private List<CouponInfo> couponList;
    private boolean forChoose;

    /**
     * Same as startForResult with forChoose true, so this entry point always returns a pick.
     */
    public static void start(Activity activity, ArrayList<CouponInfo> couponList) {

        startForResult(activity, couponList, true);
    }

    private void initView() {

        TextView title = findViewById(IdRes.deposit_action_title);
        title.setText(StringRes.reward_center);

        adapter = new CouponListAdapter(this);
        adapter.setOnItemClickListener(this);
        // If the extra is absent this is null, and it goes to the adapter as it is.
        couponList = getIntent().getParcelableArrayListExtra("couponList");
        // Defaults to false, so an intent built without this extra opens the list for viewing.
        forChoose = getIntent().getBooleanExtra("forChoose", false);


        RecyclerView list = binding.recyclerView;

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        adapter.setData(couponList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.up_hk_activity_coupon_list;
    }
    /**
     * In viewing mode this opens the IPO center whatever coupon was picked.
     */
    @Override
    public void onCouponSelected(CouponInfo coupon) {
        if (forChoose) {
            setResult(RESULT_OK, new Intent().putExtra("data", coupon));
            finish();
            return;
        }
        openActivity(UPHKIPOCenterActivity.class);
    }

    /**
     * 列表点击事件
     */
    @Override
    public void onItemClick(CouponInfo coupon) {
        if (forChoose) {
            setResult(RESULT_OK, new Intent().putExtra("data", coupon));
            finish();
        } else {
            // Any status other than "1" or "0" ignores the tap. The coupon goes under "info", the
            // key UPHKCouponDetailActivity reads.
            if (TextUtils.equals(coupon.status, "1") || TextUtils.equals(coupon.status, "0")) {
                Intent intent = new Intent(this, UPHKCouponDetailActivity.class);
                intent.putExtra("info", coupon);
                startActivity(intent);
            }
        }
    }

    public static void startForResult(Activity activity, ArrayList<CouponInfo> couponList, boolean forChoose) {
        Intent intent = new Intent(activity, UPHKCouponListActivity.class);
        intent.putParcelableArrayListExtra("couponList", couponList);
        intent.putExtra("forChoose", forChoose);
        // The caller's onActivityResult must match request code 1001 to receive the chosen coupon.
        activity.startActivityForResult(intent, 1001);
    }
}
