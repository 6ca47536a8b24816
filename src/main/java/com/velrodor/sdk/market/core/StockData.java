/*
 * Keeps process-wide static market state shared by the core package. Quotes sit in a 500-entry LRU
 * cache keyed by a hash of market and code. Trading-session tables and expiry deadlines are kept
 * per type, and tables fall back to MarketConfig. The server address list mirrors ServerDatabase:
 * each entry's failure count steers selectServer, and recordFailure raises counts in memory and in
 * the database. A debug address, persisted under the debug_address config key, overrides normal
 * server selection once set. Each cache guards itself with its own lock, and the server list uses
 * the class lock.
 */
package com.velrodor.sdk.market.core;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.hash.HashBuilder;
import com.velrodor.sdk.network.model.ServerAddress;
import com.velrodor.sdk.network.model.StockQuote;
import com.velrodor.sdk.market.store.ServerDatabase;
import com.velrodor.taf.TAFManager;

import java.util.ArrayList;
import java.util.List;

public final class StockData {

    /**
     * HashBuilder is reset, fed and read in separate steps, so getKey holds its lock for the whole
     * sequence.
     */
    private static final HashBuilder settings = HashBuilder.create();

    /**
     * Counts entries, not bytes; past 500 entries the least recently used quote is evicted.
     */
    private static final android.util.LruCache<Integer, StockQuote> quoteCache = new android.util.LruCache<>(500);
    private static final android.util.SparseArray<short[][]> tableCache = new android.util.SparseArray<>();
    private static final android.util.SparseArray<Long> expireCache = new android.util.SparseArray<>();

    /**
     * Null until saveServerList succeeds or selectServer first loads it from the database.
     */
    private static java.util.List<ServerAddress> serverList = null;
    /**
     * Null before the first load or after the override is cleared. getDebugServer then stores
     * either a parsed address or an empty ServerAddress.
     */
    private static ServerAddress debugServer = null;

    // Hashes the type and code into a single cache key; a null code maps to 0.
    static int getKey(int type, String code) {
        int result = 0;
        if (code != null) {
            synchronized (settings) {
                settings.reset();
                settings.putInt(type);
                settings.putString(code);
                // Distinct type and code pairs with equal hashes share one key, so one quote
                // replaces the other.
                result = settings.hash().asInt();
            }
        }
        return result;
    }

    static void cacheQuote(StockQuote stockQuote) {
        if (stockQuote != null) {
            synchronized (quoteCache) {
                // Keyed by market, so getQuote must be called with the market as its type.
                int key = getKey(stockQuote.market, stockQuote.code);
                quoteCache.put(key, stockQuote);
            }
        }
    }

    static StockQuote getQuote(int type, String code) {
        synchronized (quoteCache) {
            int key = getKey(type, code);
            return quoteCache.get(key);
        }
    }

    public static void putTable(int type, short[][] table) {
        if (table != null) {
            synchronized (tableCache) {
                tableCache.put(type, table);
            }
        }
    }

    static short[][] getTable(int type) {
        synchronized (tableCache) {
            short[][] result = tableCache.get(type);
            // Falls back to MarketConfig's sessions for the type; the fallback is not stored in
            // tableCache.
            if (result == null) {
                result = MarketConfig.getTradingSessions(type);
            }
            return result;
        }
    }

    public static void putExpire(int type, long expire) {
        synchronized (expireCache) {
            // expire is a duration in milliseconds, turned into an absolute deadline on the boot
            // clock, which ignores wall-clock changes. For example, putExpire(t, 5000) at
            // elapsedRealtime 1000 stores 6000.
            long end = android.os.SystemClock.elapsedRealtime() + expire;
            expireCache.put(type, end);
        }
    }

    static long getRemaining(int type) {
        synchronized (expireCache) {
            Long expire = expireCache.get(type);
            if (expire != null) {
                // Continuing that example, this returns 2000 at 4000 and -1000 at 7000.
                return expire - android.os.SystemClock.elapsedRealtime();
            } else {
                return 0;
            }
        }
    }

