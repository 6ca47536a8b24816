/*
 * Int codes for a market filter: 0 means all markets and leaves the market field unset, 1 to 4 are
 * single markets, and 5 covers the Shanghai and Shenzhen A-share markets together.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 市场类型
 */
public final class E_Market implements Serializable
{
	public static final int _EM_ALL = 0;//全部,忽略Market填充
	public static final int _EM_HKSTOCK = 1;//HK股票
	public static final int _EM_SHSTOCK = 2;//沪A股票
	public static final int _EM_SZSTOCK = 3;//深A股票
	public static final int _EM_USSTOCK = 4;//美股股票
	public static final int _EM_SHSZSTOCK = 5;//沪深A股
}
