package com.velrodor.taf.push.third;

import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为PUSH消息接收处理类
 */
public class TAFHuaWeiPushReceiver extends PushReceiver {
}
