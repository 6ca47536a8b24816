/*
 * Re-exports the badge layout's styleable attribute array and the indices of its offsetX and
 * offsetY attributes from the app's R class.
 */
package module.message.res;

import com.zalronor.securities.R;

/**
 * 消息角标的自定义属性
 */
public final class Styleables {
    public static final int[] UPMessageBadgeLayout = R.styleable.UPMessageBadgeLayout;
    public static final int UPMessageBadgeLayout_upMessageBadgeLayout_offsetX = R.styleable.UPMessageBadgeLayout_upMessageBadgeLayout_offsetX;
    public static final int UPMessageBadgeLayout_upMessageBadgeLayout_offsetY = R.styleable.UPMessageBadgeLayout_upMessageBadgeLayout_offsetY;
}
