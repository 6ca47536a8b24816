/*
 * Re-exports five message-badge dimension resource ids from the app's R class as constants: the
 * default x and y offsets, the default radius and the horizontal and vertical text padding.
 */
package module.message.res;

import com.zalronor.securities.R;

/**
 * 消息角标的尺寸资源
 */
public final class Dimens {
    public static final int up_message_badge_default_offset_x = R.dimen.up_message_badge_default_offset_x;
    public static final int up_message_badge_default_offset_y = R.dimen.up_message_badge_default_offset_y;
    public static final int up_message_badge_default_radius = R.dimen.up_message_badge_default_radius;
    public static final int up_message_badge_text_horizontal_padding = R.dimen.up_message_badge_text_horizontal_padding;
    public static final int up_message_badge_text_vertical_padding = R.dimen.up_message_badge_text_vertical_padding;
}
