/*
 * Classifies integer market type and category codes into display names, a tradability check, cache
 * lookups and a compact count string. The predicates at the top are shared by getMarketNameRes and
 * isTradable. isTradable additionally asks MarketCache about types 0 and 1. The cache checks read
 * keys held by StorageFacade, and formatCount is standalone number formatting.
 */
package com.zalronor.securities.base.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalronor.securities.base.R;
import com.zalronor.securities.base.StorageFacade;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.market.core.MarketCache;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Set;

/**
 * 交易行情工具类
 */
public class MarketUtil {

	public static boolean isMarketTypeTwo(int type) {
		return type == 2;
	}

	public static boolean isFuturesOrMetal(int type) {
		return type == 13 || type == 14 || type == 15;
	}

	public static boolean isShanghaiOrShenzhen(int type) {
		return type == 0 || type == 1;
	}

	public static boolean isSectorType(int type) {
		return type == 6 ||
				type == 7 ||
				type == 8;
	}

	/**
	 * 获取市场的名称资源ID
	 */
	public static int getMarketNameRes(int type) {
		// Several codes share a resource, e.g. 1 and 2 both give up_hk_market_sz; unmapped codes
		// return 0, which is not a valid resource ID.
		if (type == 1 || type == 2) {
			return R.string.up_hk_market_sz;
		} else if (type == 3 || type == 4) {
			return R.string.up_hk_market_sh;
		} else if (type == 10 || type == 11) {
			return R.string.up_hk_market_hk;
		} else if (type == 12) {
			return R.string.up_hk_market_us;
		} else if (type == 17) {
			return R.string.up_hk_market_bond;
		} else if (type == 13) {
			return R.string.up_hk_market_future;
		} else if (type == 9) {
			return R.string.up_hk_market_fund;
		} else if (type == 14) {
			return R.string.up_hk_market_metal;
		} else if (type == 15) {
			return R.string.up_hk_market_foreigh;
		} else if (type == 5) {
			return R.string.up_hk_market_zs;
		} else if(isSectorType(type)) {
			return R.string.up_hk_market_bk;
		} else if (type == 16) {
			return R.string.up_hk_market_xsb;
		} else {
			return 0;
		}
	}


	/**
	 * 判断是否可交易
	 *
	 * @param context Context
	 */
	public static boolean isTradable(Context context, QuoteData quote) {
		// Quotes in category 5 or categories 6 to 8 are never tradable, whatever their type.
		if (quote == null || isSectorType(quote.category) || quote.category == 5) {
			return false;
		}
		// For types 0 and 1 only the cached status decides, and it must be 1 or 2; with a null
		// context these types fall through to the last line, which returns false for them.
		if (context != null && MarketUtil.isShanghaiOrShenzhen(quote.type)) {
			int status = MarketCache.getHsgtType(context, quote.type, quote.code);
			return status == 1 || status == 2;
		}
		// E.g. a type 13 quote in category 0 is tradable, a type 12 quote is not.
		return MarketUtil.isMarketTypeTwo(quote.type) || MarketUtil.isFuturesOrMetal(quote.type);
	}

	/**
	 * 索引是否在缓存的set集合中
	 *
	 * @param context Context
	 * @param index 某一索引
	 * @return true：存在；false：不存在
	 */
	public static boolean isInSavedSet(Context context, String index) {
		if (TextUtils.isEmpty(index)) {
			return false;
		}

		// Returns false rather than failing when nothing has been cached yet.
		Set<String> keys = StorageFacade.getCacheKeys(context);
		if (keys == null || keys.isEmpty()) {
			return false;
		}

		return keys.contains(index);
	}

	/**
	 * 索引是否在缓存的list集合中
	 *
	 * @param context Context
	 * @param index 某一索引
	 * @return true：存在；false：不存在
	 */
	public static boolean isInSavedList(Context context, String index) {
		if (TextUtils.isEmpty(index)) {
			return false;
		}

		// Same test as isInSavedSet but against the stored list; order and duplicates there do not
		// change the result.
		List<String> keys = StorageFacade.getCacheList(context);
		if (keys == null || keys.isEmpty()) {
			return false;
		}

		return keys.contains(index);
	}

	/**
	 * 将数量格式化
	 *
	 * @param count 数量
	 */
	public static String formatCount(long count) {
		double a = 0;
		String dw = "";
		// Negative counts also take this branch and get no unit.
		if (count < 1000) {
			a = count;
		} else if (count >= 1000 && count < 1000000) {
			a = count / 1000.0;
			dw = "K";
		} else if (count >= 1000000) {
			a = count / 1000000.0;
			dw = "M";
		}
		String ret;
		// "#.00" always prints two decimals and drops a zero integer part, so the steps below
		// restore the 0 and trim zeros: 0 gives ".00" then "0", 1500 gives "1.50" then "1.5K",
		// 2000000 gives "2.00" then "2M".
		DecimalFormat df = new DecimalFormat("#.00");
		ret = df.format(a);
		if (ret.startsWith(".")) {
			ret = "0" + ret;
		}
		if (ret.endsWith(".00")) {
			ret = ret.replace(".00", "");
		}
		if (ret.contains(".") && ret.endsWith("0")) {
			ret = ret.substring(0, ret.length() - 1);
		}
		return ret + dw;
	}

}
