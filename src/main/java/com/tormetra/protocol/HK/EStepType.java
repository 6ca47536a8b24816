/*
 * Int codes for each stage of the account-opening flow, from 0 for the phone check to 19 for
 * account opened, with no gaps. The codes follow the order the steps are listed in. The material,
 * risk and witness stages each take several codes in a row.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

public final class EStepType implements Serializable
{
	/**验证手机号码**/
	public static final int _ELST_CHECKPHONE = 0;
	/**上传身份证**/
	public static final int _ELST_UPIDCARD = 1;
	/**上传银行卡**/
	public static final int _ELST_CHECKBANK = 2;
	/**物料**/
	public static final int _ELST_MATERIAL_ONE = 3;
	/**
	 * Codes 3 to 8 are all material steps; the four numbered ones come first and the two WEB ones
	 * follow.
	 */
	public static final int _ELST_MATERIAL_TWO = 4;
	public static final int _ELST_MATERIAL_THREE = 5;
	public static final int _ELST_MATERIAL_FOUR = 6;
	public static final int _ELST_MATERIAL_WEB_ONE = 7;
	public static final int _ELST_MATERIAL_WEB_TWO = 8;
	/**选择账号类型**/
	public static final int _ELST_ACCOUNT_CHOSE = 9;
	/**阅读**/
	public static final int _ELST_READ = 10;
	/**风险测评**/
	public static final int _ELST_RISK_BEGIN = 11;
	/**
	 * Pairs with 11: 11 starts the risk assessment and 12 marks it done.
	 */
	public static final int _ELST_RISK_OK = 12;
	/**预约 **/
	public static final int _ELST_RESERVE = 13;
	/**见证**/
	/**上传头像待见证**/
	public static final int _ELST_WITNESS_BEGIN = 14;
	/**
	 * The witness stage spans 14 begin, 15 in progress and 16 done.
	 */
	public static final int _ELST_WITNESS_ING = 15;
	public static final int _ELST_WITNESS_OK = 16;
	/** 等待开户 */
	public static final int _ELST_ACCOUNT_CHECK = 17;
	/** 开户进行中 */
	public static final int _ELST_ACCOUNT_PRO = 18;
	/** 开户成功 */
	public static final int _ELST_ACCOUNT_OK = 19;

}
