package com.zalronor.securities.trade;

import android.content.Context;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.base.user.Result;
import com.zalronor.securities.base.user.ResultCallback;
import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.zalronor.stubserver.AppSetup;
import com.zalronor.stubserver.StubServer;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/** Local server, fresh process state and a trade login for the trade tests. */
final class TradeTestSupport {

    static final String ACCOUNT = "80001";
    static final String TRADE_PASSWORD = "135790";
    static final String PHONE = "85291234567";
    static final String USER_PASSWORD = "abc123";

    private static final String[][] SINGLETONS = {
            {"com.zalronor.securities.user.sdk.core.UserCoreManager", "instance"},
            {"com.zalronor.securities.user.sdk.core.UserCoreManager", "providerUri"},
            // the cookie checker before the service: a service made in between (by an app thread) sets
            // itself as the listener of the checker in use, which a later reset would leave without one
            {"com.zalronor.securities.user.sdk.core.CookieCheckService", "instance"},
            {"com.zalronor.securities.user.sdk.core.UserCoreService", "instance"},
            {"com.zalronor.securities.user.sdk.core.UserServer", "instance"},
            {"com.zalronor.securities.user.sdk.core.UserService", "instance"},
            {"com.zalronor.securities.user.sdk.db.OptionalDao", "instance"},
            {"com.zalronor.securities.base.remote.CommDataServer", "instance"},
            {"com.velrodor.hk.response.TradeManager", "instance"},
            {"com.velrodor.hk.response.MoneyServer", "instance"},
            {"com.zalronor.securities.trade.data.TradeAccountManager", "instance"},
            {"com.zalronor.securities.trade.data.MarketQuoteManager", "instance"},
    };

    private TradeTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the local server with its starting data; the app's singletons start fresh, as in a new process. */
    static StubServer startServer() throws Exception {
        // the singletons after the earlier tests' threads are stopped, so none of those makes a new one
        StubServer server = AppSetup.pointApp(context());
        for (String[] s : SINGLETONS) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        com.zalronor.securities.trade.data.TradeAccountManager.lastUpdateTime = 0;
        // What UPHKApplication.onCreate does in a fresh process.
        new UserManager(context()).setSdkMode(false);
        AppSetup.waitFor("TAF login", () -> !com.velrodor.taf.TAFManager.getTokenString(context()).isEmpty());
        return server;
    }

    /**
     * The login chain of the screens, through the user SDK: phone login, trade login, then the SMS
     * double check the trade login screen asks for.
     */
    static void tradeLogin(StubServer server) {
        tradeLogin(server, true);
    }

    /** Without the SMS check the trade stays locked: orders, cancels and withdrawals ask to unlock first. */
    static void tradeLogin(StubServer server, boolean smsCheck) {
        UserManager users = new UserManager(context());
        check("login", TradeTestSupport.<com.zalronor.securities.user.sdk.model.UserInfo>await("login",
                cb -> users.loginByType(1, PHONE, USER_PASSWORD, "", "", cb)));
        check("trade login", TradeTestSupport.<TradeAccount>await("trade login", cb -> users.tradeLogin(ACCOUNT, TRADE_PASSWORD, cb)));
        if (smsCheck) {
            check("sms", awaitResult("sms", cb -> users.requestDoubleCheckSms(PHONE, cb)));
            check("sms check", awaitResult("sms check", cb -> users.checkDoubleCheckSms(PHONE, smsCode(server), cb)));
        }
    }

    /** The last SMS code the server sent to the account's phone. */
    static String smsCode(StubServer server) {
        // under the state's lock, as the server's handlers change it
        synchronized (server.state()) {
            JSONObject sms = server.state().section("user").optJSONObject("sms");
            JSONObject last = sms == null ? null : sms.optJSONObject(PHONE);
            return last == null ? "" : last.optString("code", "");
        }
    }

    private static void check(String what, Result result) {
        if (!result.isEmpty()) {
            throw new AssertionError(what + " failed: " + result.getCode() + " " + result.getMessage());
        }
    }

    static <T> DataResult<T> await(String what, java.util.function.Consumer<DataCallback<T>> call) {
        AtomicReference<DataResult<T>> done = new AtomicReference<>();
        call.accept(new DataCallback<T>() {
            @Override
            public void onData(DataResult<T> result) {
                done.set(result);
            }
        });
        AppSetup.waitFor(what, () -> done.get() != null);
        return done.get();
    }

    static Result awaitResult(String what, java.util.function.Consumer<ResultCallback> call) {
        AtomicReference<Result> done = new AtomicReference<>();
        call.accept(new ResultCallback() {
            @Override
            public void onResult(Result result) {
                done.set(result);
            }
        });
        AppSetup.waitFor(what, () -> done.get() != null);
        return done.get();
    }

    /** The server's account record. */
    static JSONObject account(StubServer server, String fundAccount) throws Exception {
        return server.state().section("trade").getJSONObject("accounts").getJSONObject(fundAccount);
    }
}
