/*
 * Shows deposit-history totals of remitted and applied amounts in three currencies, one row per
 * currency. The host calls setData with a DepositHistoryData whose two maps are keyed by currency
 * code 0, 1 or 2. The same codes pick which row shows, and hkdMode picks which of the two amounts
 * in each row stays visible. initView must run before setData or onClick, since both use the views
 * it looks up. When all currencies are shown, only the HKD row starts visible, and the arrow
 * toggles the other two rows while isExpand tracks that state.
 */
package com.zalronor.securities.trade.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.fragment.UPHKBaseFragment;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.util.NumberUtils;
import com.velrodor.hk.trade.model.DepositHistoryData;

import java.util.Map;

public class UPHKDepositHisTotalFragment extends UPHKBaseFragment implements View.OnClickListener {


    /**
     * Arrow that toggles the dollar and RMB rows; it is visible only when setData is asked for all
     * currencies.
     */
    private ImageView mExpandIv;

    private LinearLayout mHkdLayout;
    private LinearLayout mDollarLayout;
    private LinearLayout mRmbLayout;

    private TextView mHkdRemitTv;
    private TextView mHkdApplyTv;

    private TextView mDollarRemitTv;
    private TextView mDollarApplyTv;

    private TextView mRmbRemitTv;
    private TextView mRmbApplyTv;

    /**
     * True while the dollar and RMB rows are opened through the arrow. setData resets it to false
     * when all currencies are shown, so the next tap expands.
     */
    private boolean isExpand = false;

    @Override
    public int getFragmentLayoutId() {
        return TradeResources.LayoutRes.up_hk_fragment_deposit_his_total;
    }

