/*
 * Shows the deposit-finish screen. onCreate reads the currency, the bank and the Hong Kong flag
 * from the launching Intent, fills the deposit type, fee and time rows, and then shows one of two
 * account panels. For a Hong Kong bank the panel holds fixed receiving-account text; otherwise it
 * holds the first sub-account returned by an asynchronous query. The extras must be read before
 * initView and initBankType run, because both read CURRENCY, isHKBank and mBank. The notify button
 * forwards the same extras to the notify activity, and this screen closes when that activity
 * returns result code 1100.
 */
package com.zalronor.securities.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.model.TradeInfo;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.SubBankAccountInfo;

import java.util.List;

/**
 * 充值完成页
 *
 */
public class UPHKDepositFinishActivity extends UPHKTradeBaseActivity implements View.OnClickListener {

	/**
	 * Passed to startActivityForResult and checked again in onActivityResult, so only the notify
	 * screen's result can close this screen.
	 */
	private static final int REQUEST_CODE_TO_NOTIFY_BEINIU = 1001;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the instance being
	 * destroyed, so a newer instance's reference is not wiped.
	 */
	public static UPHKDepositFinishActivity sIntance = null;
	private TradeInfo mBank;
	/**
	 * Currency code from the "deposit_currency" extra, or -1 when the extra is missing; -1 matches
	 * no branch below. Per setDepositTypeView, 0 selects money_type_hkd, 1 money_type_rmb and 2
	 * money_type_dollar. Being static, it is shared by every instance.
	 */
	private static short CURRENCY = -1;
	private boolean isHKBank;
	/**
	 * Built in setDepositTypeView and forwarded to the notify screen as "deposit_type"; it stays
	 * null when mBank is null.
	 */
	private String mDepsoitType;
	private LinearLayout mHkAccountInfoLayout;
	private LinearLayout mNoSubAccountLayout;
	private LinearLayout mHadSubAccountLayout;
	private RelativeLayout mMainAccountInfoLayout;
	private TextView mAccountTitleTv;
	private Button mNotifyBeiNiuBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// Must run before initView, because every findViewById there resolves against this layout.
		setContentView(TradeResources.LayoutRes.up_hk_activity_deposit_finish);
		sIntance = this;
		// These extras are read before initView, because the title, the deposit type row and the
		// bank branch all depend on them.
		CURRENCY = getIntent().getShortExtra("deposit_currency", (short) -1);
		isHKBank = getIntent().getBooleanExtra("is_hk_bank", false);
		mBank = getIntent().getParcelableExtra("deposit_bank");
		initView();
		initBankType();

	}

	private void initView() {
		mMainAccountInfoLayout = (RelativeLayout) findViewById(TradeResources.IdRes.main_acount_info_layout);
		mHkAccountInfoLayout = (LinearLayout) findViewById(TradeResources.IdRes.hk_acount_info_layout);
		mNoSubAccountLayout = (LinearLayout) findViewById(TradeResources.IdRes.no_sub_account_layout);
		mHadSubAccountLayout = (LinearLayout) findViewById(TradeResources.IdRes.had_sub_account_layout);
		mAccountTitleTv = (TextView) findViewById(TradeResources.IdRes.account_info_title);
		mNotifyBeiNiuBtn = (Button) findViewById(TradeResources.IdRes.notify_beiniu);
		mAccountTitleTv
				.setText(isHKBank ? getString(TradeResources.StringRes.deposit_hk_account)
						: getString(TradeResources.StringRes.deposit_sub_account));
		findViewById(TradeResources.IdRes.deposit_type_modify).setOnClickListener(this);
		mNotifyBeiNiuBtn.setOnClickListener(this);
		// Runs only after the button and layouts are bound and the flags are set, since it reads
		// CURRENCY, isHKBank and mBank.
		setDepositTypeView();
	}

	private void initBankType() {
		// The Hong Kong branch fills its panel synchronously from mBank; the other branch shows
		// the main-account panel and fills it when getSubAccount's callback arrives.
		if (isHKBank) {
			mHkAccountInfoLayout.setVisibility(View.VISIBLE);
			mMainAccountInfoLayout.setVisibility(View.GONE);
			setHKBankView();
		} else {
			mHkAccountInfoLayout.setVisibility(View.GONE);
			mMainAccountInfoLayout.setVisibility(View.VISIBLE);
			getSubAccount();
		}
	}

	private void setHKBankView() {
		if (mBank != null) {
			// For the other-bank entry, the displayed bank name depends on currency: 2 picks
			// deposit_china_bank_hk and any other value picks deposit_chater_bank. Any other
			// bank's name is shown as given in mBank.first.
			if (mBank.first.equals(getString(TradeResources.StringRes.deposit_other_bank))) {
				if (CURRENCY == 2) {
					((TextView) findViewById(TradeResources.IdRes.to_beiniu_hk)).setText(getString(
							TradeResources.StringRes.deposit_to_beiniu_hk_account, getString(TradeResources.StringRes.deposit_china_bank_hk)));
				} else {
					((TextView) findViewById(TradeResources.IdRes.to_beiniu_hk)).setText(getString(
							TradeResources.StringRes.deposit_to_beiniu_hk_account, getString(TradeResources.StringRes.deposit_chater_bank)));
				}

			} else {
				((TextView) findViewById(TradeResources.IdRes.to_beiniu_hk)).setText(getString(
						TradeResources.StringRes.deposit_to_beiniu_hk_account, mBank.first));
			}
			// Stays empty when no bank and currency pair matches, and the info view is then set to
			// empty text.
			String text = "";
			// Each bank name and currency pair picks a format resource and a fixed account string
			// to insert into it.
			if (mBank.first.equals(getString(TradeResources.StringRes.deposit_other_bank))) {
				if (CURRENCY == 2) {
					text = getString(TradeResources.StringRes.deposit_china_bank_hk_info, "012 91692625570");
				} else if (CURRENCY == 1) {
					text = getString(TradeResources.StringRes.deposit_chater_info, "44700843321");
				} else if (CURRENCY == 0) {
					text = getString(TradeResources.StringRes.deposit_chater_info, "44717748637");
				}
			} else if (mBank.first.equals(getString(TradeResources.StringRes.deposit_chater_bank))) {
				// This bank has entries only for currencies 1 and 0, so currency 2 leaves the text
				// empty.
				if (CURRENCY == 1) {
					text = getString(TradeResources.StringRes.deposit_chater_info, "44700843321");
				} else if (CURRENCY == 0) {
					text = getString(TradeResources.StringRes.deposit_chater_info, "44717748637");
				}
			} else if (mBank.first.equals(getString(TradeResources.StringRes.deposit_merchant_hk_bank))) {
				if (CURRENCY == 2) {
					text = getString(TradeResources.StringRes.deposit_merchant_hk_info, "20573392");
				} else if (CURRENCY == 1) {
					text = getString(TradeResources.StringRes.deposit_merchant_hk_info, "20155027");
				} else if (CURRENCY == 0) {
					text = getString(TradeResources.StringRes.deposit_merchant_hk_info, "20155019");
				}
			} else if (mBank.first.equals(getString(TradeResources.StringRes.deposit_china_bank_hk))) {
				if (CURRENCY == 2) {
					text = getString(TradeResources.StringRes.deposit_china_bank_hk_info, "012 91692625570");
				} else if (CURRENCY == 1) {
					text = getString(TradeResources.StringRes.deposit_china_bank_hk_info, "012 91692625570");
				} else if (CURRENCY == 0) {
					text = getString(TradeResources.StringRes.deposit_china_bank_hk_info, "012 91611263955");
				}
			}
			((TextView) findViewById(TradeResources.IdRes.deposit_hk_account_info)).setText(text);
			// The button is enabled here only when mBank is present; with a null mBank it keeps
			// its layout state.
			mNotifyBeiNiuBtn.setBackgroundResource(TradeResources.DrawableRes2.up_hk_bg_deposit_red);
			mNotifyBeiNiuBtn.setClickable(true);
		}
	}

	private void setDepositTypeView() {
		// With a null mBank the type, fee and time rows keep whatever text the layout gives them.
		if (mBank != null) {
			String moneyType = "";
			if (CURRENCY == 2) {
				moneyType = getString(TradeResources.StringRes.money_type_dollar);
			} else if (CURRENCY == 0) {
				moneyType = getString(TradeResources.StringRes.money_type_hkd);
			} else if (CURRENCY == 1) {
				moneyType = getString(TradeResources.StringRes.money_type_rmb);
			}
			// Example: CURRENCY 0, isHKBank true and mBank.first "X" give the hkd string, then the
			// HK type text, then "X". Below, mBank.third is split into characters 0–2 and the rest
			// from index 4 on, and mBank.fourth into 0–3 and the rest from index 5 on; the
			// character at index 3 or 4 is skipped.
			mDepsoitType = moneyType
					+ (isHKBank ? getString(TradeResources.StringRes.deposit_type_hk_text) : getString(TradeResources.StringRes.deposit_type_mainland_text))
					+ mBank.first;
			((TextView) findViewById(TradeResources.IdRes.deposit_type)).setText(getString(TradeResources.StringRes.deposit_type));
			((TextView) findViewById(TradeResources.IdRes.deposit_type_text)).setText(mDepsoitType);
			((TextView) findViewById(TradeResources.IdRes.deposit_fee)).setText(mBank.third.substring(0, 3));
			((TextView) findViewById(TradeResources.IdRes.deposit_fee_text)).setText(mBank.third.substring(4));
			((TextView) findViewById(TradeResources.IdRes.deposit_time)).setText(mBank.fourth.substring(0, 4));
			((TextView) findViewById(TradeResources.IdRes.deposit_time_text)).setText(mBank.fourth.substring(5));
		}
	}

	private void getSubAccount() {
		// The user id from UserManager is passed as the session token for the query.
		final UserManager manager = new UserManager(this);
		final String sessionToken = manager.getUserId();
		// The loading indicator stays up until the callback, which stops it first on every
		// outcome.
		startLoading();
		manager.querySubBankAccount(
				sessionToken, new DataCallback<List<SubBankAccountInfo>>() {

					@Override
					public void onData(DataResult<List<SubBankAccountInfo>> result) {
						stopLoading();
						// A result whose isEmpty() returns false is treated as a failure: its
						// message is toasted, and the layouts and button are left unchanged.
						if (!result.isEmpty()) {
							showToast(result.getMessage());
						} else if(result.getData() != null
								&& !result.getData().isEmpty()) {
							// Only the first sub-account in the list is shown; any others are
							// ignored.
							SubBankAccountInfo subBankAccount = result.getData().get(0);
							String address = subBankAccount.address;
							// A null or empty address is replaced by the default
							// deposit_sub_account_address text.
							address = TextUtils.isEmpty(address)
									? getString(TradeResources.StringRes.deposit_sub_account_address)
									:address;
							String text = getString(TradeResources.StringRes.deposit_account_text)
									+ subBankAccount.accountNo
									+ "\n"
									+ getString(TradeResources.StringRes.deposit_person_name_text)
									+ subBankAccount.accountName
									+ "\n"
									+ getString(TradeResources.StringRes.deposit_person_address_text)
									+ address
									+ "\n"
									+ getString(TradeResources.StringRes.deposit_bank_name_text)
									+ subBankAccount.bankName
									+ "\n"
									+ getString(TradeResources.StringRes.deposit_bank_address_text)
									+ subBankAccount.bankAddress
									+ "\n"
									+ getString(TradeResources.StringRes.deposit_trans_code_text)
									+ subBankAccount.transCode;
							((TextView) findViewById(TradeResources.IdRes.deposit_account_info)).setText(text);
							// A found sub-account swaps in the filled panel and enables the notify
							// button.
							mNoSubAccountLayout.setVisibility(View.GONE);
							mHadSubAccountLayout.setVisibility(View.VISIBLE);
							mNotifyBeiNiuBtn.setBackgroundResource(TradeResources.DrawableRes2.up_hk_bg_deposit_red);
							mNotifyBeiNiuBtn.setClickable(true);
						} else {
							// With no sub-account, the notify button is grayed out and made
							// unclickable, so the notify screen cannot be opened.
							mNoSubAccountLayout.setVisibility(View.VISIBLE);
							mHadSubAccountLayout.setVisibility(View.GONE);
							mNotifyBeiNiuBtn.setBackgroundResource(TradeResources.ColorRes.color_gray);
							mNotifyBeiNiuBtn.setClickable(false);
						}
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The modify control just finishes this screen and returns to the previous one.
		if (v.getId() == TradeResources.IdRes.deposit_type_modify) {
			finish();
		} else if (v.getId() == TradeResources.IdRes.notify_beiniu) {
			// Forwards the same bank, flag, type text and currency. CURRENCY is a short, so the
			// extra is stored as a short.
			Intent data = new Intent(this, UPHKDepositNotifyBeiNiuActivity.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("deposit_bank", mBank);
			data.putExtras(bundle);
			data.putExtra("is_hk_bank", isHKBank);
			data.putExtra("deposit_type", mDepsoitType);
			data.putExtra("deposit_currency", CURRENCY);
			startActivityForResult(data, REQUEST_CODE_TO_NOTIFY_BEINIU);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1100 from the notify screen closes this screen as well; any other
		// result leaves it open.
		if (requestCode == REQUEST_CODE_TO_NOTIFY_BEINIU
				&& resultCode == 1100) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The check keeps a newer instance that has already replaced sIntance from being cleared.
		if (sIntance == this) {
			sIntance = null;
		}
		super.onDestroy();
	}
}
