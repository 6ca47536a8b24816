/*
 * Int codes for a user's industry, -1 for unknown and then 0 to 10 with no gaps, where 10 covers
 * any industry not listed.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 所属行业
 */
public final class EIndustryType implements Serializable
{
	/**
	 * Negative, so it never clashes with the 0-based industry codes, where 0 is already a real
	 * industry.
	 */
	public static final int _EIT_UNKNOWN = -1;
	public static final int _EIT_FINANCE = 0;//金融业
	public static final int _EIT_GOV = 1;//国家机关、党群组织、企业、事业单位负责人
	public static final int _EIT_AD = 2;//文化、体育和娱乐业
	public static final int _EIT_TRADE = 3;//批发和零售业
	public static final int _EIT_COMPUTER = 4;//计算机、软件和网络技术
	public static final int _EIT_MAKE = 5;//制造业
	public static final int _EIT_MEDICINE = 6;//卫生、社会保障和社会福利业
	public static final int _EIT_BUILD = 7;//房地产、建筑业
	public static final int _EIT_EDUCATION = 8;//教育事业
	public static final int _EIT_FOOD = 9;//住宿和餐饮业
	public static final int _EIT_OTHER = 10;//其他

}
