/*
 * Routes the SDK's quote traffic through one lazily created singleton that owns its own worker
 * thread. Public static methods get the instance. Request calls build a PendingRequest and post it
 * to the worker, which hands it to NetworkClient. NetworkClient reports back through onSuccess and
 * onFailure. Ordinary replies are posted back to the worker and routed to ResponseDispatcher,
 * while L2 login traffic goes straight to L2LoginManager. Session changes reconnect on the same
 * worker, and a reported connection starts an L2 login whose request is sent directly. Quote
 * lookups and table reads delegate to StockSearcher, ServerDatabase and StockData without using
 * the worker.
 */
package com.velrodor.sdk.market.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.network.AppUtils;
import com.velrodor.sdk.quote.QuoteData;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.sdk.net.codec.SdkLog;
import com.velrodor.sdk.network.client.NetworkClient;
import com.velrodor.sdk.market.store.ServerDatabase;
import com.velrodor.taf.network.NetworkResult;
import com.velrodor.taf.protocol.HQSys.HQSysAgent;
import com.velrodor.taf.protocol.HQSys.HQSysMessages;

import java.util.List;

public final class MarketCache implements Handler.Callback, RequestCallback, L2LoginManager.L2LoginCallback {

    /**
     * Message codes for handleMessage. REQUEST_SEND carries a PendingRequest in obj, the two
     * response codes carry Object[]{request, result or error}, and NETWORK_CHANGE carries
     * Object[]{forced, reason}.
     */
    private static final int REQUEST_SEND = 1;
    private static final int RESPONSE_SUCCESS = 2;
    private static final int RESPONSE_FAILURE = 3;
    private static final int NETWORK_CHANGE = 4;

    /**
     * Volatile so that the unlocked first check in getInstance cannot see a reference to a partly
     * constructed instance.
     */
    private static volatile MarketCache sInstance = null;

    private final NetworkClient mNetworkClient;
    private final L2LoginManager mL2LoginManager;
    private final NetworkReconnector mNetworkReconnector;

    private final Context mContext;
    private final Handler mHandler;

