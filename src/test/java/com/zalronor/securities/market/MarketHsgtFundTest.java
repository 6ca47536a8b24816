/*
 * Drives the market fragment inside a bare FragmentActivity: it clicks the market tab by its
 * label, waits for the HSGT page label to appear, opens that page, then checks the text of the
 * four fund panels. Label lookups go through find, a depth-first search of the view tree for a
 * TextView whose characters equal the given string. click performs a click on what find returns,
 * and text reads one child TextView of a panel. Only the first panel's balance is used as the sign
 * that fund data has arrived; after that, all four panels are asserted.
 */
package com.zalronor.securities.market;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.market.util.MarketDisplayUtil;
import com.zalronor.stubserver.AppSetup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The HSGT page's four fund panels, from the fund host fixed in MarketHSGTFragment (https, through the local server). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MarketHsgtFundTest {

    @Test
    public void hsgtPanelsShowQuotaBalanceAndInflow() {
        Application app = RuntimeEnvironment.getApplication();
        AppSetup.pointApp(app);
        MarketDisplayUtil.setEnabled(true); // as UPHKLauncherActivity does at start
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment synchronously, so its views exist before the first click
        // searches the decor view.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MarketMainFragment()).commitNow();
        // the market tab: 行情, then its 沪深港通 page
        click(activity.getWindow().getDecorView(), app.getString(R.string.market_text));
        // The HSGT label is searched for only after the market tab's click, and the wait covers
        // views that appear later than that click.
        AppSetup.waitFor("markets page", () -> find(activity.getWindow().getDecorView(), app.getString(R.string.market_hsgt_text)) != null);
        click(activity.getWindow().getDecorView(), app.getString(R.string.market_hsgt_text));

        // Each of the four panels is checked against the same three rules in the loop below.
        int[] panels = {R.id.hgt_view, R.id.sgt_view, R.id.ggt_h_view, R.id.ggt_s_view};
        // The wait watches only the first panel's balance; the loop then asserts all four at once,
        // so a panel filled later than the first fails the test.
        AppSetup.waitFor("fund figures", () -> text(activity.findViewById(panels[0]), R.id.hsgt_remain_amount_tv).endsWith("百万"));
        for (int id : panels) {
            View panel = activity.findViewById(id);
            // balance left, today's inflow and the share of the quota left
            assertTrue(text(panel, R.id.hsgt_remain_amount_tv), text(panel, R.id.hsgt_remain_amount_tv).endsWith("百万"));
            // Only digits and dots may come before 百万, so "12.5百万" passes and a signed "-3.1百万"
            // does not.
            assertTrue(text(panel, R.id.inflow_value_tv), text(panel, R.id.inflow_value_tv).matches("[0-9.]+百万"));
            // The share must end in a digit, a dot, two digits and a percent sign, as in "87.65%";
            // any text before that is allowed.
            assertTrue(text(panel, R.id.hsgt_remain_tv), text(panel, R.id.hsgt_remain_tv).matches(".*\\d\\.\\d\\d%"));
        }
    }

    private static String text(View panel, int id) {
        // The cast is unchecked: a view that is not a TextView throws ClassCastException, and a
        // missing id throws NullPointerException.
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private static void click(View root, String text) {
        // When no TextView carries the text, find returns null and this click throws
        // NullPointerException.
        find(root, text).performClick();
    }

    private static TextView find(View view, String text) {
        // contentEquals compares characters only, so a label held as styled text still matches the
        // plain resource string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order and depth first, so the first match in layout order
            // wins when a label appears twice.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
