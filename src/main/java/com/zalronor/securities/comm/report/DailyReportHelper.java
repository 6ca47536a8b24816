/*
 * Sends a reportUseLevel2 report for the cached account at most once per calendar day for each
 * type. The date of the last accepted report is stored in SettingStore under a key built from
 * account and type, and compared as a yyyy-MM-dd string in the device's default time zone.
 */
package com.zalronor.securities.comm.report;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.user.sdk.UserManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 每日上报
 * 每日至多上报一次
 */
public class DailyReportHelper {

    /**
     * Nothing is sent without a cached session. The date is saved only when the callback's result
     * is empty; any other result leaves the key unchanged, so the next call reports again.
     */
    public static void reportIfNeeded(Context context, int type) {
        UserManager userManager = new UserManager(context);
        if (userManager.hasCachedSession()) {
            String accountNo = userManager.getLoginResult().userId;
            if (!isReportedToday(context, accountNo, type)) {
                userManager.reportUseLevel2(accountNo, type, new ResultCallback() {
                    @Override
                    public void onResult(Result result) {
                        if (result.isEmpty()) {
                            SettingStore.getInstance(context).putString(buildReportKey(accountNo, type), todayDate());
                        }
                    }
                });
            }
        }
    }

    private static boolean isReportedToday(Context context, String accountNo, int type) {
        String date = SettingStore.getInstance(context).getString(buildReportKey(accountNo, type), "");
        // With nothing stored, the default "" never equals today's date, so the first call always
        // reports.
        return TextUtils.equals(todayDate(), date);
    }

    private static String todayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

    /**
     * Example: account "u1" and type 3 give "key_l2_report-u1-3", so each account and type is
     * tracked separately.
     */
    private static String buildReportKey(String accountNo, int type) {
        return "key_l2_report-" + accountNo + "-" + type;
    }
}
