package com.velrodor.taf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Parcelable;

import com.velrodor.taf.push.PushManager;
import com.velrodor.taf.push.PushReporter;
import com.velrodor.taf.push.message.PushNotification;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchPushTest {
    @Test
    public void push() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = AppSetup.pointApp(app);
        TAFManager.start(app);
        PushManager.init(app);
        AppSetup.waitFor("login", () -> !TAFManager.getTokenString(app).isEmpty());
        String guid = TAFManager.getGUIDString(app);
        AppSetup.waitFor("push conn", () -> server.state().section("push").optJSONObject("devices").has(guid));
        AppSetup.waitFor("registered", () -> server.state().section("push").optJSONObject("registrations").has(guid));
        int id = server.push().notify(guid, "T", "C", "{\"url\":\"http://x/1\"}");
        Intent[] got = new Intent[1];
        AppSetup.waitFor("started", () -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                if ("com.velrodor.taf.push.android.ACTION_PUSH_MSG".equals(i.getAction())) { got[0] = i; return true; }
            }
            return false;
        });
        ArrayList<Parcelable> list = got[0].getParcelableArrayListExtra("EXTRA_DATA");
        PushNotification n = (PushNotification) list.get(0);
        assertEquals("T", n.title);
        assertEquals(id, n.msgId);
        System.out.println("COMPONENT " + got[0].getComponent());
        AppSetup.waitFor("acked", () -> server.state().section("push").optJSONArray("messages").optJSONObject(0).has("acked"));
        PushReporter.reportClick(app, id);
        AppSetup.waitFor("clicked", () -> server.state().section("push").optJSONArray("messages").optJSONObject(0).has("clicked"));
    }
}
