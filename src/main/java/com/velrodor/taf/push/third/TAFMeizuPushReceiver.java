package com.velrodor.taf.push.third;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;

/**
 * 魅族Push消息接收处理类
 */
public class TAFMeizuPushReceiver extends MzPushMessageReceiver {
}
