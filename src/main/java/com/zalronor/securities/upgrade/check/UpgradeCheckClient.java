/*
 * Builds upgrade-check network tasks bound to one context and key. createTask wraps a
 * CheckUpgradeReq in a CheckUpgradeTask. That task puts the request into the outgoing packet under
 * "req" for the "checkUpgrade" call. It then turns the reply packet into a CheckUpgradeResult that
 * pairs the return code with the decoded CheckUpgradeRsp.
 */
package com.zalronor.securities.upgrade.check;

import android.content.Context;

import com.velrodor.taf.request.WupRequest;
import com.velrodor.taf.wup.WupPacket;

/**
 * 应用升级Client
 */
public final class UpgradeCheckClient {
	private final String key;
	private final Context context;

	/**
	 * 构造方法
	 * 
	 * @param context Context类
	 */
	public UpgradeCheckClient(Context context, String key) {
		// The application context is kept instead of the caller's, so a client held for a long
		// time does not hold on to an activity.
		this.context = context.getApplicationContext();
		this.key = key;
	}

	/**
	 * 升级检查结果
	 */
	public static final class CheckUpgradeResult {
		/** 返回码 */
		public final int code;
		/** 返回内容 */
		public final CheckUpgradeRsp response;

		public CheckUpgradeResult(int code, CheckUpgradeRsp response) {
			this.code = code;
			this.response = response;
		}
	}

	/**
	 * 版本检查任务，包括请求和解析返回结果
	 */
	public static final class CheckUpgradeTask extends WupRequest {
		private final CheckUpgradeReq request;

		@Override
		public Object handleResponse(WupPacket responsePackage) {
			return parseResponse(responsePackage);
		}

		public CheckUpgradeTask(Context context, String key, CheckUpgradeReq request) {
			super(context, key, "checkUpgrade");
			this.request = request;
		}

		@Override
		public void buildRequest(WupPacket requestPackage) {
			requestPackage.put("req", request);
		}

		public CheckUpgradeResult parseResponse(WupPacket responsePackage) {
			// The return code is read under an empty key with 0 as its fallback. A new empty
			// CheckUpgradeRsp is supplied as the default and type template for the "rsp" entry.
			return new CheckUpgradeResult(responsePackage.getInt("", 0), responsePackage.get("rsp", new CheckUpgradeRsp()));
		}
	}

	/**
	 * 创建升级检查任务
	 * 
	 * @param req 版本升级请求
	 * @return 升级检查任务
	 */
	public CheckUpgradeTask createTask(CheckUpgradeReq req) {
		return new CheckUpgradeTask(context, key, req);
	}

}
