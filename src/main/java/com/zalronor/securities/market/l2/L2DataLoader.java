/*
 * Fetches four kinds of L2 market data over HTTP and hands each parsed result back on the main
 * thread. Each public static entry point forwards to one lazily created L2Fetcher. L2Fetcher first
 * asks a fresh TradeDateResolver for a trading date, then builds a quote URL from that date and
 * the caller's type or code. It sends the request through RequestExecutor and parses the JSON into
 * the matching list on an L2QuoteResult. A -1 date or an unsuccessful response produces a result
 * built with -1 instead.
 */
package com.zalronor.securities.market.l2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalronor.securities.market.l2.model.StockIndicator;
import com.zalronor.securities.market.l2.model.StockQuoteExtra;
import com.zalronor.securities.market.l2.model.StockRankItem;
import com.zalronor.securities.market.l2.model.StockTimeItem;
import com.velrodor.base.network.RequestExecutor;
import com.velrodor.sdk.market.data.Index;
import com.velrodor.sdk.market.data.Trade;
import com.velrodor.sdk.quote.RequestHelper;
import com.velrodor.sdk.quote.RequestParams;
import com.velrodor.sdk.quote.ResponseData;
import com.velrodor.sdk.quote.ResultCallback;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.util.List;

public class L2DataLoader {
    /**
     * Receives either a parsed result or a result built with -1; L2Fetcher invokes it only through
     * the main-thread Handler, never directly from a network callback.
     */
    public interface DataCallback {
        void onResult(L2QuoteResult result);
    }

    /**
     * type 0 puts gscode ZLGJ in the URL and any other value puts ZLCT. The date is resolved with
     * kind 0, so the last trade time decides between the previous and the latest trading day.
     */
    public static void loadBigOrders(Context context, int type, DataCallback callback) {
        L2Fetcher.getInstance().loadBigOrders(context, type, callback);
    }

    /**
     * type 2 selects HJJC and any other value selects SWJC. The date is resolved with kind 1,
     * which follows the same previous-or-latest rule as big orders.
     */
    public static void loadSettlementData(Context context, int type, DataCallback callback) {
        L2Fetcher.getInstance().loadSettlementData(context, type, callback);
    }

    /**
     * type 4 selects LS and anything else selects TS. Date kind 2 uses only the K-line request and
     * always yields the latest trading day.
     */
    public static void loadListData(Context context, int type, DataCallback callback) {
        L2Fetcher.getInstance().loadListData(context, type, callback);
    }

    /**
     * Date kind 3 also yields the latest trading day from the K-line request alone; code goes into
     * both the URL and the ranking parser.
     */
    public static void loadStockData(Context context, String code, DataCallback callback) {
        L2Fetcher.getInstance().loadStockData(context, code, callback);
    }


    /**
     * Process-wide singleton whose only per-call collaborator is a new TradeDateResolver, so
     * concurrent loads do not share date state.
     */
    private static class L2Fetcher {
        private static L2Fetcher instance;

        private HttpClient tafClient;
        private Handler mainHandler;

        /**
         * synchronized so two threads calling at the same moment cannot each create an instance.
         */
        public static synchronized L2Fetcher getInstance() {
            if (instance == null) {
                instance = new L2Fetcher();
            }
            return instance;
        }

        private L2Fetcher() {
            tafClient = HttpClient.create();
            // Bound to the main looper, so dispatchResult can be called from whatever thread a
            // network or quote callback runs on.
            mainHandler = new Handler(Looper.getMainLooper());
        }

