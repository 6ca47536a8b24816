/*
 * Checks rules the trade screens use, with stock code lists fetched from the local stub servant.
 * After the test cache is cleared, the code lists are fetched again and MarketUtil answers two
 * kinds of membership questions from them. The assertions show that a code of one server list
 * appears only in that kind's lookup.
 */
package com.zalronor.securities.shell;

import static com.zalronor.securities.shell.ShellTestSupport.app;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalronor.securities.base.StorageFacade;
import com.zalronor.securities.base.util.MarketUtil;
import com.zalronor.stubserver.AppSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Rules the trade screens rest on, with their data from the local hk_stockbase servant. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShellRulesTest {

    /**
     * Starting the stub server is all the setup needed; the test clears its own cache.
     */
    @Before
    public void setUp() {
        ShellTestSupport.started();
    }

    @Test
    public void stockCodeListsKeepTheirOwnKinds() {
        // server samples (stubs/server/data): type 4 holds 00939, type 5 holds 01810, both hold 00700
        StorageFacade.clearCache(app());
        // 00700 is in both samples, so the wait ends only once both lists have arrived.
        AppSetup.waitFor("code lists", () -> MarketUtil.isInSavedSet(app(), "00700") && MarketUtil.isInSavedList(app(), "00700"));
        // The assertions tie the saved set to type 4 and the saved list to type 5, so each code is
        // checked in its own kind and in the other.
        assertTrue(MarketUtil.isInSavedSet(app(), "00939"));
        assertFalse(MarketUtil.isInSavedList(app(), "00939"));
        assertTrue(MarketUtil.isInSavedList(app(), "01810"));
        assertFalse(MarketUtil.isInSavedSet(app(), "01810"));
    }
}
