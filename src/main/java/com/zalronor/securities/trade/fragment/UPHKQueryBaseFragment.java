/*
 * Base for trade query screens: it reads a fragment type from the arguments and runs an optional
 * start/end date selector. setupView must run first, and showDateSelector(true) then fills a
 * default seven-day range and wires the two date rows. A tap goes through onClick and
 * showDatePickerDialog, which stores a start/end key in the DatePicker tag. onDateSet reads that
 * key back, checks the picked range, commits it and calls onQueryDateScopeChanged for the
 * subclass.
 */
package com.zalronor.securities.trade.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.util.TradeLog;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.model.CalendarDate;
import com.zalronor.securities.trade.util.DateUtils;
import com.zalronor.securities.trade.util.TradeUtils;
import com.velrodor.hk.trade.UPHKTradeManager;

public abstract class UPHKQueryBaseFragment extends UPHKTradeBaseFragment implements
        DatePickerDialog.OnDateSetListener, View.OnClickListener {
    private static final String TAG = UPHKQueryBaseFragment.class.getSimpleName();

    public static final int QUERY_DEFAULT_NUMBER = 20;
    /**
     * Stored as the DatePicker tag so onDateSet can tell which end of the range was picked.
     */
    public static final int HISTORY_SCOPE_START_KEY = 0;
    public static final int HISTORY_SCOPE_END_KEY = 1;
    private static final int DEFAULT_HISTORY_SCOPE = 6;

    private TextView mStartDateView;
    private TextView mEndDateView;
    private LinearLayout mDateLayout;
    private LinearLayout mTopSeparatorView;
    private LinearLayout mStartDateLayout;
    private LinearLayout mEndDateLayout;

    private CalendarDate mStartDate;
    private CalendarDate mEndDate;
    /**
     * Type 1004 always gets a default range that ends today, and it skips the intraday end-date
     * check in onDateSet.
     */
    protected int mFragmentType;
    /**
     * Created in onCreate with the fragment's context. Subclasses can use it from then on.
     */
    protected UPHKTradeManager mTradeManager = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTradeManager = new UPHKTradeManager(getContext());
    }

    public void setupView(View view, int defaultType) {
        Bundle argument = getArguments();
        if (argument != null) {
            // Without arguments or without fragment_type, defaultType is applied.
            mFragmentType = argument.getInt("fragment_type", defaultType);
        } else {
            mFragmentType = defaultType;
        }

        mDateLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.date_selector);
        mTopSeparatorView = (LinearLayout) view.findViewById(TradeResources.IdRes.layout_top_separator);
        mStartDateLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.layout_start_date);
        mEndDateLayout = (LinearLayout) view.findViewById(TradeResources.IdRes.layout_end_date);
        mStartDateView = (TextView) mDateLayout.findViewById(TradeResources.IdRes.text_start_date);
        mEndDateView = (TextView) mDateLayout.findViewById(TradeResources.IdRes.text_end_date);
    }

    public void showTopSeparatorView(boolean show) {
        // Before setupView has run, this and showDateSelector do nothing.
        if (mTopSeparatorView != null) {
            mTopSeparatorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showDateSelector(boolean visible) {
        if (mDateLayout != null) {
            if (visible) {
                mDateLayout.setVisibility(View.VISIBLE);
                initDateScope();
            } else {
                mDateLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initDateScope() {
        if (mStartDateView == null || mEndDateView == null) {
            return;
        }
        // Before market close, and for any type but 1004, the range ends yesterday. Otherwise it
        // ends today. Both defaults span seven days, within the one-month limit.
        if (!TradeUtils.isAfterMarketClose() && mFragmentType != 1004) {
            // 默认结束日期是前一天，开始日期是前七天
            mEndDateView.setText(DateUtils.getDateDaysAgo(1));
            mStartDateView.setText(DateUtils.getDateDaysAgo(7));
        } else {
            // 默认结束日期是今天，开始日期是前六天
            mEndDateView.setText(DateUtils.getToday());
            mStartDateView.setText(DateUtils.getDateDaysAgo(6));
        }
        // The fields are parsed back from the shown text, so the stored dates and the labels
        // agree.
        mStartDate = DateUtils.parseDate(mStartDateView.getText().toString());
        mEndDate = DateUtils.parseDate(mEndDateView.getText().toString());

        // The rows become clickable only here, so showDatePickerDialog always gets dates that
        // initDateScope has already set.
        mStartDateLayout.setOnClickListener(this);
        mEndDateLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == TradeResources.IdRes.layout_start_date) {
            showDatePickerDialog(mStartDate, HISTORY_SCOPE_START_KEY);
        } else if (id == TradeResources.IdRes.layout_end_date) {
            showDatePickerDialog(mEndDate, HISTORY_SCOPE_END_KEY);
        }
    }

    private void showDatePickerDialog(CalendarDate date, int key) {
        // 月份是从0开始的
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, date.year, date.month, date.day);
        DatePicker datePicker = dialog.getDatePicker();
        // Tagging the picker lets this one fragment serve as the listener for both ends.
        datePicker.setTag(key);
        dialog.show();
    }

    public CalendarDate getStartDate() {
        return mStartDate;
    }

    public CalendarDate getEndDate() {
        return mEndDate;
    }

    /**
     * @NOTE 查询页面时间选择改变时请重写该方法实现查询操作
     */
    public void onQueryDateScopeChanged() {
        // 子类实现
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // The tag is unboxed from the Integer set in showDatePickerDialog.
        int tag = (int) view.getTag();
        CalendarDate date = new CalendarDate(year, month, day);
        // Candidates are worked on as copies, so a rejected pick leaves mStartDate and mEndDate
        // unchanged.
        CalendarDate startDate = mStartDate;
        CalendarDate endDate = mEndDate;
        if (tag == HISTORY_SCOPE_START_KEY) {
            // A start equal to the end is allowed; only a later one is rejected.
            if (date.compareTo(mEndDate) > 0) { // 开始时间不可以大于结束时间
                showToast(getContext().getResources().getString(TradeResources.StringRes.picker_date_error_msg));
                TradeLog.error(TAG, "Start date should not bigger than end date!");
                return;
            } else {
                startDate = date;
            }
        } else {
            if (date.compareTo(mStartDate) < 0) {   // 结束时间不可以小于开始时间
                showToast(getContext().getResources().getString(TradeResources.StringRes.picker_date_error_msg));
                TradeLog.error(TAG, "End date should not smaller than start date!");
                return;
            } else if (date.compareTo(DateUtils.getTodayDate()) > 0) {
                showToast(getContext().getResources().getString(TradeResources.StringRes.picker_date_bigger_than_today_error_msg));
                TradeLog.error(TAG, "End date should not bigger than today!");
                return;
            } else {
                endDate = date;
            }

        }
        // 时间范围不可以超过一个月
        if ((endDate.year - startDate.year) * 12 * 100 + endDate.month * 100 + endDate.day
                - (startDate.month * 100 + startDate.day) >= 101) {
            showToast(getContext().getResources().getString(TradeResources.StringRes.picker_date_scope_err_msg));
            TradeLog.error(TAG, "Date scope should not bigger then one month!");
            return;
        }

        // 盘中结束时间必须比当前小
        if (mFragmentType != 1004 &&
                !TradeUtils.isAfterMarketClose() && date.compareTo(DateUtils.getTodayDate()) != -1) {
            showToast(getContext().getResources().getString(TradeResources.StringRes.picker_date_need_less_today_err_msg));
            TradeLog.error(TAG, "End date needs to be less than the current tranding day !");
            return;
        }

        // Committed only after every check has passed, then the labels are refreshed and the
        // subclass is notified.
        mStartDate = startDate;
        mEndDate = endDate;
        mStartDateView.setText(DateUtils.formatDate(mStartDate));
        mEndDateView.setText(DateUtils.formatDate(mEndDate));
        onQueryDateScopeChanged();
    }
}
