/*
 * Named integer list-type codes held as static final int values and compared as plain numbers. The
 * values are not consecutive.
 */
package com.tormetra.protocol.News;

import java.io.Serializable;

public final class E_List_Type implements Serializable {
	/**
	 * Zero is also the default of an unset int field, so an uninitialised code compares equal to
	 * _ELT_NONE_Type.
	 */
	public static final int _ELT_NONE_Type = 0;

	public static final int _ELT_HEANLINE = 1;

	public static final int _ELT_CHANCE = 2;

	public static final int _ELT_STRATEGY = 3;

	public static final int _ELT_HANDICAP = 4;

	public static final int _ELT_MAIN_FORCE = 5;

	public static final int _ELT_MACROS = 6;

	public static final int _ELT_COMPANY = 7;

	public static final int _ELT_HK_STOCK = 8;

	public static final int _ELT_US_STOCK = 9;

	public static final int _ELT_SH_GOLD = 10;

	public static final int _ELT_BIG_BOARD = 11;

	/**
	 * No constant has the value 12, since the numbering jumps from 11 to 13. Later gaps include
	 * 29, 35 to 39, 46 to 50 and 60, so code cannot assume that every integer in a span names a
	 * type.
	 */
	public static final int _ELT_FUTURES = 13;

	public static final int _ELT_FOREIGN_CURRENCY = 14;

	public static final int _ELT_LIVE = 15;

	public static final int _ELT_NOTICE = 16;

	public static final int _ELT_RESEARCH_REPORT = 17;

	public static final int _ELT_CHOICE = 18;

	public static final int _ELT_CHOICE_NEWS = 19;

	public static final int _ELT_CHOICE_NOTICE = 20;

	public static final int _ELT_CHOICE_RESEARCH = 21;

	public static final int _ELT_STOCK_NEWS = 22;

	public static final int _ELT_STOCK_NOTICE = 23;

	public static final int _ELT_STOCK_RESEARCH = 24;

	public static final int _ELT_NEWS = 25;

	public static final int _ELT_STOCK_INDUSTRY = 26;

	public static final int _ELT_STOCK_INTERACTIVE = 27;

	public static final int _ELT_INTERACTIVE = 28;

	public static final int _ELT_RESEARCH = 30;

	public static final int _ELT_ANALYSIS = 31;

	public static final int _ELT_INSTITUTION_REFERENCE = 32;

	public static final int _ELT_SPECIAL_STUDY = 33;

	public static final int _ELT_RESEARCH_HEAD = 34;

	public static final int _ELT_INDUSTRY = 40;

	public static final int _ELT_CONCERN = 41;

	public static final int _ELT_AREA = 42;

	public static final int _ELT_FUND = 43;

	public static final int _ELT_FUTURE_KIND = 44;

	public static final int _ELT_THEME_TOPIC = 45;

	public static final int _ELT_USASTOCK_NEWS = 51;

	public static final int _ELT_USASTOCK_NOTICE = 52;

	public static final int _ELT_USASTOCK_RESEARCH = 53;

	public static final int _ELT_HKSTOCK_NEWS = 54;

	public static final int _ELT_HKSTOCK_NOTICE = 55;

	public static final int _ELT_HKSTOCK_RESEARCH = 56;

	public static final int _ELT_NEWSTOCK_NEWS = 57;

	public static final int _ELT_NEWSTOCK_NOTICE = 58;

	public static final int _ELT_NEWSTOCK_RESEARCH = 59;

	public static final int _ELT_MACRO_NEWS = 61;

	public static final int _ELT_FARM_PRODUCE = 62;

	public static final int _ELT_BLACK_METAL = 63;

	public static final int _ELT_NONFERR_METAL = 64;

	public static final int _ELT_ENERGY_CHEMICAL = 65;

	public static final int _ELT_FUTURE_HEAD = 66;

	public static final int _ELT_HK_NEWS = 67;

	public static final int _ELT_USA_NEWS = 68;

	public static final int _ELT_FUND_NEWS = 69;

	public static final int _ELT_BUND_NEWS = 70;

	public static final int _ELT_THIRD_BOARD = 71;

	public static final int _ELT_PLATE = 72;

	public static final int _ELT_STOCK_ADVICE = 73;

	public static final int _ELT_INTER_NEWS = 74;

	public static final int _ELT_INDU_NEWS = 75;

	public static final int _ELT_FINANCIAL_NEWS = 76;

	public static final int _ELT_GRAIL_NEWS = 77;

	public static final int _ELT_SECURITY_NEWS = 78;

	public static final int _ELT_PRE_NOTICE = 79;

	public static final int _ELT_ADDISSUE_NOTICE = 80;

	public static final int _ELT_IMP_NOTICE = 81;

	public static final int _ELT_REMIND_NOTICE = 82;

	public static final int _ELT_DIG_COIN_NEWS = 83;

	public static final int _ELT_ALL_NEWS = 84;

	public static final int _ELT_RECOMM_NEWS = 85;

	/**
	 * _ELT_HS_STOCK_BEGIN and _ELT_HS_STOCK_END bound the span 250 to 299, which holds 251 and 254
	 * to 256 from this group. A range check on these two bounds does not cover the HS codes
	 * declared further down at 201 to 203, 218 to 221 and 225.
	 */
	public static final int _ELT_HS_STOCK_BEGIN = 250;

	/**
	 * Several HS codes equal a base code plus 200. For example, 251 is _ELT_USASTOCK_NEWS (51)
	 * plus 200, and 254 to 256 line up with 54 to 56 in the same way.
	 */
	public static final int _ELT_HS_USSTOCK_NEWS = 251;

	public static final int _ELT_HS_HKSTOCK_NEWS = 254;

	public static final int _ELT_HS_HKSTOCK_NOTICE = 255;

	public static final int _ELT_HS_HKSTOCK_RESEARCH = 256;

	/**
	 * 225 lies below _ELT_HS_STOCK_BEGIN (250), so it falls outside the 250 to 299 span.
	 */
	public static final int _ELT_HS_HKNEWS = 225;

	public static final int _ELT_HS_STOCK_END = 299;

	/**
	 * _ELT_HS_CHOICE through _ELT_HS_CHOICE_RESEARCH (218 to 221) are each _ELT_CHOICE through
	 * _ELT_CHOICE_RESEARCH (18 to 21) plus 200.
	 */
	public static final int _ELT_HS_CHOICE = 218;

	public static final int _ELT_HS_CHOICE_NEWS = 219;

	public static final int _ELT_HS_CHOICE_NOTICE = 220;

	public static final int _ELT_HS_CHOICE_RESEARCH = 221;

	/**
	 * 201 is _ELT_HEANLINE (1) plus 200, the same offset used by the HS choice codes.
	 */
	public static final int _ELT_HS_HEANLINE = 201;

	public static final int _ELT_HS_DEEPIN = 202;

	public static final int _ELT_HS_IMPNEWS = 203;
}
