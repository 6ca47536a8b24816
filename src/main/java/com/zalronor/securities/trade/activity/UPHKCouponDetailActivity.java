/*
 * Shows one CouponInfo passed as the "info" parcelable extra, fills the text views from it and
 * styles the screen by its status string. An empty status, "3" or "4" gives a grey, disabled
 * coupon with a status stamp. Any other status gives red values and an enabled button that claims
 * the coupon when the status is "0" and uses it otherwise. Claiming and using both go ahead only
 * for couponType "5"; other types get a toast. Claiming opens a dialog chosen by receiveMode, and
 * a triangle toggle shows or hides the description.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lib.sdk.trade.api.model.coupon.CouponInfo;

import com.zalronor.securities.base.view.CommonDialog;
import com.zalronor.securities.module.DrawableRes;
import com.zalronor.securities.module.IdRes;
import com.zalronor.securities.module.LayoutRes;
import com.zalronor.securities.module.StringRes;
import com.zalronor.securities.module.adapter.CouponListAdapter;
import com.zalronor.securities.module.databinding.ActivityCouponDetailBinding;
import com.zalronor.securities.trade.view.TradeConfirmDialog;

public class UPHKCouponDetailActivity extends BaseBindingActivity<ActivityCouponDetailBinding> {

    private void bindCouponInfo() {

        TextView title = findViewById(IdRes.deposit_action_title);
        // This setText overload takes a string resource id and shows that resource's text.
        title.setText(StringRes.reward_center);

        final CouponInfo coupon = getIntent().getParcelableExtra("info");
        // Without an "info" extra nothing is bound: the views keep their layout defaults and the
        // button gets no listener.
        if (coupon != null) {
            binding.descriptionText.setText(coupon.description);
            binding.useScopeText.setText(coupon.useScope);
            binding.useConditionText.setText(coupon.useCondition);
            binding.validPeriodText.setText(coupon.validPeriod);
            binding.nameText.setText(coupon.couponName);
            // The remark row is hidden for a null or empty remark; the text is still set below, so
            // the row's content stays in step with the coupon.
            if (TextUtils.isEmpty(coupon.remark)) {
                binding.remarkLayout.setVisibility(View.GONE);
            } else {
                binding.remarkLayout.setVisibility(View.VISIBLE);
            }
            binding.remarkText.setText(coupon.remark);
            binding.unitText.setText(coupon.unit);
            if (TextUtils.isEmpty(coupon.extraInfo)) {
                binding.extraLayout.setVisibility(View.GONE);
            } else {
                binding.extraLayout.setVisibility(View.VISIBLE);
            }

            binding.extraText.setText(coupon.extraInfo);
            binding.valueText.setText(CouponListAdapter.formatValue(coupon.value));

            // TextUtils.isEmpty is true for null as well, so a coupon with no status takes the
            // inactive branch.
            if (TextUtils.isEmpty(coupon.status) || TextUtils.equals(coupon.status, "3") || TextUtils.equals(coupon.status, "4")) {

                binding.actionButton.setEnabled(false);
                binding.statusImage.setVisibility(View.VISIBLE);

                binding.titleImage.setImageResource(DrawableRes.up_hk_coupon_detail_title_used);

                binding.unitText.setTextColor(0xFF909090);
                binding.valueText.setTextColor(0xFF909090);

                // An empty status matches neither check, so the button keeps its layout text and
                // the stamp shows whatever image the layout gives it.
                if (TextUtils.equals(coupon.status, "4")) {

                    binding.actionButton.setText("已失效");
                    binding.statusImage.setImageResource(DrawableRes.up_hk_icon_detail_coupon_outtime);
                } else if (TextUtils.equals(coupon.status, "3")) {

                    binding.actionButton.setText("已使用");
                    binding.statusImage.setImageResource(DrawableRes.up_hk_icon_detail_coupon_used);
                }

            } else {

                binding.unitText.setTextColor(0xFFFE3B44);
                binding.valueText.setTextColor(0xFFFE3B44);

                binding.titleImage.setImageResource(DrawableRes.up_hk_coupon_detail_title);

                binding.actionButton.setEnabled(true);
                binding.statusImage.setVisibility(View.GONE);

                // Only "0" is treated as claimable; every other active status, such as "1", gets
                // the use button.
                if (TextUtils.equals(coupon.status, "0")) {

                    binding.actionButton.setText("立即领取");
                    binding.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showCouponAction(coupon);
                        }
                    });

                } else {

                    binding.actionButton.setText("立即使用");
                    binding.actionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The use action opens the IPO center only for couponType "5"; every
                            // other type just shows the toast.
                            if (!TextUtils.equals(coupon.couponType, "5")) {

                                Toast.makeText(UPHKCouponDetailActivity.this, "请升级App到最新版本", Toast.LENGTH_SHORT).show();
                            } else {
                                startActivity(new Intent(UPHKCouponDetailActivity.this, UPHKIPOCenterActivity.class));

                            }
                        }
                    });
                }

            }

            // setCompoundDrawables draws with each drawable's existing bounds, so the bounds are
            // set here to the minimum width and height first.
            final Drawable triangleDown = getResources().getDrawable(DrawableRes.up_hk_icon_trigle_down);
            triangleDown.setBounds(0, 0, triangleDown.getMinimumWidth(), triangleDown.getMinimumHeight());
            final Drawable triangleUp = getResources().getDrawable(DrawableRes.up_hk_icon_trigle_up);
            triangleUp.setBounds(0, 0, triangleUp.getMinimumWidth(), triangleUp.getMinimumHeight());

            binding.descriptionToggle.setOnClickListener(view -> {
                // Both values are read before the visibility changes: a shown description is
                // hidden and gets the down triangle, and a hidden one is shown and gets the up
                // triangle.
                int v = binding.descriptionLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                Drawable up = binding.descriptionLayout.getVisibility() == View.VISIBLE ? triangleDown : triangleUp;
                binding.descriptionToggle.setCompoundDrawables(null, null, up, null);
                binding.descriptionLayout.setVisibility(v);
                binding.descriptionText.setVisibility(v);
            });

        }
    }


    /**
     * The couponType check repeats the one on the use button. receiveMode "1" shows a one-button
     * notice with receiveTip, "0" shows a confirm dialog whose positive button opens the deposit
     * currency chooser, and any other mode does nothing.
     */
    private void showCouponAction(CouponInfo coupon) {
        if (!TextUtils.equals(coupon.couponType, "5")) {

            Toast.makeText(UPHKCouponDetailActivity.this, "请升级App到最新版本", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.equals(coupon.receiveMode, "1")) {


            CommonDialog dialog = new CommonDialog(this);
            // Both dialogs follow the same order: init, then content and buttons, then
            // setupLayout, then show.
            dialog.init();
            dialog.setMessage(coupon.receiveTip);
            dialog.setPositiveButton("好的", null);
            // With cancel turned off, back presses and outside taps do not close the notice.
            dialog.setCancelable(false);
            dialog.setupLayout();
            dialog.show();


        } else if (TextUtils.equals(coupon.receiveMode, "0")) {

            TradeConfirmDialog tradeConfirmDialog = new TradeConfirmDialog(UPHKCouponDetailActivity.this);
            tradeConfirmDialog.init();
            tradeConfirmDialog.setTitle(coupon.dialogTitle);
            tradeConfirmDialog.setMessage(coupon.dialogContent);

            tradeConfirmDialog.setPositiveButton("入金", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(UPHKCouponDetailActivity.this, UPHKDepositChooseCurrencyActivity.class));
                }
            });
            tradeConfirmDialog.setNegativeButton("取消", null);
            tradeConfirmDialog.setCancelable(false);
            tradeConfirmDialog.setupLayout();
            tradeConfirmDialog.show();
        }
    }


    @Override
    protected int getLayoutResId() {
        return LayoutRes.up_hk_activity_coupon_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindCouponInfo();
    }

}
