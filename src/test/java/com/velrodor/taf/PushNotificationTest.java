/*
 * Follows one push message end to end. The app logs in through TAFManager and opens a push
 * connection, then the local server sends a notification. The intent handed to
 * UPHKPushMessageService is replayed into a service that Robolectric builds, and the resulting
 * notification is checked. The click intent is read back from the notification's content
 * PendingIntent and run through the same service, which must start an activity carrying the url
 * from the message's extra JSON and report the click to the server.
 */
package com.velrodor.taf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velrodor.taf.push.PushManager;
import com.zalronor.securities.trade.push.UPHKPushMessageService;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A push message sent by the server becomes a notification; its click opens the page and is reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushNotificationTest {

    @Test
    public void pushedMessageIsShownAndItsClickOpensThePageAndIsReported() {
        Application app = RuntimeEnvironment.getApplication();
        StubServer server = AppSetup.pointApp(app);
        TAFManager.start(app);
        PushManager.init(app);
        AppSetup.waitFor("TAF login", () -> !TAFManager.getTokenString(app).isEmpty());
        String guid = TAFManager.getGUIDString(app);
        AppSetup.waitFor("push connection", () -> server.state().section("push").optJSONObject("devices").has(guid));

        int msgId = server.push().notify(guid, "Order filled", "00700 x100", "{\"url\":\"http://127.0.0.1/n/1\"}");
        Intent[] handed = new Intent[1];
        AppSetup.waitFor("message handed to the app's push service", () -> {
            // Drains the queue of started services on each poll. Intents with any other action are
            // consumed and dropped.
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                if ("com.velrodor.taf.push.android.ACTION_PUSH_MSG".equals(i.getAction())) {
                    handed[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Robolectric only records the service start, so the service is built and started here by
        // hand. startId 1 and 2 tell the two commands apart.
        Robolectric.buildService(UPHKPushMessageService.class, handed[0]).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under the message id the server returned.
        Notification notification = shadowOf(nm).getNotification(msgId);
        assertEquals("Order filled", shadowOf(notification).getContentTitle().toString());
        assertEquals("00700 x100", shadowOf(notification).getContentText().toString());

        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(UPHKPushMessageService.class, click).create().startCommand(0, 2);
        assertEquals("http://127.0.0.1/n/1", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        JSONObject sent = server.state().section("push").optJSONArray("messages").optJSONObject(0);
        // sent is the server's record of the first message. It gains a clicked field once the
        // report arrives.
        AppSetup.waitFor("click reported to the server", () -> sent.has("clicked"));
    }
}
