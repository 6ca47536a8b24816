/*
 * Exercises TAFManager and its helpers against the local server: device login, storing and
 * uploading statistics, push delivery with its receipt and click reports, address failover, and
 * retrying a failed login. setUp points the app at the server for each test. login starts
 * TAFManager and waits until a token is stored, because later steps need the logged-in device's
 * GUID and token. Checks read the server's recorded state sections (devices, stats, push, taf) and
 * the app's broadcasts, started services and SQLite store.
 */
package com.velrodor.taf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;

import com.velrodor.taf.login.LoginDataManager;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.Base.StatEventList;
import com.velrodor.taf.protocol.Base.StatReporter;
import com.velrodor.taf.push.PushManager;
import com.velrodor.taf.push.PushReporter;
import com.velrodor.taf.push.message.PushNotification;
import com.velrodor.taf.statistics.TAFStatistics;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The TAF jobs against the local stub server: device login, statistics upload, push, address failover. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TafServerTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = AppSetup.pointApp(app);
    }

    /**
     * An empty token string means no login has finished yet, so the wait lasts until the server's
     * answer has been stored.
     */
    private void login() {
        TAFManager.start(app);
        AppSetup.waitFor("TAF login", () -> !TAFManager.getTokenString(app).isEmpty());
    }

    @Test
    public void loginSavesGuidTokenAndAddressesAndBroadcasts() {
        login();
        String guid = TAFManager.getGUIDString(app);
        JSONObject device = server.state().section("devices").optJSONObject(guid);
        assertNotNull("server knows the device " + guid, device);
        assertEquals(device.optString("token"), TAFManager.getTokenString(app));
        // the two addresses handed out are stored ahead of the two of the config asset
        assertEquals(4, new LoginDataManager(app).getAddresses().size());
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        assertTrue(actions.contains(TAFManager.ACTION_GUID_CHANGED));
        assertTrue(actions.contains(TAFManager.ACTION_TOKEN_CHANGED));
        assertTrue(actions.contains(TAFManager.ACTION_ADDRESS_UPDATED));
    }

    @Test
    public void statisticsRowIsUploadedThenDeleted() {
        login();
        new TAFStatistics(app, "H5").uiClick("buy");
        // rows() returns -1 while the database file doesn't exist, so waiting for exactly 1 also
        // covers the file being created.
        AppSetup.waitFor("row stored", () -> rows() == 1);
        TAFStatistics.upload(app);
        // Upload must both leave the table empty and give the server exactly one report.
        AppSetup.waitFor("row uploaded and deleted", () -> rows() == 0);
        JSONArray reports = server.state().section("stats").optJSONArray("reports");
        assertEquals(1, reports.length());
        // Reports group events first by the source name given to TAFStatistics (H5) and then by
        // event type. uiClick's argument appears as the name of the first value.
        JSONObject event = reports.optJSONObject(0).optJSONObject("events").optJSONObject("H5").optJSONObject("TAF_UI_CLICK");
        assertEquals("buy", event.optJSONArray("values").optJSONObject(0).optString("name"));
        assertEquals(TAFManager.getGUIDString(app), reports.optJSONObject(0).optString("guid"));
    }

    @Test
    public void pushedNotificationReachesTheAppsPushServiceAndItsClickIsReported() {
        TAFManager.start(app);
        PushManager.init(app);
        AppSetup.waitFor("TAF login", () -> !TAFManager.getTokenString(app).isEmpty());
        String guid = TAFManager.getGUIDString(app);
        // The push token registration and the live push connection are separate server records,
        // and both must exist before a message is sent.
        AppSetup.waitFor("push token registered", () -> server.state().section("push").optJSONObject("registrations").has(guid));
        AppSetup.waitFor("push connection", () -> server.state().section("push").optJSONObject("devices").has(guid));

        int msgId = server.push().notify(guid, "Order filled", "00700 x100", "{\"url\":\"http://127.0.0.1/n/1\"}");
        Intent[] started = new Intent[1];
        AppSetup.waitFor("message handed to the app's push service", () -> {
            for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
                if ("com.velrodor.taf.push.android.ACTION_PUSH_MSG".equals(i.getAction())) {
                    started[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The intent is addressed to the app's own push service class, and its EXTRA_DATA list
        // carries the message as a PushNotification parcelable.
        assertEquals("com.zalronor.securities.trade.push.UPHKPushMessageService", started[0].getComponent().getClassName());
        ArrayList<Parcelable> messages = started[0].getParcelableArrayListExtra("EXTRA_DATA");
        PushNotification notification = (PushNotification) messages.get(0);
        assertEquals(msgId, notification.msgId);
        assertEquals("Order filled", notification.title);
        assertEquals("{\"url\":\"http://127.0.0.1/n/1\"}", notification.ext);
        JSONObject sent = server.state().section("push").optJSONArray("messages").optJSONObject(0);
        // The wait polls has() on the server's record, which sees the acked and clicked fields as
        // the server adds them.
        AppSetup.waitFor("receipt acknowledged", () -> sent.has("acked"));

        PushReporter.reportClick(app, msgId);
        AppSetup.waitFor("click reported", () -> sent.has("clicked"));
    }

    @Test
    public void deadAddressIsMarkedFailedAndTheNextRequestGoesElsewhere() throws Exception {
        String dead = "http://127.0.0.1:1/";
        String live = "http://127.0.0.1:" + server.port() + "/";
        // The taf section now holds one type-1 entry whose first address is the closed port 1 and
        // whose second is the server itself. The later check against live shows {port} resolved to
        // the server's port.
        State.put(server.state().section("taf"), "addresses",
                new JSONArray("[{\"type\":1,\"ips\":[\"" + dead + "\",\"http://127.0.0.1:{port}/\"]}]"));
        login();
        // Waits until the dead address is the first choice for servant appstat of type 1.
        AppSetup.waitFor("address list", () -> dead.equals(TAFManager.getAddressByServant(app, 1, "appstat")));

        StatEventList list = new StatEventList();
        list.vGuid = TAFManager.getGUID(app);
        StatReporter reporter = new StatReporter(app, "appstat");
        // The first report goes to port 1 and fails. Afterwards the servant's address must be the
        // live one.
        NetworkResult<StatReporter.ReportResult> first = reporter.createReport(list).execute();
        assertFalse(first.isSuccess());
        assertEquals(live, TAFManager.getAddressByServant(app, 1, "appstat"));
        // The retry reaches the server, which answers with code 0.
        NetworkResult<StatReporter.ReportResult> second = reporter.createReport(list).execute();
        assertTrue(second.isSuccess());
        assertEquals(0, second.data.code);
    }

    @Test
    public void failedLoginIsRetriedUntilTheServerAnswers() throws Exception {
        int port = server.port();
        // Closing the server frees its port, so the hanging socket below can bind the port the app
        // already points at.
        server.close();
        AtomicInteger refused = new AtomicInteger();
        // a broken server: takes the connection and hangs up
        try (ServerSocket broken = new ServerSocket()) {
            broken.setReuseAddress(true);
            broken.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
            Thread t = new Thread(() -> {
                try {
                    // Counts each accepted connection and closes it at once. When the socket
                    // closes, accept throws and the thread ends.
                    while (true) {
                        Socket s = broken.accept();
                        refused.incrementAndGet();
                        s.close();
                    }
                } catch (Exception e) {
                    // closed
                }
            });
            // A daemon thread cannot keep the JVM running if the loop never ends.
            t.setDaemon(true);
            t.start();
            TAFManager.start(app);
            // Leaving the try block closes the broken socket once the first attempt has been seen.
            AppSetup.waitFor("first login attempt", () -> refused.get() > 0);
        }
        assertEquals("", TAFManager.getTokenString(app));
        // The app is not pointed again, so the retry reaching this new server depends on it
        // serving where the app already looks.
        server = StubServer.start();
        AppSetup.waitFor("retried login", () -> !TAFManager.getTokenString(app).isEmpty());
        assertTrue(server.state().section("devices").has(TAFManager.getGUIDString(app)));
    }

    /**
     * Counts rows in the statistics table of velrodor_taf_statistics.db, opening it read-only and
     * closing it on each call. Returns -1 when the file is missing, so callers can tell a missing
     * store from an empty one.
     */
    private long rows() {
        File db = app.getDatabasePath("velrodor_taf_statistics.db");
        if (!db.exists()) {
            return -1;
        }
        SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(d, "statistics");
        } finally {
            d.close();
        }
    }
}