    /**
     * Double-checked locking: only the first caller constructs the instance, and its context is
     * the one kept; contexts from later calls are ignored.
     */
    private static MarketCache getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MarketCache.class) {
                if (sInstance == null) {
                    sInstance = new MarketCache(context);
                }
            }
        }
        return sInstance;
    }

    private MarketCache(Context context) {
        mContext = AppUtils.getApplication(context);
        HandlerThread handlerThread = new HandlerThread("UPMarket_WorkThread");
        // The thread must be started before getLooper, which blocks until the thread's looper
        // exists. Passing this as the callback makes handleMessage run on that thread.
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        mHandler = new Handler(looper, this);

        // NetworkClient gets this as its RequestCallback, so every send result comes back through
        // onSuccess or onFailure.
        mNetworkClient = new NetworkClient(mContext, this);
        mL2LoginManager = new L2LoginManager(context, this);
        // The reconnector shares the worker looper and is started last, once the other
        // collaborators are built.
        mNetworkReconnector = new NetworkReconnector(context, looper);
        mNetworkReconnector.start();
    }

    private void enqueueRequest(int reqType, RequestParams params, ResultCallback callback) {
        // Only builds and queues the request; the network send happens later on the worker, in the
        // order requests were posted.
        PendingRequest request = RequestDispatcher.buildRequest(mContext, reqType, params, callback);
        postRequest(request);
    }

    private void postRequest(PendingRequest request) {
        mHandler.obtainMessage(REQUEST_SEND, request).sendToTarget();
    }

    @Override
    public void onSessionChange(boolean forced, String reason) {
        // The Boolean is boxed into the array and unboxed in handleMessage, so reconnects run on
        // the worker in order with pending sends.
        mHandler.obtainMessage(NETWORK_CHANGE, new Object[]{forced, reason}).sendToTarget();
    }

    @Override
    public void onLoginResult(PendingRequest request) {
        // Sent with send rather than sendRequest, without going through the worker queue.
        mNetworkClient.send(request);
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        // Only a new connection starts L2 login; a lost connection is ignored here.
        if (connected) {
            mL2LoginManager.doL2Login();
        }
    }

    // L2 login replies are handled directly; everything else goes to the work thread.
    @Override
    public void onSuccess(final PendingRequest request, final NetworkResult result) {
        // A login reply is recognised by the type of result.data and never reaches
        // ResponseDispatcher.
        if (result.data instanceof HQSysMessages.L2LoginReply) {
            mL2LoginManager.onL2LoginResponse((HQSysMessages.L2LoginReply) result.data);
        } else {
            mHandler.obtainMessage(RESPONSE_SUCCESS, new Object[]{request, result}).sendToTarget();
        }
    }

    @Override
    public void onFailure(final PendingRequest request, final int errorCode, final Throwable error) {
        // A failure carries no reply, so a login request is recognised by request.call instead,
        // and passing null reports the failed login to the manager.
        if (request.call instanceof HQSysAgent.L2LoginRequest) {
            mL2LoginManager.onL2LoginResponse(null);
        } else {
            // The error code travels in arg1; arg2 is unused.
            mHandler.obtainMessage(RESPONSE_FAILURE, errorCode, 0, new Object[]{request, error}).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true for every code, unknown ones included, tells Handler the message is
        // consumed.
        switch (msg.what) {
            case REQUEST_SEND:
                sendRequest((PendingRequest) msg.obj);
                break;
            case RESPONSE_SUCCESS: {
                Object[] objs = (Object[]) msg.obj;
                dispatchSuccess((PendingRequest) objs[0], (NetworkResult) objs[1]);
            }
            break;
            case RESPONSE_FAILURE: {
                Object[] objs = (Object[]) msg.obj;
                dispatchFailure((PendingRequest) objs[0], msg.arg1, (Throwable) objs[1]);
            }
            break;
            case NETWORK_CHANGE: {
                Object[] objs = (Object[]) msg.obj;
                connect((boolean) objs[0], (String) objs[1]);
            }
            break;
            default:
                break;
        }
        return true;
    }

    private void sendRequest(PendingRequest request) {
        SdkLog.logInfo(mContext, "---sendRequest---", request);
        // Whether the request has params is passed as the second argument.
        mNetworkClient.sendRequest(request, request.hasParams());
    }

    private void dispatchSuccess(PendingRequest request, NetworkResult result) {
        // A null request is dropped without notifying anyone.
        if (request != null) {
            ResponseDispatcher.dispatchResult(mContext, request, result);
        }
    }

    private void dispatchFailure(PendingRequest request, int errorCode, Throwable error) {
        if (request != null) {
            ResponseDispatcher.dispatchFailure(mContext, request, errorCode, error);
        }
    }

    private void connect(boolean force, String reason) {
        mNetworkClient.connect(force, reason);
    }

    /**
     * Each public static entry point below that calls getInstance creates the singleton and its
     * worker thread on first use.
     */
    public static void setL2Credentials(Context context, String username, String password, String qid, boolean force) {
        getInstance(context).mL2LoginManager.setCredentials(username, password, qid, force);
    }

    public static void request(Context context, int reqType, RequestParams params, ResultCallback callback) {
        getInstance(context).enqueueRequest(reqType, params, callback);
    }

    public static void postRequest(Context context, PendingRequest request) {
        getInstance(context).postRequest(request);
    }

    /**
     * Searches with -1 as the category.
     */
    public static QuoteData findQuote(Context context, String query) {
        return findQuote(context, -1, query);
    }

    public static QuoteData findQuote(Context context, int category, String query) {
        return StockSearcher.findEntity(context, category, query);
    }

    public static List<QuoteData> searchQuotes(Context context, String category, boolean all, String query) {
        return StockSearcher.searchEntities(context, category, all, query);
    }

    /**
     * Reads ServerDatabase directly and does not create the singleton.
     */
    public static int getHsgtType(Context context, int category, String value) {
        return ServerDatabase.getInstance(context).getHsgtType(category, value);
    }

    public static String getServerAddress(Context context) {
        return getInstance(context).mNetworkClient.getAddress();
    }

    public static boolean setDebugAddress(Context context, String address) {
        return StockData.setDebugAddress(context, address);
    }

    public static long refreshRemaining(Context context, int market) {
        // As a side effect, the market value also sets the reconnector's poll interval. The result
        // is the milliseconds left until the deadline stored by StockData.putExpire: 0 when none
        // was stored, and negative once the deadline has passed.
        MarketCache instance = getInstance(context);
        instance.mNetworkReconnector.setPollInterval(market);
        return StockData.getRemaining(market);
    }

    /**
     * Needs no context and does not create the singleton.
     */
    public static short[][] getTable(int tableId) {
        return StockData.getTable(tableId);
    }
}
