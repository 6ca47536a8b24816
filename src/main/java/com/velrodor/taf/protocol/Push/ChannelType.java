/*
 * Lists the integer codes for push channels as plain constants numbered 1 through 6, with no
 * instances or behavior of its own.
 */
package com.velrodor.taf.protocol.Push;

import java.io.Serializable;

/**
 * 各推送通道类型
 */
public final class ChannelType implements Serializable {

	public static final int _ECT_IOS = 1;

	public static final int _ECT_BAIDU = 2;

	public static final int _ECT_HUAWEI = 3;

	public static final int _ECT_XIAOMI = 4;

	public static final int _ECT_GETUI = 5;

	public static final int _ECT_JPUSH = 6;

}
