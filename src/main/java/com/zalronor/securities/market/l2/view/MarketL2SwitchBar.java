/*
 * Shows a dismissable bar with a restart text and a close icon, both handled by onClick once
 * onFinishInflate has wired them. Closing records the dismissal in a static flag and hides the
 * bar. Restarting re-initialises the quote request helper from the logged-in user's data when that
 * user qualifies, then hides the bar.
 */
package com.zalronor.securities.market.l2.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalronor.securities.market.MarketResource;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.model.UserProfile;
import com.velrodor.sdk.quote.RequestHelper;

public class MarketL2SwitchBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Static, so one flag is shared by every instance for the life of the process. It is set to
     * true on close and never reset in this class.
     */
    public static boolean isClosed = false;

    private TextView restartView;
    private ImageView closeView;

    public MarketL2SwitchBar(Context context) {
        this(context, null);
    }

    public MarketL2SwitchBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketL2SwitchBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        restartView = (TextView) findViewById(MarketResource.IdRes.text_restart_l2);
        closeView = (ImageView) findViewById(MarketResource.IdRes.ic_market_l2_switch_bar_close);
        restartView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MarketResource.IdRes.ic_market_l2_switch_bar_close) {
            isClosed = true;
            this.setVisibility(View.GONE);
        } else if (v.getId() == MarketResource.IdRes.text_restart_l2) {
            UserManager manager = new UserManager(getContext());
            UserProfile profile = manager.getUserProfile();
            UserInfo info = manager.getLoginResult();
            // The helper is re-initialised only when there is a login result with
            // optionZeroEnabled set and a non-null user profile. In every other case the bar just
            // hides.
            if(info != null && info.optionZeroEnabled) {
                if (profile != null) {
                    RequestHelper.init(getContext(), info.userId, profile.userId, profile.tradeAccountNo, true);
                }
            }
            this.setVisibility(View.GONE);
        }
    }
}
