/*
 * Serves quote requests for the markets in stockTypes through the quote SDK classes (SseSdk,
 * TCPManager and the request types). sendRequest checks each request with isSupported and queues
 * it as message 1 on workHandler. handleMessage then passes it to dispatchRequest, which selects a
 * request method by request.type. Each request method pulls codes with RequestUtil.getCodes,
 * reports -1 on the main thread when there are none, and otherwise sends an SDK request. Live
 * subscriptions are tracked per request id in two SparseArrays, which onLevelChanged clears when
 * the data level changes. init must run first to configure the SDK and register the kick-off
 * receiver.
 */
package com.velrodor.sdk.market.internal.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import core.quote.sdk.market.HandlerResult;
import core.quote.sdk.market.ResultCallback;
import core.quote.sdk.market.StockItem;
import core.quote.sdk.market.internal.QuoteRequestItem;
import core.quote.sdk.market.internal.SdkConfig;
import core.quote.sdk.market.internal.util.RequestUtil;
import core.quote.sdk.market.internal.util.SdkLogger;
import core.quote.sdk.market.internal.util.SymbolFilter;

import com.mitake.core.QuoteItem;
import com.mitake.core.config.MitakeConfig;
import com.mitake.core.config.SseSdk;
import com.mitake.core.listener.LevelAndIpChangedListener;
import com.mitake.core.network.NetworkManager;
import com.mitake.core.network.TCPManager;
import com.mitake.core.request.ChartRequestV2;
import com.mitake.core.request.ConvertibleDebtRequest;
import com.mitake.core.request.L2TickDetailRequestV2;
import com.mitake.core.request.L2TickRequestV2;
import com.mitake.core.request.OHLCRequestV3;
import com.mitake.core.request.QuoteDetailRequest;
import com.mitake.core.request.QuoteRequest;
import com.mitake.core.request.RegisterRequest;
import com.mitake.core.request.TickRequest;
import com.mitake.core.response.ChartResponse;
import com.mitake.core.response.ConvertibleBoundResponse;
import com.mitake.core.response.IResponseInfoCallback;
import com.mitake.core.response.L2TickDetailResponseV2;
import com.mitake.core.response.L2TickResponseV2;
import com.mitake.core.response.QuoteResponse;
import com.mitake.core.response.RegisterResponse;
import com.mitake.core.response.TickResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 上海股票的请求处理类
 */
public class UPMarketSHYHandler extends BaseMarketHandler {
    /**
     * subscribedRequests and subscribedCodes are keyed by the same request id and are always added
     * to or removed from together. isNotSubscribed scans every code set to decide whether a code
     * may be dropped.
     */
    private SparseArray<QuoteRequestItem> subscribedRequests = new SparseArray<>();
    private SparseArray<Set> subscribedCodes = new SparseArray<>();
    /**
     * Market ids this handler claims. The same set is passed to RequestUtil.getCodes to choose
     * which of a stock's codes are sent.
     */
    private static final TreeSet<Integer> stockTypes = new TreeSet<Integer>() {
        {
            add(1);
            add(0);
        }
    };
    /**
     * postCallback delivers every result through this handler, so callbacks run on the main thread
     * whichever thread produced the result.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps a code to a timestamp string. When a non-empty value is cached, requestQuoteDetail
     * sends an L2 tick detail request instead of a quote detail request.
     */
    private Map<String, String> quoteCache = new HashMap<>();

    /**
     * Set by onLevelChanged and cleared by the kick-off receiver. It chooses L2 tick requests in
     * requestTick and lets isSupported pass when the SHY config switch is off.
     */
    private boolean l2Logged = false;

    /**
     * While false, isSupported rejects every request, so sendRequest returns 0 and
     * filterSupportedStock returns null.
     */
    private boolean enabled = true;

    public UPMarketSHYHandler(Context context) {
        super(context, -1, 1);

        // handledMarkets is the set filterSupportedStock checks when splitting codes out of a
        // shared stock item.
        supportedMarkets.addAll(stockTypes);
        handledMarkets.addAll(stockTypes);
    }

