/*
 * Re-exports the resource ids of the number and dot badge background drawables from the app's R
 * class.
 */
package module.message.res;

import com.zalronor.securities.R;

/**
 * 消息角标的背景
 */
public final class Drawables {
    public static final int up_message_badgelayout_number_bg = R.drawable.up_message_badgelayout_number_bg;
    public static final int up_message_badgelayout_dot_bg = R.drawable.up_message_badgelayout_dot_bg;
}