        private void loadBigOrders(Context context, final int type, final DataCallback callback) {
            // A new resolver per call keeps its prevDate, lastDate, lastTime and failed fields
            // from mixing with other requests.
            TradeDateResolver resolver = new TradeDateResolver();
            resolver.resolveDate(context, 0, new TradeDateResolver.DateCallback() {
                @Override
                public void onDate(long date) {
                    // -1 comes from reportFailure; the caller gets the -1 result and no HTTP
                    // request is made.
                    if(date == -1) {
                        dispatchResult(callback, new L2QuoteResult(-1));
                    } else {
                        // The long date is appended as-is after ymd=, so a resolver date made of
                        // digits yields a URL whose query ends in those digits.
                        String url = "https://quote.example/" + (type == 0 ? "getL2Today?gscode=ZLGJ&ymd=" : "getL2Today?gscode=ZLCT&ymd=") + date;
                        HttpRequest request = HttpRequest.get(url);
                        RequestExecutor.sendRequest(request, new RequestExecutor.Callback() {
                            @Override
                            public void onResult(HttpResponse response) {
                                // Only a successful response is parsed; any other status becomes
                                // the -1 result without reading the body.
                                if (response.isSuccessful()) {
                                    String json = response.readString();
                                    L2QuoteResult result = new L2QuoteResult();
                                    result.setIndicators(StockIndicator.parseList(json));
                                    dispatchResult(callback, result);
                                } else {
                                    dispatchResult(callback, new L2QuoteResult(-1));
                                }
                            }
                        });
                    }
                }
            });
        }

        private void loadSettlementData(Context context, final int type, final DataCallback callback) {
            TradeDateResolver resolver = new TradeDateResolver();
            resolver.resolveDate(context, 1, new TradeDateResolver.DateCallback() {
                @Override
                public void onDate(long date) {
                    if(date == -1) {
                        dispatchResult(callback, new L2QuoteResult(-1));
                    } else {
                        String url = "https://quote.example/" + (type == 2 ? "getL2Today?gscode=HJJC&ymd=" : "getL2Today?gscode=SWJC&ymd=") + date;
                        HttpRequest request = HttpRequest.get(url);
                        RequestExecutor.sendRequest(request, new RequestExecutor.Callback() {
                            @Override
                            public void onResult(HttpResponse response) {
                                if (response.isSuccessful()) {
                                    String json = response.readString();
                                    L2QuoteResult result = new L2QuoteResult();
                                    result.setQuoteExtras(StockQuoteExtra.parseList(json));
                                    dispatchResult(callback, result);
                                } else {
                                    dispatchResult(callback, new L2QuoteResult(-1));
                                }
                            }
                        });
                    }
                }
            });
        }

        private void loadListData(Context context, final int type, final DataCallback callback) {
            TradeDateResolver resolver = new TradeDateResolver();
            resolver.resolveDate(context, 2, new TradeDateResolver.DateCallback() {
                @Override
                public void onDate(long date) {
                    if(date == -1) {
                        dispatchResult(callback, new L2QuoteResult(-1));
                    } else {
                        String url = "https://quote.example/" + (type == 4 ? "getList?gscode=LS&ymd=" : "getList?gscode=TS&ymd=") + date;
                        HttpRequest request = HttpRequest.get(url);
                        RequestExecutor.sendRequest(request, new RequestExecutor.Callback() {
                            @Override
                            public void onResult(HttpResponse response) {
                                if (response.isSuccessful()) {
                                    String json = response.readString();
                                    L2QuoteResult result = new L2QuoteResult();
                                    result.setTimeItems(StockTimeItem.parseList(json));
                                    dispatchResult(callback, result);
                                } else {
                                    dispatchResult(callback, new L2QuoteResult(-1));
                                }
                            }
                        });
                    }
                }
            });
        }

