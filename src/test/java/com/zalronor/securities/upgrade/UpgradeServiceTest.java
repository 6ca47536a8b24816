package com.zalronor.securities.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.zalronor.securities.ShellEnv;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The upgrade check against the local upgrade servant. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpgradeServiceTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = ShellEnv.prepare();
        app = RuntimeEnvironment.getApplication();
    }

    private String[] check() {
        AtomicReference<String[]> result = new AtomicReference<>();
        new UpgradeService(app, (url, title, desc, version, forced) ->
                result.set(new String[]{url, title, version, String.valueOf(forced)})).startCheck();
        AppSetup.waitFor("upgrade answer", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void newerVersionOnTheServerGivesItsDownloadUrl() throws Exception {
        JSONObject upgrade = server.state().section("upgrade");
        State.put(upgrade, "verCode", 999999);
        State.put(upgrade, "verName", "9.9.9");
        State.put(upgrade, "title", "新版本");
        State.put(upgrade, "upgradeType", 1);
        String[] info = check();
        assertEquals(server.baseUrl() + "file/upgrade/app.apk", info[0]);
        assertEquals("新版本", info[1]);
        assertEquals("9.9.9", info[2]);
        assertEquals("true", info[3]);
    }

    @Test
    public void noNewerVersionGivesNoUrl() {
        assertNull(check()[0]);
    }
}
