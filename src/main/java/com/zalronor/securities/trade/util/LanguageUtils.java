/*
 * Reads, stores and applies the user's language choice. The chosen Locale is saved as its
 * toString() text in SettingStore under one key, and getLocale parses it back, falling back to the
 * system default when nothing is stored. getLanguageIndex maps that locale to 0, 1 or 2 using the
 * support_language string array. The text pickers then use the index to choose among traditional,
 * simplified and default strings.
 */
package com.zalronor.securities.trade.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zalronor.securities.base.util.SettingStore;
import com.zalronor.securities.trade.TradeResources;
import com.velrodor.hk.trade.model.HoldPosition;

import java.util.Locale;

/**
 * 多语言工具类
 */
public class LanguageUtils {

    /**
     * 根据上下文获取当前的语言Locale
     */
    public static Locale getLocale(Context context) {
        Locale result;
        if (SettingStore.getInstance(context).contains("up_hk_language_key")) {
            String language = SettingStore.getInstance(context).getString("up_hk_language_key", "");
            // Exactly one underscore splits language from country, so "en_GB" becomes Locale("en",
            // "GB"), while text such as "fr" is used whole as the language.
            String[] splits = language.split("_");
            if (splits != null && splits.length == 2) {
                result = new Locale(splits[0], splits[1], "");
            } else {
                result = new Locale(language);
            }
        } else {
            result = Locale.getDefault();
        }
        return result;
    }

    /**
     * 保存当前的Locale
     */
    public static void saveLocale(Context context, Locale locale) {
        SettingStore.getInstance(context).putString("up_hk_language_key", locale.toString());
    }

    /**
     * 判断该Locale与当前Locale是否匹配
     */
    public static boolean isCurrentLocale(Context context, Locale locale) {
        // Only language and country are compared; a null locale never counts as current.
        return locale != null && TextUtils.equals(locale.getLanguage(), getLocale(context).getLanguage())
                && TextUtils.equals(locale.getCountry(), getLocale(context).getCountry());
    }

    /**
     * 根据传入的Locale变更Context
     */
    public static void applyLocale(Context context, Locale newLocale) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(newLocale);
        } else {
            config.locale = newLocale;
        }
        // Updates this context's Resources in place, through setLocale on API 17 and up and the
        // locale field below that.
        resources.updateConfiguration(config, dm);
    }

    /**
     * 根据当前语言，选择对应语言的字符串，为空时返回默认值
     */
    public static String pickLocalizedText(Context context, String defaultValue, String textTraditional, String textSimplified) {
        int languageIndex = getLanguageIndex(context);
        String result = "";
        if (languageIndex == 2) {
            result = defaultValue;
        } else if (languageIndex == 1) {
            result = textSimplified;
        } else if (languageIndex == 0) {
            result = textTraditional;
        }
        // Text that is empty or only spaces falls back to defaultValue; for example, index 1 with
        // a simplified text of "  " returns defaultValue.
        if (TextUtils.isEmpty(result) || TextUtils.isEmpty(result.replaceAll(" ",""))) {
            result = defaultValue;
        }

        return result;
    }

    /**
     * 判断当前语言下的持仓名称是否为空：0-繁体，1-简体，2-英文
     */
    public static boolean isLocalizedTextEmpty(Context context, HoldPosition holdPosition) {
        // holdPosition must not be null; index 2 checks stockName, 1 checks stockNameGb and 0
        // checks stockNameBig5.
        int languageIndex = getLanguageIndex(context);
        String result = "";
        if (languageIndex == 2) {
            result = holdPosition.stockName;
        } else if (languageIndex == 1) {
            result = holdPosition.stockNameGb;
        } else if (languageIndex == 0) {
            result = holdPosition.stockNameBig5;
        }
        return TextUtils.isEmpty(result);
    }

    /**
     * 根据当前Context设置的多语言，获取设置的语言
     *
     * @return 0-繁体，1-简体，2-英文
     */
    public static int getLanguageIndex(Context context) {
        Resources resources = context.getResources();
        String[] languages = resources.getStringArray(TradeResources.ArrayRes.support_language);
        // The support_language array needs at least three entries; a locale text equal to entry 1
        // or 2 gives that index, and anything else, including an unknown locale, gives 0.
        if (TextUtils.equals(getLocale(context).toString(), languages[1])) {
            return 1;
        } else if (TextUtils.equals(getLocale(context).toString(), languages[2])) {
            return 2;
        } else {
            return 0;
        }
    }
}
