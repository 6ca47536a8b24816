/*
 * Tests the app's start from the launcher: the guide on the first start only, then the main screen
 * with its four tabs. The first launch leads to the guide; the test jumps to its last page and
 * clicks the child view that has a click listener to enter the main screen. It then checks the tab
 * labels, the default market fragment and the Mine list. Resetting the launcher's static launched
 * flag and the recorded intents then simulates a second process, whose launch goes straight to the
 * main screen without an ad link.
 */
package com.zalronor.securities.shell;

import static com.zalronor.securities.shell.ShellTestSupport.app;
import static com.zalronor.securities.shell.ShellTestSupport.idle;
import static com.zalronor.securities.shell.ShellTestSupport.next;
import static com.zalronor.securities.shell.ShellTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalronor.securities.R;
import com.zalronor.securities.UPHKApplication;
import com.zalronor.securities.home.activity.UPHKIntroduceActivity;
import com.zalronor.securities.home.activity.UPHKLauncherActivity;
import com.zalronor.securities.home.activity.UPHKMainActivity;
import com.zalronor.securities.market.MarketMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The app's start: launcher, the guide on the first start only, the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "zh-rCN")
public class ShellStartTest {

    @Before
    public void setUp() {
        ShellTestSupport.started();
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreenWithFourTabsAndTheSecondStartSkipsTheGuide() {
        // The lazy application is created here, so this also checks that the app's own Application
        // class is the one in use.
        assertTrue(app() instanceof UPHKApplication);
        start(UPHKLauncherActivity.class, new Intent());
        idle(1000);
        // On the first start the launcher's next screen is the guide; its recorded intent is used
        // to build it.
        UPHKIntroduceActivity guide = start(UPHKIntroduceActivity.class, next(UPHKIntroduceActivity.class));
        ViewGroup pager = guide.findViewById(R.id.intro_view_pager); // a support ViewPager
        // The pager is typed only as a ViewGroup, so its ViewPager methods are called through
        // reflection.
        Object pages = ReflectionHelpers.callInstanceMethod(pager, "getAdapter");
        assertEquals(4, (int) (Integer) ReflectionHelpers.callInstanceMethod(pages, "getCount"));
        // The guide jumps to page 3 without animation, so the last page is laid out after a short
        // idle.
        ReflectionHelpers.callInstanceMethod(pager, "setCurrentItem",
                ClassParameter.from(int.class, 3), ClassParameter.from(boolean.class, false));
        idle(100);
        // Every laid-out child that has a click listener is clicked, without assuming which index
        // the last page holds.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick(); // only the last page enters the app
            }
        }
        // Leaving the guide records the main screen's intent, which builds it here.
        UPHKMainActivity main = start(UPHKMainActivity.class, next(UPHKMainActivity.class));
        ViewGroup tabs = main.findViewById(R.id.id_tab);
        String[] labels = {"行情", "资讯", "交易", "我的"};
        // The tab count must match the four expected labels, and each label is then compared in
        // order.
        assertEquals(labels.length, tabs.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildAt(i).findViewById(R.id.main_tab_text)).getText().toString());
        }
        // With no tab clicked yet, the content area holds the market fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.id_content) instanceof MarketMainFragment);
        tabs.getChildAt(3).performClick();
        idle(300);
        // The Mine list must be both present and shown once tab 3 is clicked.
        View mine = main.findViewById(R.id.user_listview);
        assertTrue(mine != null && mine.isShown());

        // a new process: the launcher goes straight to the main screen
        ReflectionHelpers.setStaticField(UPHKLauncherActivity.class, "launched", false);
        // Clearing the recorded intents makes next() below see only the second launch's target.
        shadowOf(app()).clearNextStartedActivities();
        start(UPHKLauncherActivity.class, new Intent());
        idle(5000); // 1 s, plus the 3 s of an ad if the first start cached one
        // The first start marked the guide as done, so this launch goes straight to the main
        // screen.
        Intent second = next(UPHKMainActivity.class);
        // No url extra means no ad link was handed on from the launcher.
        assertNull(second.getStringExtra("url"));
    }
}
