package com.velrodor.taf.push.third;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为扩展版PUSH消息接收处理类
 */
public class TAFHuaWeiPushReceiverEx extends PushReceiver {
}