    public static boolean saveServerList(Context context, List<ServerAddress> addrs) {
        boolean ret = ServerDatabase.getInstance(context).saveAddresses(addrs, TAFManager.isTestEnv(context));
        // The in-memory copy is replaced only when the database save succeeded; on failure the old
        // list stays.
        if (ret) {
            synchronized (StockData.class) {
                if (serverList == null) {
                    serverList = new ArrayList<>();
                } else {
                    serverList.clear();
                }
                // A null list leaves an empty, non-null serverList.
                if (addrs != null) {
                    serverList.addAll(addrs);
                }
            }
        }
        return ret;
    }

    // Uses the debug server if set, otherwise the stored server with the fewest failures,
    // falling back to the built-in default.
    public static ServerAddress selectServer(Context context, boolean l2) {
        ServerAddress stockServer = getDebugServer(context);
        // A debug address with a non-empty host bypasses the server list; getDebugServer does not
        // return null.
        if (TextUtils.isEmpty(stockServer.host)) {
            // The default is looked up before taking the lock, whether or not it is used.
            ServerAddress defaultServer = MarketConfig.getServer(context, l2);
            stockServer = null;
            synchronized (StockData.class) {
                if (serverList == null) {
                    serverList = ServerDatabase.getInstance(context).queryAddresses(TAFManager.isTestEnv(context));
                }
                for (ServerAddress server : serverList) {
                    if (server.level2 == l2) {
                        // Strict less-than keeps the earliest entry on ties: fail counts 2, 0, 0
                        // select the second entry.
                        if (stockServer == null || server.failCount < stockServer.failCount) {
                            stockServer = server;
                        }
                    }
                }
                // No stored entry matches the requested level, so the built-in default is used.
                if (stockServer == null) {
                    stockServer = defaultServer;
                }
            }
        }
        return stockServer;
    }

    public static void recordFailure(Context context, ServerAddress address) {
        if (address != null) {
            ServerAddress failedIp = null;
            // The in-memory count is raised under the lock, and the database write happens after
            // the lock is released. An address not in the list changes nothing.
            synchronized (StockData.class) {
                if (serverList != null) {
                    for (ServerAddress server : serverList) {
                        if (server.equals(address)) {
                            failedIp = server;
                            server.failCount += 1;
                            break;
                        }
                    }
                }
            }
            if (failedIp != null) {
                ServerDatabase.getInstance(context).updateFailedCount(failedIp);
            }
        }
    }

    // Address format: host:port@name
    static boolean setDebugAddress(Context context, String address) {
        boolean ret = true;
        if (TextUtils.isEmpty(address)) {
            // An empty or null address clears both the stored config and the in-memory override,
            // and reports success.
            ServerDatabase.getInstance(context).deleteConfig("debug_address");
            debugServer = null;
        } else {
            // Returns false unless parsing and putConfig both succeed. "host:80@dev" splits into
            // host "host", port 80 and name "dev", while a missing "@" or ":" or a non-numeric
            // port throws and is swallowed. The in-memory override is set before persisting, so it
            // applies even if putConfig fails.
            ret = false;
            try {
                String[] addressPair = address.split("@");
                String[] ipPort = addressPair[0].split(":");
                ServerAddress stockServer = new ServerAddress(ipPort[0], Integer.valueOf(ipPort[1]), addressPair[1], false);
                debugServer = stockServer;

                ret = ServerDatabase.getInstance(context).putConfig("debug_address", address);
            } catch (Exception ignored) {
            }
        }
        return ret;
    }

    private static ServerAddress getDebugServer(Context context) {
        if (debugServer == null) {
            // Read once and memoised, so later calls do not query the database again until the
            // override is cleared.
            String address = ServerDatabase.getInstance(context).getConfig("debug_address");
            if (!TextUtils.isEmpty(address)) {
                String[] addressPair = address.split("@");
                String[] ipPort = addressPair[0].split(":");
                debugServer = new ServerAddress(ipPort[0], Integer.valueOf(ipPort[1]), addressPair[1], false);
            } else {
                // When nothing is stored, an empty ServerAddress is memoised, and selectServer
                // treats it as no override.
                debugServer = new ServerAddress();
            }
        }
        return debugServer;
    }
}
