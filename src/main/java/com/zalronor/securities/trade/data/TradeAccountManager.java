/*
 * Keeps the trade accounts, the current account type, and the normal and margin holdings for the
 * logged-in user, and pushes changes to listeners held by weak reference. A Handler built on this
 * object runs two message loops. MSG_QUERY_ACCOUNTS loads the account list after setLoginUser and
 * retries every 3 s on failure. MSG_QUERY_HOLDINGS polls holdings every 5 s from the first holding
 * listener until the last is removed. The loaded accounts set accountType, which picks the list
 * that holding listeners get, and reset() drops cached data but leaves listeners and polling
 * running.
 */
package com.zalronor.securities.trade.data;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.zalronor.securities.user.sdk.model.TradeAccount;
import com.velrodor.hk.trade.UPHKTradeManager;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.HoldPosition;
import com.velrodor.hk.trade.model.IpoStock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 * 交易账户与持仓数据管理
 */
public class TradeAccountManager implements Handler.Callback {

    private Context context;
    private static volatile TradeAccountManager instance;
    private Handler handler;
    private UPHKTradeManager tradeClient;

    /**
     * Listeners receive this list object itself, which queryHoldings later clears and refills in
     * place; reset() swaps in a new list instead.
     */
    private List<HoldPosition> normalHoldings = new ArrayList<>();// 正常账户持仓
    private List<HoldPosition> marginHoldings = new ArrayList<>();// 融资账户持仓
    /**
     * Filled in place by queryTradeAccounts; getTradeAccounts returns a copy, but
     * onTradeAccountLoaded receives this list itself.
     */
    private List<AccountEntry> tradeAccounts = new ArrayList<>();
    private TradeAccount loginUser = null;// 登录用户信息
    /**
     * Result cache for queryAccountInfos, valid only while accountInfoLoaded is true.
     */
    private List<IpoStock> accountInfos = new ArrayList<>();
    /**
     * Weak references let a listener be collected without unregistering; cleared entries are
     * pruned whenever a listener is added or removed.
     */
    private List<WeakReference<HoldingStockListener>> holdingListeners = new ArrayList<>();
    private List<WeakReference<AccountTypeListener>> accountTypeListeners = new ArrayList<>();
    /**
     * notifyHoldingChanged sends marginHoldings when this is 'M' and normalHoldings otherwise;
     * queryTradeAccounts overwrites it from the loaded accounts.
     */
    private char accountType = '0';
    private boolean accountInfoLoaded = false;

    public static long lastUpdateTime = 0;// reset()时置0

    /**
     * 监听账户类型变化及交易账户加载
     */
    public interface AccountTypeListener {
        void onCurrentAccountTypeChanged(char accountType);
        void onTradeAccountLoaded(List<AccountEntry> accounts);
    }

    /**
     * 监听持仓变化，持仓每隔5秒刷新一次
     */
    public interface HoldingStockListener {
        void onHoldingStockChange(List<HoldPosition> holdings);
    }

