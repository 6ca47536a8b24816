/*
 * Shows the deposit banks for one currency and card region, keeps the chosen bank and passes it on
 * to the finish screen. onCreate reads the region flag and currency from the intent, then builds
 * either the Hong Kong list alone or the mainland list plus a separate Alipay row. Both list
 * builders preselect the bank name saved in SettingStore, fall back to the first entry, and store
 * the result in mBank. List taps, the Alipay row and the next-step button all read or replace
 * mBank, which goNextActivity sends on as a Parcelable.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.adapter.DepositBankAdapter;
import com.zalronor.securities.trade.model.TradeInfo;
import com.zalronor.securities.trade.view.UPHKListView;

import java.util.ArrayList;
import java.util.List;

public class UPHKDepositChooseBankActivity extends UPHKTradeBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Points at the most recent instance; set in onCreate and cleared in onDestroy.
     */
    public static UPHKDepositChooseBankActivity sIntance = null;
    /**
     * Static, so every instance sees the value from the latest onCreate; the codes 0, 1 and 2 come
     * from the currency screen.
     */
    private static short CURRENCY = -1;
    private UPHKListView mListView;
    private DepositBankAdapter mAdapter;
    private TextView mBankTypeTv;
    /**
     * Bank that the next step sends on, set by the list builders, by list taps and by the Alipay
     * row.
     */
    private TradeInfo mBank = null;
    private boolean isHKBank = false;

    private LinearLayout mAlipayLayout;
    private CheckBox mAlipayCheckBox;
    private TextView mAlipayNameTv;
    private TextView mAlipayLabelTv;
    private TextView mAlipayFeeTv;
    private TextView mAlipayTimeTv;
    private TradeInfo mAliBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(TradeResources.LayoutRes.up_hk_activity_deposit_choose_bank);

        sIntance = this;

        isHKBank = getIntent().getBooleanExtra("is_hk_bank", false);
        // -1 means no currency extra arrived, and no fee branch below matches it, so the fee and
        // money-type texts stay empty.
        CURRENCY = getIntent().getShortExtra("deposit_currency", (short)-1);

        // initView must run first, because initBankList uses the adapter and the Alipay layout
        // that it creates or finds.
        initView();
        initBankList();
    }

    @Override
    protected void onDestroy() {
        // Clears the static only while it still points here, so destroying an older instance
        // leaves a newer one's reference intact.
        if (sIntance == this)
            sIntance = null;
        super.onDestroy();
    }

    private void initView() {
        mAlipayLayout = (LinearLayout)findViewById(TradeResources.IdRes.alipy_layout);
        mAlipayCheckBox = (CheckBox)findViewById(TradeResources.IdRes.bank_checkbox);
        mAlipayNameTv = (TextView)findViewById(TradeResources.IdRes.bank_name);
        mAlipayLabelTv = (TextView)findViewById(TradeResources.IdRes.bank_label);
        mAlipayFeeTv = (TextView)findViewById(TradeResources.IdRes.bank_fee);
        mAlipayTimeTv = (TextView)findViewById(TradeResources.IdRes.bank_to_time);

        mBankTypeTv = (TextView) findViewById(TradeResources.IdRes.bank_type);
        mListView = (UPHKListView) findViewById(TradeResources.IdRes.hk_bank_listview);

        mBankTypeTv.setText(isHKBank ? getString(TradeResources.StringRes.deposit_hk_bank) :
                getString(TradeResources.StringRes.deposit_mainland_bank));

        findViewById(TradeResources.IdRes.bank_item_layout).setOnClickListener(this);
        findViewById(TradeResources.IdRes.next_step).setOnClickListener(this);
        mListView.setOnItemClickListener(this);

        // Starts empty and is filled by initBankList through setData.
        mAdapter = new DepositBankAdapter(new ArrayList<TradeInfo>());
        mListView.setAdapter(mAdapter);
    }

    private void initBankList() {
        List<TradeInfo> bankList = new ArrayList<>();
        if (isHKBank) {
            mAlipayLayout.setVisibility(View.GONE);
            mAdapter.setData(initHKBankList(bankList));
        } else {
            mAlipayLayout.setVisibility(View.VISIBLE);
            mAdapter.setData(initMainLandBankList(bankList));
            // mAliBank is built only on this path, so the Alipay row's TradeInfo exists only for
            // mainland cards.
            initAlipayView();
        }
    }

    private List<TradeInfo> initHKBankList(List<TradeInfo> bankList) {
        String[] hkBanks;
        // Currency 2 uses its own bank list, and every other code uses the default one.
        if (CURRENCY == 2)
            hkBanks = getResources().getStringArray(TradeResources.ArrayRes.hk_bank_list_by_dollar);
        else
            hkBanks = getResources().getStringArray(TradeResources.ArrayRes.hk_bank_list);

        // 币种：2 美元，0 港币，1 人民币
        String moneyType = "";
        if (CURRENCY == 2)
            moneyType = getString(TradeResources.StringRes.money_type_dollar_name);
        else if (CURRENCY == 0)
            moneyType = getString(TradeResources.StringRes.money_type_hkd_name);
        else if (CURRENCY == 1)
            moneyType = getString(TradeResources.StringRes.money_type_rmb_name);
        // Defaults to the first bank, so with nothing saved the first entry ends up selected.
        String saveBankName = SettingStore.getInstance(this).getString("hk_bank_name",
                hkBanks[0]);
        for (int it = 0; it < hkBanks.length; it++) {
            TradeInfo bank = new TradeInfo();
            bank.first = hkBanks[it];
            if (hkBanks[it].equals(getString(TradeResources.StringRes.deposit_merchant_hk_bank)))
                bank.second = getString(TradeResources.StringRes.deposit_faster);
            // The "other bank" entry shows a referral note and its own arrival text instead of a
            // zero fee; with currency 0, every other bank shows the fee label, then "0", then the
            // HKD name.
            if (hkBanks[it].equals(getString(TradeResources.StringRes.deposit_other_bank))) {
                bank.third = getString(TradeResources.StringRes.deposit_refer_bank);
                bank.fourth = getString(TradeResources.StringRes.deposit_hk_other_to_account);
            } else {
                bank.third = getString(TradeResources.StringRes.deposit_fee) + "0" + moneyType;
                bank.fourth = getString(TradeResources.StringRes.deposit_hk_to_account);
            }
            // Row 0 is enabled up front, and a later row matching the saved name switches it off
            // and takes over; with the saved name at index 2 the rows end up disabled, disabled,
            // enabled, and mBank points at row 2.
            if (it == 0)
                bank.enabled = true;
            if (hkBanks[it].equals(saveBankName)) {
                // When the match is row 0 itself, the list is still empty here, so nothing is
                // disabled.
                if (!bankList.isEmpty() && bankList.size() > 0)
                    bankList.get(0).enabled = false;
                bank.enabled = true;
                mBank = bank;
            }
            bankList.add(bank);
        }
        // Reached only when the saved name matches no entry, which leaves the already-enabled row
        // 0 as the choice.
        if (mBank == null)
            mBank = bankList.get(0);

        return bankList;
    }

    private List<TradeInfo> initMainLandBankList(List<TradeInfo> bankList) {
        String fee = "";
        // Currency 2 shows a fixed 5-45 dollar range, 0 shows a stored fee text, and 1 shows
        // nothing after the fee label.
        if (CURRENCY == 2)
            fee = "5-45" + getString(TradeResources.StringRes.money_type_dollar_name);
        else if (CURRENCY == 0)
            fee = getString(TradeResources.StringRes.deposit_mainland_fee);
        String[] mainlandBanks = getResources().getStringArray(TradeResources.ArrayRes.mainland_bank_list);
        String saveBankName = SettingStore.getInstance(this).getString("main_bank_name",
                mainlandBanks[0]);
        for (int it = 0; it < mainlandBanks.length; it++) {
            TradeInfo bank = new TradeInfo();
            bank.first = mainlandBanks[it];
            // All mainland banks share the same fee and arrival texts, and only the merchant bank
            // gets the faster label.
            bank.third = getString(TradeResources.StringRes.deposit_fee) + fee;
            bank.fourth = getString(TradeResources.StringRes.deposit_mainland_to_account);
            if (mainlandBanks[it].equals(getString(TradeResources.StringRes.deposit_merchant_bank)))
                bank.second = getString(TradeResources.StringRes.deposit_to_account_faster);
            if (it == 0) bank.enabled = true;
            if (mainlandBanks[it].equals(saveBankName)) {
                if (!bankList.isEmpty() && bankList.size() > 0)
                    bankList.get(0).enabled = false;
                bank.enabled = true;
                mBank = bank;
            }
            bankList.add(bank);
        }
        if (mBank == null)
            mBank = bankList.get(0);

        return bankList;
    }

    private void initAlipayView() {
        TradeInfo alipay = initAlipay();
        mAlipayNameTv.setText(alipay.first);
        mAlipayLabelTv.setText(alipay.second);
        mAlipayFeeTv.setText(alipay.third);
        mAlipayTimeTv.setText(alipay.fourth);
    }

    private TradeInfo initAlipay() {
        // Built once per instance and reused, so cancelChecked selects the same object that the
        // Alipay row displays.
        if (mAliBank == null) {
            String fee = "";
            if (CURRENCY == 2)
                fee = "5-45" + getString(TradeResources.StringRes.money_type_dollar_name);
            else if (CURRENCY == 0)
                fee = getString(TradeResources.StringRes.deposit_mainland_fee);
            mAliBank = new TradeInfo();
            mAliBank.first = getString(TradeResources.StringRes.deposit_alipay_remit);
            mAliBank.second = getString(TradeResources.StringRes.deposit_driblet_faster);
            mAliBank.third = getString(TradeResources.StringRes.deposit_fee) + fee;
            mAliBank.fourth = getString(TradeResources.StringRes.deposit_mainland_to_account);
        }
        return mAliBank;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == TradeResources.IdRes.next_step) {
            goNextActivity();
        } else if (v.getId() == TradeResources.IdRes.bank_item_layout) {
            cancelChecked();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (null != mAdapter) {
            mAdapter.setSelectedPosition(position);
            // Unchecks Alipay so that only one choice appears selected at a time.
            mAlipayCheckBox.setChecked(false);
            mBank = mAdapter.getBank(position);
        }
    }

    private void goNextActivity() {
        if (mBank == null)
            showToast(getString(TradeResources.StringRes.deposit_choose_bank));
        else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("deposit_bank", mBank);

            Intent intent = new Intent(this, UPHKDepositFinishActivity.class);
            // Lets the receiving side unparcel TradeInfo with this app's class loader.
            intent.setExtrasClassLoader(getClassLoader());
            intent.putExtra("is_hk_bank", isHKBank);
            // CURRENCY is a short, so the next screen can read it back with getShortExtra.
            intent.putExtra("deposit_currency", CURRENCY);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    private void cancelChecked() {
        if (null != mAdapter) {
            // -1 clears the list highlight while the Alipay checkbox becomes the selection.
            mAdapter.setSelectedPosition(-1);
            mAlipayCheckBox.setChecked(true);
            // mAliBank is set only on the mainland path; while it is null, goNextActivity shows
            // the choose-bank toast instead of moving on.
            mBank = mAliBank;
        }
    }
}
