/*
 * Int codes that pick which region's level2 market data a request asks for: 0 Hong Kong, 1 US and
 * 2 mainland China.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 请求level2数据类型
 */
public final class ELEVEL2TYPE implements Serializable
{
	public static final int _HK_LEVEL2 = 0;//香港level2
	public static final int _US_LEVEL2 = 1;//美国level2
	public static final int _CN_LEVEL2 = 2;//大陆level2

}
