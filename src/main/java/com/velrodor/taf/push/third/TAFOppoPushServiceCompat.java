package com.velrodor.taf.push.third;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

/**
 * OPPO Push消息接收处理Service兼容类
 */
public class TAFOppoPushServiceCompat extends CompatibleDataMessageCallbackService {
}
