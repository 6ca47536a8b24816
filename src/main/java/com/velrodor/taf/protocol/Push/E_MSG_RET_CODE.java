package com.velrodor.taf.protocol.Push;

import java.io.Serializable;

/**
 * 推送消息的回执码
 */
public final class E_MSG_RET_CODE implements Serializable {

	/**
	 * 收到信息，即在线（定时系统消息中使用) 0x01
	 */
	public static final int _EMRC_APP_RECV = 1;

	/**
	 * 成功处理 0x02
	 */
	public static final int _EMRC_APP_SUCC = 2;

	/**
	 * 处理失败 0x03
	 */
	public static final int _EMRC_APP_FAIL = 3;

	/**
	 * 终端版本过低，不支持该消息的处理 0x04
	 */
	public static final int _EMRC_APP_NO_PROCESS = 4;

}