    @Override
    public void initView(View view) {

        mHkdLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.hkd_layout);
        mDollarLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.dollar_layout);
        mRmbLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.rmb_layout);

        mHkdRemitTv = (TextView) view.findViewById(TradeResources.IdRes.hkd_remit);
        mHkdApplyTv = (TextView) view.findViewById(TradeResources.IdRes.hkd_apply);

        mDollarRemitTv = (TextView) view.findViewById(TradeResources.IdRes.dollar_remit);
        mDollarApplyTv = (TextView) view.findViewById(TradeResources.IdRes.dollar_apply);

        mRmbRemitTv = (TextView) view.findViewById(TradeResources.IdRes.rmb_remit);
        mRmbApplyTv = (TextView) view.findViewById(TradeResources.IdRes.rmb_apply);

        // Only the arrow gets this fragment as click listener, and onClick ignores any other view.
        mExpandIv = (ImageView) view.findViewById(TradeResources.IdRes.expand_arrow);
        mExpandIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mExpandIv) {
            // The top arrow marks the collapsed state and the bottom arrow the expanded one. The
            // HKD row is not touched here, so it stays visible either way.
            if (isExpand) {
                isExpand = false;
                mDollarLayout.setVisibility(View.GONE);
                mRmbLayout.setVisibility(View.GONE);
                mExpandIv.setImageResource(TradeResources.DrawableRes2.up_hk_deposit_top_arrow);
            } else {
                isExpand = true;
                mDollarLayout.setVisibility(View.VISIBLE);
                mRmbLayout.setVisibility(View.VISIBLE);
                mExpandIv.setImageResource(TradeResources.DrawableRes2.up_hk_deposit_bottom_arrow);
            }
        }
    }

    /**
     * isDeposit uses the same codes as the map keys, with -1 for all currencies. hkdMode 0 shows
     * both amounts, 1 only the remitted one and 2 only the applied one. Other values of either
     * argument leave the matching visibilities as they were. Both maps must be non-null, since
     * isEmpty is called on them.
     */
    public void setData(DepositHistoryData depositHistoryData, int hkdMode, short isDeposit) {
        // A currency missing from a map keeps 0 here and is still shown, as a formatted zero.
        double hkdRemitAmount = 0;
        double rmbRemitAmount = 0;
        double dollarRemitAmount = 0;

        Map<Short, Double> remitAmountMap = depositHistoryData.mTotalRemit;
        Map<Short, Double> applyAmountMap = depositHistoryData.mTotalApply;

        double hkdApplyAmount = 0;
        double rmbApplyAmount = 0;
        double dollarApplyAmount = 0;

        if (!remitAmountMap.isEmpty()) {

            // Key 0 is HKD, 1 is RMB and 2 is dollar, matching the currency names appended to each
            // text below.
            if (remitAmountMap.containsKey((short) 0)) {
                hkdRemitAmount = remitAmountMap.get((short) 0);
            }
            if (remitAmountMap.containsKey((short) 1)) {
                rmbRemitAmount = remitAmountMap.get((short) 1);
            }
            if (remitAmountMap.containsKey((short) 2)) {
                dollarRemitAmount = remitAmountMap.get((short) 2);
            }
        }

        if (!applyAmountMap.isEmpty()) {

            if (applyAmountMap.containsKey((short) 0)) {
                hkdApplyAmount = applyAmountMap.get((short) 0);
            }
            if (applyAmountMap.containsKey((short) 1)) {
                rmbApplyAmount = applyAmountMap.get((short) 1);
            }
            if (applyAmountMap.containsKey((short) 2)) {
                dollarApplyAmount = applyAmountMap.get((short) 2);
            }
        }

        // Text is set only while the fragment is attached, since getString and getContext need a
        // host. The visibility changes below still run, so the views from initView must already
        // exist.
        if (isAdded()) {

            // The formatted amount fills the format argument of the remit string, and the currency
            // name is appended after it. For example, 1500.0 under key 0 ends up in the HKD remit
            // text.
            mHkdRemitTv.setText(getString(TradeResources.StringRes.deposit_total_remit, NumberUtils.formatAmount(hkdRemitAmount, getContext())) + getString(TradeResources.StringRes.money_type_hkd_name));
            mRmbRemitTv.setText(getString(TradeResources.StringRes.deposit_total_remit, NumberUtils.formatAmount(rmbRemitAmount, getContext())) + getString(TradeResources.StringRes.money_type_rmb_name));
            mDollarRemitTv.setText(getString(TradeResources.StringRes.deposit_total_remit, NumberUtils.formatAmount(dollarRemitAmount, getContext())) + getString(TradeResources.StringRes.money_type_dollar_name));

            mHkdApplyTv.setText(getString(TradeResources.StringRes.deposit_total_apply, NumberUtils.formatAmount(hkdApplyAmount, getContext())) + getString(TradeResources.StringRes.money_type_hkd_name));
            mRmbApplyTv.setText(getString(TradeResources.StringRes.deposit_total_apply, NumberUtils.formatAmount(rmbApplyAmount, getContext())) + getString(TradeResources.StringRes.money_type_rmb_name));
            mDollarApplyTv.setText(getString(TradeResources.StringRes.deposit_total_apply, NumberUtils.formatAmount(dollarApplyAmount, getContext())) + getString(TradeResources.StringRes.money_type_dollar_name));
        }

        if (isDeposit == -1) { //全部

            // Starts collapsed: only the HKD row shows, and the arrow is reset to its top image so
            // the toggle state matches the screen.
            isExpand = false;
            mExpandIv.setImageResource(TradeResources.DrawableRes2.up_hk_deposit_top_arrow);
            mExpandIv.setVisibility(View.VISIBLE);
            mHkdLayout.setVisibility(View.VISIBLE);
            mDollarLayout.setVisibility(View.GONE);
            mRmbLayout.setVisibility(View.GONE);
        } else if (isDeposit == 0) { //港币

            // With one currency chosen, the arrow is hidden and only that currency's row shows, so
            // isExpand is left unchanged.
            mExpandIv.setVisibility(View.GONE);
            mHkdLayout.setVisibility(View.VISIBLE);
            mDollarLayout.setVisibility(View.GONE);
            mRmbLayout.setVisibility(View.GONE);

        } else if (isDeposit == 2) { //美金

            mExpandIv.setVisibility(View.GONE);
            mHkdLayout.setVisibility(View.GONE);
            mDollarLayout.setVisibility(View.VISIBLE);
            mRmbLayout.setVisibility(View.GONE);
        } else if (isDeposit == 1) {  //人民币
            mExpandIv.setVisibility(View.GONE);
            mHkdLayout.setVisibility(View.GONE);
            mDollarLayout.setVisibility(View.GONE);
            mRmbLayout.setVisibility(View.VISIBLE);
        }

        if (hkdMode == 0) {

            mHkdRemitTv.setVisibility(View.VISIBLE);
            mHkdApplyTv.setVisibility(View.VISIBLE);

            mRmbRemitTv.setVisibility(View.VISIBLE);
            mRmbApplyTv.setVisibility(View.VISIBLE);

            mDollarRemitTv.setVisibility(View.VISIBLE);
            mDollarApplyTv.setVisibility(View.VISIBLE);
        } else if (hkdMode == 1) {

            mHkdRemitTv.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden text's space in the layout.
            mHkdApplyTv.setVisibility(View.INVISIBLE);

            mRmbRemitTv.setVisibility(View.VISIBLE);
            mRmbApplyTv.setVisibility(View.INVISIBLE);

            mDollarRemitTv.setVisibility(View.VISIBLE);
            mDollarApplyTv.setVisibility(View.INVISIBLE);

        } else if (hkdMode == 2) {

            mHkdRemitTv.setVisibility(View.INVISIBLE);
            mHkdApplyTv.setVisibility(View.VISIBLE);

            mRmbRemitTv.setVisibility(View.INVISIBLE);
            mRmbApplyTv.setVisibility(View.VISIBLE);

            mDollarRemitTv.setVisibility(View.INVISIBLE);
            mDollarApplyTv.setVisibility(View.VISIBLE);
        }
    }
}