        private void loadStockData(Context context, final String code, final DataCallback callback) {
            TradeDateResolver resolver = new TradeDateResolver();
            resolver.resolveDate(context, 3, new TradeDateResolver.DateCallback() {
                @Override
                public void onDate(long date) {
                    if(date == -1) {
                        dispatchResult(callback, new L2QuoteResult(-1));
                    } else {
                        // Uri.encode keeps a code with reserved characters from breaking the
                        // query, and using one date for both start and end limits the request to a
                        // single trading day.
                        String url = "https://quote.example/getL2Data?gscode=" + Uri.encode(code) + "&ymdstart=" + date + "&ymdend=" + date;
                        HttpRequest request = HttpRequest.get(url);
                        RequestExecutor.sendRequest(request, new RequestExecutor.Callback() {
                            @Override
                            public void onResult(HttpResponse response) {
                                if (response.isSuccessful()) {
                                    String json = response.readString();
                                    L2QuoteResult result = new L2QuoteResult();
                                    // code is passed to the parser as well, so the rankings are
                                    // built relative to the requested stock.
                                    result.setRankings(StockRankItem.parseRankings(json, code));
                                    dispatchResult(callback, result);
                                } else {
                                    dispatchResult(callback, new L2QuoteResult(-1));
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * A null callback drops the result. Posting defers delivery even when already on the main
         * thread, so onResult never runs inside the caller's frame.
         */
        private void dispatchResult(final DataCallback callback, final L2QuoteResult result) {
            if(callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }

    }

    /**
     * Merges a K-line response and, for kinds 0 and 1, a minute-data response into one trading
     * date delivered through DateCallback.
     */
    private static class TradeDateResolver {
        interface DateCallback {
            void onDate(long date);
        }

        /**
         * -1 marks "not received yet"; dispatchDate checks for it before choosing a date.
         */
        private long prevDate;
        private long lastDate;
        private short lastTime;
        /**
         * Set by the first failure so -1 is reported at most once, even if both requests fail.
         */
        private boolean failed;

        private TradeDateResolver() {
            prevDate = -1;
            lastDate = -1;
            lastTime = -1;
        }

        private void resolveDate(Context context, final int type, final DateCallback callback) {
            RequestParams requestParams = new RequestParams();
            // Asks for the two most recent K-line bars of the fixed id; index 0 becomes prevDate
            // and index 1 lastDate.
            requestParams.addId(1, "000001");
            requestParams.setCount(2);
            RequestHelper.requestKLineData(context, requestParams, new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    List<Index> array = responseData.getKLineData();
                    // A null list or fewer than two bars is treated as a failure.
                    if(array != null && array.size() >= 2) {
                        prevDate = array.get(0).date;
                        lastDate = array.get(1).date;
                        dispatchDate(type, callback);
                    } else {
                        reportFailure(callback);
                    }
                }
            });
            // Kinds 2 and 3 need only lastDate, so the minute request is skipped and the K-line
            // callback alone delivers the date.
            if(type == 2 || type == 3) {
                return;
            }
            requestParams = new RequestParams();
            requestParams.addId(1, "000001");
            // Count 1 returns a single Trade whose last order gives the most recent trade time.
            requestParams.setCount(1);
            RequestHelper.requestMinuteData(context, requestParams, new ResultCallback() {
                @Override
                public void onResult(ResponseData responseData) {
                    List<Trade> array = responseData.getMinuteData();
                    if(array != null && array.size() > 0) {
                        Trade trade = array.get(0);
                        Trade.Order[] orders = trade.orders;
                        if(orders.length > 0) {
                            // 倒数第1笔交易的时间，单位是分钟
                            lastTime = orders[orders.length - 1].time;
                        } else {
                            // With no orders lastTime is 0, and 0 / 60 = 0 is below 15, so kinds 0
                            // and 1 then pick prevDate.
                            lastTime = 0;
                        }
                        dispatchDate(type, callback);
                    } else {
                        reportFailure(callback);
                    }
                }
            });
        }

        /**
         * synchronized together with failed makes the check-and-set atomic when both callbacks
         * fail.
         */
        private synchronized void reportFailure(DateCallback callback) {
            if (!failed) {
                failed = true;
                callback.onDate(-1);
            }
        }

        /**
         * For kinds 0 and 1 this is called by both callbacks in whichever order they arrive; only
         * the call that finds all three fields set delivers a date. Kind values other than 0 to 3
         * deliver nothing.
         */
        private void dispatchDate(int type, DateCallback callback) {
            switch (type) {
                case 0:
                case 1: {
                    // Example: lastTime 870 gives 870 / 60 = 14, below 15, so prevDate is
                    // delivered; 900 gives 15, so lastDate is delivered.
                    if(prevDate == -1 || lastDate == -1 || lastTime == -1) {
                        // 等待两个请求都返回
                        break;
                    }
                    // 最新成交时间在15点之前时取前一个交易日，否则取最近交易日
                    callback.onDate(lastTime / 60 < 15 ? prevDate : lastDate);
                    break;
                }
                case 2:
                case 3: {
                    // Kinds 2 and 3 reach here only from a successful K-line callback, so lastDate
                    // is already filled.
                    callback.onDate(lastDate);
                    break;
                }
            }
        }
    }

}
