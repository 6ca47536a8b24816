/*
 * Int codes for the client kind, 1 to 5 with no zero code: internal and external network Windows
 * clients, a phone client, offline entrusting and an internal monitor.
 */
package com.tormetra.protocol.HK;

import java.io.Serializable;

/**
 * 客户端类型
 */
public final class E_TC_CLNT_TYPE implements Serializable
{
	public static final int _ETCT_INNER_WIN_PC = 1;//内网win
	public static final int _ETCT_WIN_PC_CLNT = 2;//外网win
	public static final int _ETCT_PHONE_CLNT = 3;//手机端
	public static final int _ETCT_WEB_ENTRUST = 4;//网下委托
	public static final int _ETCT_MONITOR_CLNT = 5;//内网监控

}
