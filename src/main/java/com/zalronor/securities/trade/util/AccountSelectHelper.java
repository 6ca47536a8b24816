/*
 * Fills an account drop-down with the user's trade accounts and reports the default and the
 * user-chosen accounts to a caller-supplied listener. The loader uses the list the trade manager
 * already holds. When that list is empty, it queries the list with the current trade session and
 * continues in the callback. The binder builds one label per account, picks a default from the
 * stored fund-account setting, configures the view and registers a selection handler. When the
 * context is null or no trade session exists, nothing is bound and the listener is never called.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.trade.TradeResources;
import com.zalronor.securities.trade.view.UPHKSelectListView;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.AccountEntry;

import java.util.Arrays;
import java.util.List;

public class AccountSelectHelper {
    public interface AccountSelectListener {
        /**
         * Receives the default entry, which is either the account matched from the saved setting
         * or the first account.
         */
        void initAccountDone(AccountEntry accountEntry);

        /**
         * Receives the same list that labels the view, so position indexes straight into it.
         */
        void itemSelect(List<AccountEntry> accountEntries, int position);
    }

    public static void show(Context context, final UPHKSelectListView listView,
                             final AccountSelectListener listener) {
        if (context == null) {
            return;
        }
        loadAccounts(context, listView, listener);
    }

    /**
     * Accounts the trade manager already holds are bound at once; otherwise they are requested for
     * the session's trade account and bound from the callback, and without a session the call
     * simply ends.
     */
    private static void loadAccounts(final Context context, final UPHKSelectListView listView,
                                     final AccountSelectListener listener) {
        final UPHKTradeManager tradeManager = new UPHKTradeManager(context);
        List<AccountEntry> accountEntries = tradeManager.getAccountList();
        if (accountEntries != null && !accountEntries.isEmpty()) {
            bindAccounts(context, accountEntries, listView, listener);
        } else {
            UserManager userManager = new UserManager(context);
            final TradeAccount tradeAccount = userManager.getTradeSession();
            if (tradeAccount != null) {
                tradeManager.queryAccountList(tradeAccount.tradeAccount, new DataCallback<List<AccountEntry>>() {
                    @Override
                    public void onData(DataResult<List<AccountEntry>> result) {
                        if (!result.isEmpty()) {
                            Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            bindAccounts(context, result.getData(), listView, listener);
                        }
                    }
                });
            }
        }
    }

    private static void bindAccounts(final Context context, final List<AccountEntry> accounts,
                                     final UPHKSelectListView listView, final AccountSelectListener listener) {
        // Missing or empty data shows a failure toast and leaves both the view and the listener
        // untouched.
        if (accounts == null || accounts.isEmpty()) {
            Toast.makeText(context, context.getResources().getString(TradeResources.StringRes.deposit_get_account_fail), Toast.LENGTH_SHORT).show();
            return;
        }
        final int fundAccount;
        // Stays at the first account when no stored id matches.
        int index = 0;
        String bankAccount = SettingStore.getInstance(context).getString("current_fund_account", "");
        String[] arrayItem = new String[accounts.size()];
        for (int i = 0; i < accounts.size(); i++) {
            AccountEntry entry = accounts.get(i);
            // Account type '0' gets the plain account label and any other type gets the margin
            // label, both filled with the numeric id.
            if (entry.accountType != '0') {
                arrayItem[i] = context.getResources().getString(TradeResources.StringRes.deposit_margin_account_name,
                        String.valueOf(entry.accountId));
            } else {
                arrayItem[i] = context.getResources().getString(TradeResources.StringRes.deposit_account_name,
                        String.valueOf(entry.accountId));
            }
            // Matching is a substring test on the saved string, and a later match overrides an
            // earlier one, so the last account whose id appears in the setting becomes the
            // default.
            if (bankAccount.contains(String.valueOf(entry.accountId))) {
                index = i;
            }
        }
        // With a single account there is nothing else to pick, so the drop-down is disabled and
        // shows the non-expand icon.
        if (arrayItem.length > 1) {
            fundAccount = index;
            listView.setEnabled(true);
            listView.setSelectIcon(TradeResources.DrawableRes2.up_hk_ic_expand);
        } else {
            fundAccount = 0;
            listView.setEnabled(false);
            listView.setSelectIcon(TradeResources.DrawableRes2.up_hk_ic_disexpand);
        }

        Resources res = context.getResources();
        listView.setListData(Arrays.asList(arrayItem));
        listView.setSelectListHeight(res.getDimensionPixelOffset(TradeResources.DimenResIds.stock_trade_edit_item_height));
        listView.setPaddingLeft(res.getDimensionPixelSize(TradeResources.DimenResIds.common_10));
        listView.setListPadding(res.getDimensionPixelSize(TradeResources.DimenResIds.common_10), res.getDimensionPixelSize(TradeResources.DimenResIds.common_9), 0, 0);
        listView.setSelection(arrayItem[fundAccount]);
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.itemSelect(accounts, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reports the default only after the view and its selection handler are set up.
        listener.initAccountDone(accounts.get(fundAccount));
    }
}
