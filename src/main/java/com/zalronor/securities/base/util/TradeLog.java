package com.zalronor.securities.base.util;

import android.content.Context;
import android.util.Log;

import com.velrodor.base.log.Logger;

/**
 * 日志记录工具类
 * 
 *
 */
public class TradeLog {

	private static final String TAG = "UPHKTradeBusiness";

	/**
	 * Debug：控制台输出
	 *
	 * @param prefix 日志前缀
	 * @param msg 日志信息
	 */
	public static void debug(String prefix, String msg) {
		Log.d(TAG, formatMessage(prefix) + msg);
	}

	/**
	 * Error：控制台报错
	 *
	 * @param prefix 日志前缀
	 * @param msg 日志信息
	 */
	public static void error(String prefix, String msg) {
		Log.e(TAG, formatMessage(prefix) + msg);
	}

	/**
	 * 通过Logger输出
	 *
	 * @param context Context
	 * @param prefix 日志前缀
	 * @param msg 日志信息
	 */
	public static void info(Context context, String prefix, String msg) {
		Logger.info(context, TAG, formatMessage(prefix) + msg);
	}

	/**
	 * 通过Logger输出
	 *
	 * @param context Context
	 * @param prefix 日志前缀
	 * @param msg 日志信息
	 */
	public static void debugWithContext(Context context, String prefix, String msg) {
		Logger.debug(context, TAG, formatMessage(prefix) + msg);
	}

	/**
	 * 异常输出：通过Logger输出
	 *
	 * @param context Context
	 * @param prefix 日志前缀
	 * @param t 异常
	 */
	public static void errorWithThrowable(Context context, String prefix, Throwable t) {
		Logger.error(context, TAG, formatMessage(prefix) + t);
	}

	/**
	 * 日志内容前缀
	 *
	 * @param prefix 传入日志输出类的类名
	 */
	private static String formatMessage(String prefix) {
		return prefix + " - ";
	}
}