    private void requestOhlc(QuoteRequestItem request) {
        // Only the first code is used. A QuoteItem carried by the stock takes precedence over that
        // code.
        String[] codes = RequestUtil.getCodes(request.stock, stockTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new HandlerResult(request, -1), request.callback);
            return;
        }
        OHLCRequestV3 ohlcRequest = new OHLCRequestV3();
        String ohlcType = RequestUtil.toOhlcType(request.stock.getKlineType());
        // Unadjusted data uses period 0; otherwise period 2. With needAna false and a null date,
        // sendOhlc uses the overload that takes type, period and date, in that order.
        int period = request.stock.isUnadjusted() ? 0 : 2;
        QuoteItem quoteItem = request.stock.getQuoteItem();
        sendOhlc(ohlcRequest, quoteItem == null ? codes[0] : quoteItem, ohlcType, period, null, false, new IResponseInfoCallback() {
        });
    }

    private void initSdk() {
        SdkLogger.log(context, "[SHY]", "initSHYSDK.");
        // The debug flag and the config with context and app key are applied first. The permission
        // level starts at "1", and later level changes go through setLevel2.
        SseSdk.setDebug(SdkConfig.isDebug());
        MitakeConfig config = new MitakeConfig();
        config.setContext(context).setAppkey(SdkConfig.getAppKey());
        SseSdk.setConfig(config);

        SseSdk.permission().setSseLevel("1");

        new RegisterRequest().send(new IResponseInfoCallback<RegisterResponse>() {
        });

        NetworkManager.getInstance().SetInfoLevelListener(new LevelAndIpChangedListener() {
        });

        NetworkManager.getInstance().addIPush(new NetworkManager.IPush() {
        });
        registerKickOffReceiver(context);
    }

    private boolean isL2Logged() {
        return l2Logged;
    }

    private void requestQuoteDetail(QuoteRequestItem request) {
        String[] codes = RequestUtil.getCodes(request.stock, stockTypes);

        if (codes == null || codes.length == 0) {
            postCallback(new HandlerResult(request, -1), request.callback);
            return;
        }

        // A cached timestamp for the first code switches the request to an L2 tick detail request
        // from that point. Otherwise a full quote detail is requested with the stock's types and
        // fields.
        if (quoteCache.get(codes[0]) != null && quoteCache.get(codes[0]).length() > 0) {
            requestL2Tick(request, codes[0], quoteCache.get(codes[0]));
        } else {
            QuoteDetailRequest request1 = new QuoteDetailRequest();
            int[] types = RequestUtil.getTypes(request.stock);
            int[] fields = RequestUtil.getFields(request.stock);
            request1.send(codes[0], 0, types, fields, new IResponseInfoCallback<QuoteResponse>() {
            });
        }
    }

    private void dispatchRequest(QuoteRequestItem request) {
        // Request types not listed here are dropped without any callback.
        if (request.type == 6) { // 订阅行情
            subscribeQuote(request);
        } else if (request.type == 8) { // 请求行情详情
            requestQuoteDetail(request);
        } else if (request.type == 7) { // 请求分笔数据
            requestTick(request);
        } else if (request.type == 12) { // 请求OHLC数据
            requestOhlc(request);
        } else if (request.type == 9 || request.type == 10) { // 请求分时数据
            requestChart(request);
        } else if (request.type == 15) { // 请求快照行情
            requestQuoteSnapshot(request);
        } else if (request.type == 1000) { // 请求可转债
            requestConvertibleDebt(request);
        }
    }

    @Override
    public void init() {
        initSdk();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only what == 1, the value sendRequest posts, is acted on. Every message is reported as
        // handled.
        if (msg.what == 1) {
            QuoteRequestItem request = (QuoteRequestItem) msg.obj;
            dispatchRequest(request);
        }
        return true;
    }

    private void requestChart(final QuoteRequestItem request) {
        String[] codes = RequestUtil.getCodes(request.stock, stockTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new HandlerResult(request, -1), request.callback);
            return;
        }
        requestChart(codes[0], request.stock, new IResponseInfoCallback<ChartResponse>() {
        });
    }

    private void requestQuoteSnapshot(final QuoteRequestItem request) {
        String[] codes = RequestUtil.getCodes(request.stock, stockTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new HandlerResult(request, -1), request.callback);
            return;
        }
        new QuoteDetailRequest().send(codes[0], new IResponseInfoCallback<QuoteResponse>() {
        });
    }

    /**
     * Sends an L2 tick request while L2 is logged in and a plain tick request otherwise; both use
     * the first code and the stock's tick parameter.
     */
    private void requestTick(final QuoteRequestItem request) {
        String[] codes = RequestUtil.getCodes(request.stock, stockTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new HandlerResult(request, -1), request.callback);
            return;
        }
        String tickCode = RequestUtil.getTickParam(request.stock);
        if (isL2Logged()) {
            new L2TickRequestV2().send(codes[0], tickCode, "", new IResponseInfoCallback<L2TickResponseV2>() {
            });
        } else {
            new TickRequest().send(codes[0], tickCode, "", new IResponseInfoCallback<TickResponse>() {
            });
        }
    }

    @Override
    public QuoteRequestItem createBindRequest(QuoteRequestItem originRequest, ResultCallback callback) {
        // filterSupportedStock also removes the accepted codes from originRequest.stock, so after
        // binding the original keeps only the codes this handler did not take. The new request
        // copies the original's id and tag, is marked as a bind, and carries this handler's id.
        StockItem requestItem = filterSupportedStock(originRequest.type, originRequest.stock);
        if (requestItem == null) {
            return null;
        }
        QuoteRequestItem requestItem1 = new QuoteRequestItem(originRequest.type, null, null, requestItem, callback);
        requestItem1.id = originRequest.id;
        requestItem1.tag = originRequest.tag;
        requestItem1.isBind = true;
        requestItem1.handlerId = getHandlerId();
        return requestItem1;
    }

    /**
     * Returns null when isSupported rejects the request. Otherwise it clones the stock, empties
     * the clone, and moves each accepted market/code pair into it. A market without a matching
     * code gets "". Example: markets [1, 5, 0] with codes ["A", "B"] keeps 1/"A" unless
     * SymbolFilter filters it, skips 5 because it is not handled, and checks 0 with "".
     */
    public StockItem filterSupportedStock(int operator, StockItem stockItem) {
        if (!isSupported(operator, stockItem)) {
            return null;
        }
        StockItem newItem = stockItem.clone();
        newItem.clear();
        List<Integer> originList = stockItem.getMarkets();
        List<String> originCodes = stockItem.getCodes();
        for (int i = 0; i < originList.size(); i++) {
            int type = originList.get(i);
            String code = originCodes.size() > i ? originCodes.get(i) : "";
            if (!handledMarkets.contains(type)) {
                continue;
            }
            if (!SymbolFilter.isFiltered(type, code)) {
                newItem.add(type, code);
                stockItem.remove(type, code);
            }
        }

        return newItem;
    }

    /**
     * The checks run in order. A null stock or a disabled handler fails. Operator 1000, the
     * convertible-debt type in dispatchRequest, passes without the checks after it. Otherwise the
     * SHY switch or an L2 login is required, excluded or ignored stocks fail, and an
     * always-supported stock skips the supported-types list.
     */
    private boolean isSupported(int operator, StockItem stockItem) {
        if (stockItem == null) {
            return false;
        }
        if (!enabled) {
            return false;
        }
        if (operator == 1000) {
            return true;
        }
        if (!SdkConfig.isSHYEnabled() && !isL2Logged()) {
            return false;
        }
        if (stockItem.isExcluded() || stockItem.isIgnored()) {
            return false;
        }
        if (stockItem.isAlwaysSupported()) {
            return true;
        } else if (!SdkConfig.getSupportedTypes().contains(operator)) {
            return false;
        }
        return true;
    }

    @Override
    public int sendRequest(QuoteRequestItem originRequest, QuoteRequestItem subsRequest) {
        if (originRequest == null) {
            return 0;
        }
        if (!isSupported(originRequest.type, originRequest.stock)) {
            return 0;
        }
        if (originRequest.stock.getStockCount() == 0) {
            SdkLogger.log(context, "[SHY] - sendRequest:", "no supported stock.");
            return 0;
        }
        SdkLogger.log(context, "[SHY] - sendRequest:", originRequest);
        workHandler.obtainMessage(1, originRequest).sendToTarget();
        return originRequest.stock.isStandalone() ? 1 : 2;
    }

    private static void postCallback(final HandlerResult result, final ResultCallback callback) {
        // A null callback drops the result silently inside the posted runnable.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    private void subscribeQuote(final QuoteRequestItem originRequest) {
        String[] codes = RequestUtil.getCodes(originRequest.stock, stockTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new HandlerResult(originRequest, -1), originRequest.callback);
            return;
        }
        // The request's own entries are removed before the scan, so isNotSubscribed counts only
        // other requests. Example: if request 7 holds {A, B} and request 9 holds {B}, cancelling 7
        // unsubscribes only A. A result of 0 is then posted.
        if (originRequest.stock.getSubscribeAction() == 2) { // 取消订阅
            subscribedRequests.remove(originRequest.id);
            subscribedCodes.remove(originRequest.id);
            List<String> unSubscribeCodes = new ArrayList<>();
            for (String code : codes) {
                if (isNotSubscribed(subscribedCodes, code)) {
                    unSubscribeCodes.add(code);
                }
            }
            if (unSubscribeCodes.size() > 0) {
                SdkLogger.log(context, "[SHY] - unsubscribe stockHq:" + originRequest.id, unSubscribeCodes.toArray(new String[0]));
                TCPManager.getInstance().unsubscribe(unSubscribeCodes.toArray(new String[0]));
            }
            postCallback(new HandlerResult(originRequest, 0), originRequest.callback);
            return;
        }
        // Storing under an existing id replaces that id's request and code set. The snapshot
        // request below is sent whether or not the request subscribes.
        if (originRequest.isSubscribe()) {
            SdkLogger.log(context, "[SHY] - ready to subscribe stockHq:" + originRequest.id, codes);
            subscribedRequests.put(originRequest.id, originRequest);
            List<String> subList = Arrays.asList(codes);
            Set<String> set = new HashSet<>(subList);
            subscribedCodes.put(originRequest.id, set);
        }
        int[] types = RequestUtil.getTypes(originRequest.stock);
        int[] fields = RequestUtil.getFields(originRequest.stock);
        // A single-stock request fetches detail for the first code only; any other request fetches
        // quotes for all codes in one call.
        if (originRequest.stock.isSingleStock()) { // 是否是单一股票请求
            QuoteDetailRequest request1 = new QuoteDetailRequest();
            request1.send(codes[0], 0, types, fields, new IResponseInfoCallback<QuoteResponse>() {
            });
        } else {
            QuoteRequest quoteRequest = new QuoteRequest();
            quoteRequest.send(codes, types, fields, new IResponseInfoCallback<QuoteResponse>() {
            });
        }
    }

    /**
     * Linear scan over every stored set; it returns true when no set holds the code, including
     * when the array is empty.
     */
    private boolean isNotSubscribed(SparseArray<Set> subscribedCodes, String code) {
        for (int i = 0; i < subscribedCodes.size(); i++) {
            Set<String> set = subscribedCodes.valueAt(i);
            if (set.contains(code)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onLevelChanged(String subscribeCode, String bindCode, String subtype, String appKey, int category, int level) {
        // Only events with bit 1 of category set are handled. A non-empty subtype switches to
        // level 2 and marks L2 as logged in. An empty subtype clears the login, and sets level "1"
        // unless the reported level is already 1.
        if ((category & 1) != 0) {
            if (!TextUtils.isEmpty(subtype)) {
                setLevel2(true);
                l2Logged = true;
            } else {
                if (level != 1) {
                    setLevel2(false);
                }
                l2Logged = false;
            }
            // 取消所有订阅并通知请求方
            workHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The loop runs backwards so removing the current entry does not shift entries
                    // that have not been visited yet. Entries whose codes come back empty are
                    // kept.
                    for (int i = subscribedRequests.size() - 1; i >= 0; i--) {
                        QuoteRequestItem request = subscribedRequests.valueAt(i);
                        if (request == null) {
                            continue;
                        }
                        String[] codes = RequestUtil.getCodes(request.stock, stockTypes);
                        if (codes != null && codes.length > 0) {
                            SdkLogger.log(context, "[SHY] - unsubscribe stockHq:" + request.id, codes);
                            TCPManager.getInstance().unsubscribe(codes);
                            subscribedRequests.remove(request.id);
                            subscribedCodes.remove(request.id);
                            postCallback(new HandlerResult(request, -4), request.callback);
                        }
                    }
                }
            });
        }
    }

    private void setLevel2(boolean isLevel2) {
        SdkLogger.log(context, "[SHY]", "setSHYLevel2:" + isLevel2);
        // Maps true to permission level "2" and false to "1".
        if (isLevel2) {
            SseSdk.permission().setLevel("2");
        } else {
            SseSdk.permission().setLevel("1");
        }
    }

    private void requestConvertibleDebt(final QuoteRequestItem originRequest) {
        String[] codes = RequestUtil.getCodes(originRequest.stock, stockTypes);
        if (codes == null || codes.length == 0) {
            postCallback(new HandlerResult(originRequest, -1), originRequest.callback);
            return;
        }
        ConvertibleDebtRequest request = new ConvertibleDebtRequest();
        request.send(codes[0], new IResponseInfoCallback<ConvertibleBoundResponse>() {
        });
    }

    /**
     * The receiver only acts when the broadcast's l2_type extra, defaulting to 0, equals this
     * handler's l2Type. It then drops to level 1 and clears the login, but leaves subscriptions in
     * place.
     */
    private void registerKickOffReceiver(final Context context) {
        BroadcastReceiver kickOffReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getIntExtra("l2_type", 0) == l2Type) {
                    SdkLogger.log(context, "[SHY]", "L2 kicked off!!!");
                    setLevel2(false);
                    l2Logged = false;
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("velrodor.sdk.market.ACTION_L2_KICK_OFF");
        // From API 33 the receiver must declare whether it is exported, and RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from reaching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(kickOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(kickOffReceiver, filter);
        }
    }

    private void requestL2Tick(final QuoteRequestItem request, String code, String timeStamp) {
        L2TickDetailRequestV2 detailRequest = new L2TickDetailRequestV2();
        // Requests tick detail for the given code from the cached timestamp onward, using the
        // stock's tick parameter.
        detailRequest.send(code, RequestUtil.getTickParam(request.stock), timeStamp, new IResponseInfoCallback<L2TickDetailResponseV2>() {
        });
    }

    private void requestChart(String code, StockItem requestStock, IResponseInfoCallback callback) {
        ChartRequestV2 request = new ChartRequestV2();
        // More than one day selects the five-day chart. Without a chart subtype the plain code
        // overload is used; otherwise a QuoteItem carrying the code and subtype is sent.
        String type = requestStock.getDays() > 1 ? "ChartTypeFiveDay" : "ChartTypeOneDay";
        if(!requestStock.hasChartSubtype()) {
            request.send(code, type, 1, callback);
        } else {
            QuoteItem item = new QuoteItem();
            item.id = code;
            item.subtype = "1006";
            request.send(item, type, callback, true);
        }
    }

    // target 可以是代码字符串或 QuoteItem，needAna 决定所用的参数顺序
    private void sendOhlc(OHLCRequestV3 request, Object target, String type, int period, String date, boolean needAna, IResponseInfoCallback callback) {
        // A target that is neither a String nor a QuoteItem sends no request.
        if(needAna) {
            if (target instanceof String) {
                request.send((String) target, date, type, period, callback);
            } else if (target instanceof QuoteItem) {
                request.send((QuoteItem) target, date, type, period, callback);
            }
        } else {
            if (target instanceof String) {
                request.send((String) target, type, period, date, callback);
            } else if (target instanceof QuoteItem) {
                request.send((QuoteItem) target, type, period, date, callback);
            }
        }
    }
}
