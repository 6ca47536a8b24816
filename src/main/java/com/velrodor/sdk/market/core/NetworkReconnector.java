/*
 * Owns five update services, starts four of them, and restarts any of those four that report
 * failure once the network is connected again. The constructor registers the connectivity
 * receiver, so restarts can fire even before start() is called. The IntervalService is never
 * started here; it is only driven through setPollInterval.
 */
package com.velrodor.sdk.market.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.velrodor.base.network.NetworkUtils;
import com.velrodor.sdk.update.service.AddressService;
import com.velrodor.sdk.update.service.HsgtService;
import com.velrodor.sdk.update.service.IntervalService;
import com.velrodor.sdk.update.service.MarketCodeService;
import com.velrodor.sdk.update.service.TradePeriodService;

/**
 * SDK内部使用的网络重连调度器。
 */
final class NetworkReconnector {

    private final TradePeriodService dataLoader;
    private final AddressService l2Loader;
    private final MarketCodeService l1Loader;
    private final IntervalService pushLoader;
    private final HsgtService detailLoader;

    /**
     * Unlike the other four services, MarketCodeService is built without the looper.
     */
    NetworkReconnector(Context context, Looper looper) {
        l1Loader = new MarketCodeService(context);
        l2Loader = new AddressService(context, looper);
        dataLoader = new TradePeriodService(context, looper);
        pushLoader = new IntervalService(context, looper);
        detailLoader = new HsgtService(context, looper);
        registerNetworkReceiver(context);
    }

    /**
     * Starts the TradePeriod, Address, MarketCode and Hsgt services in that order.
     */
    void start() {
        dataLoader.start();
        l2Loader.start();
        l1Loader.start();
        detailLoader.start();
    }

    /**
     * Forwards the interval straight to the IntervalService.
     */
    void setPollInterval(int interval) {
        pushLoader.requestInterval(interval);
    }

    /**
     * The suppression covers ConnectivityManager.CONNECTIVITY_ACTION, which the filter below
     * listens for.
     */
    @SuppressWarnings("deprecation")
    private void registerNetworkReceiver(Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while disconnected do nothing; only a connected state
                // triggers the retry checks.
                if (NetworkUtils.isConnected(context)) {
                    // Only services whose hasFailed() is true are restarted, so a running or
                    // finished service is left alone.
                    if (dataLoader.hasFailed()) {
                        dataLoader.start();
                    }
                    if (l2Loader.hasFailed()) {
                        l2Loader.start();
                    }
                    if (l1Loader.hasFailed()) {
                        l1Loader.start();
                    }
                    if (detailLoader.hasFailed()) {
                        detailLoader.start();
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, filter);
    }
}