    /**
     * Double-checked locking on the volatile instance; the first caller's context wins and later
     * arguments are ignored.
     */
    public static TradeAccountManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TradeAccountManager.class) {
                if (instance == null) {
                    instance = new TradeAccountManager(context);
                }
            }
        }
        return instance;
    }

    private TradeAccountManager(Context context) {
        this.context = context.getApplicationContext();
        tradeClient = new UPHKTradeManager(this.context);
    }

    /**
     * A null session is ignored, and the account query is queued only while no accounts are
     * loaded. new Handler(this) binds to the calling thread's Looper, so whichever call first
     * creates the handler must run on a thread that has one.
     */
    public void setLoginUser(TradeAccount loginUser) {
        if(null ==loginUser){
            return;
        }
        this.loginUser = loginUser;
        if (tradeAccounts == null || tradeAccounts.isEmpty()) {
            if (handler == null) {
                handler = new Handler(this);
            }
            handler.sendEmptyMessage(MSG_QUERY_ACCOUNTS);
        }
    }

    /**
     * Adding to or removing from the returned list leaves the cached accounts unchanged.
     */
    public List<AccountEntry> getTradeAccounts() {
        List<AccountEntry> list = new ArrayList<>();
        list.addAll(tradeAccounts);
        return list;
    }

    public char getAccountType() {
        return accountType;
    }

    /**
     * Listeners get the cached holdings of the new type at once; that list is refreshed only when
     * the next poll runs, which reads accountType afresh.
     */
    public void setAccountType(char accountType) {
        this.accountType = accountType;
        notifyAccountTypeChanged(this.accountType);
        notifyHoldingChanged();
    }

    /**
     * Registers, makes sure a poll is pending, then delivers a non-empty cached list
     * synchronously, so the listener has data before the poll answers.
     */
    public void addHoldingListener(HoldingStockListener listener) {
        registerHoldingListener(listener);
        if (listener != null) {
            requestHoldings();
            if(accountType == '0') {
                if (!normalHoldings.isEmpty()) {
                    listener.onHoldingStockChange(normalHoldings);
                }
            }else if(!marginHoldings.isEmpty()){
                listener.onHoldingStockChange(marginHoldings);
            }
        }
    }

    /**
     * Removing the last holding listener removes the pending poll and drops the handler, which
     * ends polling until setLoginUser or addHoldingListener builds a new one. Callbacks still in
     * flight then find handler null and schedule nothing, not even the account retry.
     */
    public void removeHoldingListener(HoldingStockListener listener) {
        unregisterHoldingListener(listener);
        if (holdingListeners.isEmpty()) {
            if (handler != null) {
                handler.removeMessages(MSG_QUERY_HOLDINGS);
            }
            handler = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_QUERY_HOLDINGS: {
                queryHoldings();
                break;
            }
            case MSG_QUERY_ACCOUNTS: {
                queryTradeAccounts();
                break;
            }
        }
        // Returning false lets Handler.handleMessage run as well, per the Handler.Callback
        // contract.
        return false;
    }

    /**
     * Replaces the lists rather than clearing them, so lists already passed to listeners keep
     * their old contents. loginUser, listeners and the handler are untouched, so polling goes on
     * with type '0', and no listener is notified.
     */
    public void reset() {
        accountType = '0';
        normalHoldings = new ArrayList<>();
        marginHoldings = new ArrayList<>();
        tradeAccounts = new ArrayList<>();
        accountInfos = new ArrayList<>();
        accountInfoLoaded = false;
        lastUpdateTime =0;
    }

    public void setAccountInfoLoaded(boolean accountInfoLoaded) {
        this.accountInfoLoaded = accountInfoLoaded;
    }

    /**
     * Removing first keeps one entry per listener and prunes cleared references.
     */
    public void addAccountTypeListener(AccountTypeListener listener) {
        if (listener != null) {
            removeAccountTypeListener(listener);
            accountTypeListeners.add(new WeakReference<>(listener));
        }
    }

    public void removeAccountTypeListener(AccountTypeListener listener) {
        Iterator<WeakReference<AccountTypeListener>> iterator = accountTypeListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<AccountTypeListener> ref = iterator.next();
            if (ref != null) {
                AccountTypeListener old = ref.get();
                if (old == null || old == listener) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * 查询账户信息
     */
    public void queryAccountInfos(final DataCallback<List<IpoStock>> callback) {
        // With accountInfoLoaded true, the cache is returned without a query. Otherwise a result
        // whose isEmpty() is true and whose data is not null fills the cache and sets the flag;
        // any other result gives error code -1 with null data. On success the callback gets
        // accountInfos itself, not a copy.
        if (accountInfoLoaded) {
            if (callback != null) {
                callback.onData(new DataResult<>(0, accountInfos, null));
            }
        } else {
            tradeClient.queryCapitalDetail('0', 0, "", "K", new DataCallback<List<IpoStock>>() {
                @Override
                public void onData(DataResult<List<IpoStock>> result) {
                    if (result.isEmpty() && result.getData() != null) {
                        accountInfos.clear();
                        accountInfos.addAll(result.getData());
                        accountInfoLoaded = true;
                        if (callback != null) {
                            callback.onData(new DataResult<>(0, accountInfos, null));
                        }
                    } else {
                        if (callback != null) {
                            callback.onData(new DataResult<List<IpoStock>>(-1, null, null));
                        }
                    }
                }
            });
        }
    }

    private void queryHoldings() {
        // The type is captured so the response can be checked against accountType; if the type was
        // switched meanwhile, the result is dropped and only the next poll is scheduled.
        final char type = accountType;
        tradeClient.queryUserHolding(type, "", new DataCallback<List<HoldPosition>>() {
            @Override
            public void onData(DataResult<List<HoldPosition>> result) {
                if (result.isEmpty() && result.getData() != null) {
                    if (type != accountType) {
                        if (handler != null) {
                            handler.removeMessages(MSG_QUERY_HOLDINGS);
                            handler.sendEmptyMessageDelayed(MSG_QUERY_HOLDINGS, HOLDING_UPDATE_INTERVAL);
                        }
                        return;
                    }
                    if (type == '0') {
                        normalHoldings.clear();
                        normalHoldings.addAll(result.getData());
                    } else {
                        marginHoldings.clear();
                        marginHoldings.addAll(result.getData());
                    }

                    notifyHoldingChanged();
                }
                // Runs after failures too, so a failed poll retries at the normal 5 s interval.
                // Removing first means overlapping queries still leave a single pending message.
                if (handler != null) {
                    handler.removeMessages(MSG_QUERY_HOLDINGS);
                    handler.sendEmptyMessageDelayed(MSG_QUERY_HOLDINGS, HOLDING_UPDATE_INTERVAL);
                }
            }
        });
    }

    private void queryTradeAccounts() {
        // loginUser is set by setLoginUser before this message is queued, and reset() never clears
        // it.
        tradeClient.queryAccountList(loginUser.tradeAccount, new DataCallback<List<AccountEntry>>() {
            @Override
            public void onData(DataResult<List<AccountEntry>> result) {
                if (result.isEmpty() && result.getData() != null) {
                    tradeAccounts.clear();
                    tradeAccounts.addAll(result.getData());

                    // Takes the first account's type, then any 'M' account overrides it: types
                    // ['0','M'] give 'M', ['0'] gives '0', and an empty list keeps the current
                    // value. This change fires only onTradeAccountLoaded, not
                    // onCurrentAccountTypeChanged.
                    accountType = tradeAccounts.isEmpty() ? accountType : tradeAccounts.get(0).accountType;
                    for (AccountEntry accountEntry : tradeAccounts) {
                        if (accountEntry.accountType == 'M') {
                            accountType = accountEntry.accountType;
                            break;
                        }
                    }
                    notifyTradeAccountLoaded(tradeAccounts);
                } else {
                    if (handler != null) {
                        // Retries after 3 s, but only while a handler exists.
                        handler.sendEmptyMessageDelayed(MSG_QUERY_ACCOUNTS, ERROR_RETRY_INTERVAL);
                    }
                }
            }
        });
    }

    private void requestHoldings() {
        if (handler == null) {
            handler = new Handler(this);
        }
        // Skips when a poll is already queued, so repeated listener adds do not start parallel
        // polling chains.
        if (!handler.hasMessages(MSG_QUERY_HOLDINGS)) {
            handler.sendEmptyMessage(MSG_QUERY_HOLDINGS);
        }
    }

    private void notifyHoldingChanged() {
        List<HoldPosition> holdPositions = normalHoldings;
        if (accountType == 'M') {
            holdPositions = marginHoldings;
        }
        for (WeakReference<HoldingStockListener> ref : holdingListeners) {
            HoldingStockListener l = ref.get();
            if (l != null) {
                l.onHoldingStockChange(holdPositions);
            }
        }
    }

    private void registerHoldingListener(HoldingStockListener listener) {
        if (listener != null) {
            unregisterHoldingListener(listener);
            holdingListeners.add(new WeakReference<>(listener));
        }
    }

    private void unregisterHoldingListener(HoldingStockListener listener) {
        Iterator<WeakReference<HoldingStockListener>> iterator = holdingListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<HoldingStockListener> ref = iterator.next();
            if (ref != null) {
                HoldingStockListener old = ref.get();
                if (old == null || old == listener) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }

    private void notifyAccountTypeChanged(char accountType) {
        for (WeakReference<AccountTypeListener> ref : accountTypeListeners) {
            AccountTypeListener l = ref.get();
            if (l != null) {
                l.onCurrentAccountTypeChanged(accountType);
            }
        }
    }

    private void notifyTradeAccountLoaded(List<AccountEntry> resultTradeAccounts) {
        List<AccountEntry> list = resultTradeAccounts;
        for (WeakReference<AccountTypeListener> ref : accountTypeListeners) {
            AccountTypeListener l = ref.get();
            if (l != null) {
                l.onTradeAccountLoaded(list);
            }
        }
    }

    private static final int MSG_QUERY_HOLDINGS = 0x00;
    private static final int MSG_QUERY_ACCOUNTS = 0x01;
    /**
     * Both intervals are in milliseconds, as sendEmptyMessageDelayed expects.
     */
    private static final int ERROR_RETRY_INTERVAL = 3000;
    private static final int HOLDING_UPDATE_INTERVAL = 5000;
}
