/*
 * Keeps the user's watch list of (market, code) items in an in-memory cache backed by OptionalDao,
 * and runs every change on one background HandlerThread. Public methods only post messages.
 * handleMessage then runs the matching private step on that thread: it writes rows to the DAO,
 * merges them into the cache under lock, and posts listener callbacks and toasts to the main
 * thread. Items with status 1 are active; removal writes status 0 and keeps the row. After a
 * successful save while a user id is set, and on a login-state broadcast, the sync service is
 * started.
 */
package com.zalronor.securities.user.sdk.optional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.db.OptionalDao;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.optional.PStock.GGLReq;
import com.zalronor.securities.user.sdk.optional.PStock.GGLRsp;
import com.zalronor.securities.user.sdk.optional.PStock.MyStockService;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataChangeListener;
import com.zalronor.securities.user.sdk.optional.callback.OptionalDataLoadCallback;
import com.zalronor.securities.user.sdk.optional.callback.PositionKeyFormatter;
import com.zalronor.securities.user.sdk.optional.jni.UPUniquePositionJNI;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.NetworkResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The class is its own Handler.Callback, so handleMessage runs on the work thread made in the
 * constructor. State that other threads read (stocks, listeners) is guarded by lock.
 */
public class StockManager implements Handler.Callback {

  /**
   * getInstance passes the application context here; it is used for the DAO, toasts, UserManager
   * and starting the sync service.
   */
  private Context context;
  /**
   * Backed by a dedicated HandlerThread, so queued messages run one at a time in send order and
   * add, remove and update never overlap.
   */
  private Handler workHandler;
  /**
   * Main-thread handler that delivers listener callbacks and toasts.
   */
  private Handler mainHandler;

  /**
   * Guards stocks and listeners, which the work thread writes while the main thread and callers of
   * containsStock or getActiveStocks read them.
   */
  private final Object lock = new Object();
  /**
   * Created by the first registered listener and null until then.
   */
  private List<OptionalDataChangeListener> listeners;
  /**
   * Cached rows of the current user, active and removed alike; null or empty until a load returns
   * rows.
   */
  private List<OptionalItem> stocks;
  /**
   * Assigned only by loadStocks on the work thread, and set to an empty string when no one is
   * logged in. It is stamped into every item that is saved.
   */
  private String userId;
  /**
   * Upper bound on active items; it stays 1000 unless fetchLimit gets a response.
   */
  private int stockLimit = 1000;

  private static StockManager instance = null;

  /**
   * Builds the instance lazily from the application context, so the singleton does not keep the
   * caller's Activity.
   */
  public static StockManager getInstance(Context context) {
    if (instance == null) {
      instance = new StockManager(context.getApplicationContext());
    }

    return instance;
  }

  /**
   * The work handler must exist before reload and requestLimit post to it. The load message is
   * queued first, so it runs before the limit request on the same thread.
   */
  public StockManager(Context context) {
    this.context = context;
    HandlerThread thread = new HandlerThread("UPMarketCodeService_WorkThread");
    thread.start();
    Looper workLooper = thread.getLooper();
    workHandler = new Handler(workLooper, this);
    mainHandler = new Handler(Looper.getMainLooper());

    registerLoginReceiver(context);
    reload();
    requestLimit();
  }

  /**
   * The receiver reacts only to the login-state action. onReceive runs on the main thread, and
   * from there either starts the sync service or queues a reload.
   */
  private void registerLoginReceiver(Context context) {
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("BEINIU.ACTION_LOGIN_STATE_CHANGE".equals(action)) {
          refreshAfterLogin();
        }
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction("BEINIU.ACTION_LOGIN_STATE_CHANGE");
    context.registerReceiver(loginReceiver, filter);
  }

  // 请求数量限制
  private void requestLimit() {
    // fetchLimit makes a blocking network call on the work thread, so any message queued after it
    // waits until the call returns.
    Message msg = workHandler.obtainMessage(MSG_FETCH_LIMIT);
    msg.sendToTarget();
  }

  /**
   * Queues a fresh read of the current user's rows from the DAO; listeners are notified once it is
   * done.
   */
  public void reload() {
    Message msg = workHandler.obtainMessage(MSG_LOAD_STOCKS);
    msg.sendToTarget();
  }

  /**
   * Registration goes through the queue, so the listener's first callback reflects every change
   * queued before it.
   */
  public void registerListener(OptionalDataChangeListener listener) {
    Message msg = workHandler.obtainMessage(MSG_ADD_LISTENER, listener);
    msg.sendToTarget();
  }

  public void unregisterListener(OptionalDataChangeListener listener) {
    Message msg = workHandler.obtainMessage(MSG_REMOVE_LISTENER, listener);
    msg.sendToTarget();
  }

  /**
   * Only market, code and name are set here; userId, position, status, timestamps and the dirty
   * flag are filled in by addStocksLocal.
   */
  public void addStock(int market, String code, String name) {
    OptionalItem item = new OptionalItem();
    item.marketId = market;
    item.code = code;
    item.name = name;
    List<OptionalItem> list = new ArrayList<>(1);
    list.add(item);
    addStocks(list);
  }

  /**
   * The items in the caller's list are changed in place on the work thread: position, timestamps,
   * status and the dirty flag.
   */
  public void addStocks(List<OptionalItem> items) {
    Message msg = workHandler.obtainMessage(MSG_ADD_STOCK, items);
    msg.sendToTarget();
  }

  /**
   * Market and code are enough to identify the row, because removeStocksLocal copies the position
   * from the cached entry with the same market and code.
   */
  public void removeStock(int market, String code) {
    OptionalItem item = new OptionalItem();
    item.marketId = market;
    item.code = code;
    List<OptionalItem> list = new ArrayList<>(1);
    list.add(item);
    removeStocks(list);
  }

  public void removeStocks(List<OptionalItem> items) {
    Message msg = workHandler.obtainMessage(MSG_REMOVE_STOCK, items);
    msg.sendToTarget();
  }

  public void refreshAfterLogin() {
    refreshStocks(false);
  }

  /**
   * Runs on the caller's thread. With no logged-in user the local rows are just reloaded;
   * otherwise the sync service starts, and needDelay makes it wait before syncing.
   */
  public void refreshStocks(boolean needDelay) {
    UserInfo userInfo = new UserManager(context).getLoginResult();
    if(userInfo == null || TextUtils.isEmpty(userInfo.userId)){
      reload();
    }else {
      UPHKOptionalSyncService.start(context, needDelay);
    }
  }

  /**
   * Unlike add and remove, an update keeps the items' status and position as given and shows no
   * toast.
   */
  public void updateStocks(List<OptionalItem> items) {
    Message msg = workHandler.obtainMessage(MSG_UPDATE_STOCK, items);
    msg.sendToTarget();
  }

  /**
   * The callback may never be called, because dispatchStocks returns silently when no user id is
   * loaded or no active rows are found.
   */
  public void queryStocks(OptionalDataLoadCallback callback) {
    Message msg = workHandler.obtainMessage(MSG_QUERY_STOCKS, callback);
    msg.sendToTarget();
  }

  public void replaceStocks(List<OptionalItem> items) {
    Message msg = workHandler.obtainMessage(MSG_REPLACE_STOCKS, items);
    msg.sendToTarget();
  }

  /**
   * Checks the cache, not the DAO, so it answers false until the first load finishes; a row with
   * status 0 does not count.
   */
  public boolean containsStock(int market, String code) {
    synchronized (lock) {
      boolean contains = false;
      if (stocks != null && !stocks.isEmpty()) {
        for (int i = 0; i < stocks.size(); i++) {
          OptionalItem item = stocks.get(i);
          if (item.marketId == market && TextUtils.equals(item.code, code) && item.status == 1) {
            contains = true;
            break;
          }
        }
      }
      return contains;
    }
  }

  /**
   * Returns a new list of the cached status-1 objects, sorted by the JNI position comparison. It
   * returns null, not an empty list, when the cache is null or empty.
   */
  public List<OptionalItem> getActiveStocks() {
    synchronized (lock) {
      List<OptionalItem> result = null;
      if (stocks != null && !stocks.isEmpty()) {
        result = new ArrayList<>();
        for (int i = 0; i < stocks.size(); i++) {
          if (stocks.get(i).status == 1) {
            result.add(stocks.get(i));
          }
        }
        Collections.sort(result, new Comparator<OptionalItem>() {
          @Override
          public int compare(OptionalItem o1, OptionalItem o2) {
            return compareByPosition(o1, o2);
          }

          private int compareByPosition(OptionalItem o1, OptionalItem o2) {
            return UPUniquePositionJNI.comparePositions(o1.position, o2.position);
          }
        });
      }

      return result;
    }
  }

  /**
   * Reads rows straight from the DAO instead of the cache, keeps the status-1 rows, and sorts them
   * with the comparePositions arguments swapped compared with getActiveStocks. The callback runs
   * on the main thread.
   */
  private void dispatchStocks(OptionalDataLoadCallback callback) {
    if (callback == null || TextUtils.isEmpty(userId)) {
      return;
    }

    List<OptionalItem> items = OptionalDao.getInstance(context).queryByUser("");
    if (items == null || items.isEmpty()) {
      return;
    }

    List<OptionalItem> activeItems = new ArrayList<>();
    OptionalItem item;
    for (int i = 0; i < items.size(); i++) {
      item = items.get(i);
      if (item.status == 1) {
        activeItems.add(items.get(i));
      }
    }

    if (activeItems.isEmpty()) {
      return;
    }

    Collections.sort(activeItems, new Comparator<OptionalItem>() {
      @Override
      public int compare(OptionalItem o1, OptionalItem o2) {
        return compareByPosition(o1, o2);
      }

      private int compareByPosition(OptionalItem o1, OptionalItem o2) {
        return UPUniquePositionJNI.comparePositions(o2.position, o1.position);
      }
    });

    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        callback.onDataLoaded(activeItems);
      }
    });
  }

  /**
   * Non-empty input goes through addStocksLocal first, so the limit check, position assignment and
   * toast all apply before the DAO clear call.
   */
  private void replaceStocksLocal(List<OptionalItem> items) {
    if (items != null && !items.isEmpty()) {
      addStocksLocal(items);
    }

    OptionalDao.getInstance(context).clearByUser("");
  }

  /**
   * The new listener is sent the current active list at once on the main thread. getActiveStocks
   * is evaluated when that runnable runs, so the value may be null. A listener added twice
   * receives every change twice.
   */
  private void addListener(final OptionalDataChangeListener listener) {
    synchronized (lock) {
      if (listeners == null) {
        listeners = new ArrayList<>();
      }

      listeners.add(listener);
    }

    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        listener.onOptionalDataChange(getActiveStocks());
      }
    });
  }

  /**
   * Removes one occurrence; a listener that was never added is ignored.
   */
  private void removeListener(OptionalDataChangeListener listener) {
    synchronized (lock) {
      if (listeners != null) {
        listeners.remove(listener);
      }
    }
  }

  /**
   * userId is refreshed before the query, so after a login change the cache switches to the new
   * user's rows. Only the assignment to stocks is done under lock, not the DAO query.
   */
  private void loadStocks() {
    UserInfo userInfo = new UserManager(context).getLoginResult();
    userId = userInfo != null ? userInfo.userId : "";
    List<OptionalItem> loaded = OptionalDao.getInstance(context).queryByUser(userId);
    synchronized (lock) {
      stocks = loaded;
    }
    notifyListeners();
  }

  /**
   * On a failed call or a null response, the limit keeps its current value. Example: if iNum is 50
   * and 48 items are active, adding 3 is refused because 51 > 50.
   */
  private void fetchLimit() {
    GGLReq reqMsg = new GGLReq(TAFManager.getXUA(context),
            TAFManager.getGUIDString(context));
    MyStockService pstockService = new MyStockService(context,
            "BnPStockETag");
    NetworkResult<MyStockService.GetGroupLimitResult> result = pstockService.
            createGetGroupLimitTask(reqMsg).execute();
    if (result.isSuccessful()) {
      GGLRsp rspMsg = result.data.rsp;
      if (rspMsg != null) {
        stockLimit = rspMsg.iNum;
      }
    }
  }

  /**
   * The active list is computed on the work thread before posting, so all listeners in this round
   * get the same snapshot even if more changes follow. The callbacks run on the main thread while
   * holding lock.
   */
  private void notifyListeners() {
    final List<OptionalItem> active = getActiveStocks();
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        synchronized (lock) {
          if (listeners != null && !listeners.isEmpty()) {
            for (int i = 0; i < listeners.size(); i++) {
              listeners.get(i).onOptionalDataChange(active);
            }
          }
        }
      }
    });
  }

  /**
   * Example: with 998 active items and a limit of 1000, adding 3 gives 1001 > 1000, so a toast is
   * shown and nothing is saved. The check is skipped when there are no active items, so the first
   * batch is never capped.
   */
  private void addStocksLocal(List<OptionalItem> items) {
    if (items == null || items.isEmpty()) {
      return;
    }
    // 判断自选股的数量
    List<OptionalItem> actives = getActiveStocks();
    if (actives != null && !actives.isEmpty() && actives.size() + items.size() > stockLimit) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (context != null) {
            Toast.makeText(context,
                    com.zalronor.securities.user.sdk.ResourceIds.StringIds.optional_add_more_than_limit,
                    Toast.LENGTH_SHORT).show();
          }
        }
      });
    } else {
      String userId = this.userId;
      long currentTime = System.currentTimeMillis();
      String lastPosition = "";
      if (actives != null && !actives.isEmpty()) {
        // 要按positon排序
        lastPosition = actives.get(0).position;
      }
      String nextPosition;
      OptionalItem item;
      // Each position is derived from the previous one. With anchor P, item A gets safeBefore(P,
      // keyA) and item B then gets safeBefore(posA, keyB). With no active items, the first item
      // gets safeInitialPosition and later items chain from it.
      for (int i = 0; i < items.size(); i++) {
        item = items.get(i);
        // The key combines market, group, code and user, so the same code in another group or for
        // another user gives a different key.
        String positionKey = PositionKeyFormatter.buildPositionKey(String.valueOf(item.marketId),
                String.valueOf(item.groupId),
                item.code,
                userId);
        if (TextUtils.isEmpty(lastPosition)) {
          nextPosition = UPUniquePositionJNI.safeInitialPosition(positionKey);
        } else {
          nextPosition = UPUniquePositionJNI.safeBefore(lastPosition, positionKey);
        }
        // 下一条以本条的position为基准
        lastPosition = nextPosition;
        // Every added row is active and dirty, and one shared timestamp is used for both create
        // and update time. deleteTime 0 clears an earlier removal of the same stock.
        item.userId = userId == null ? "" : userId;
        item.status = 1;
        item.position = nextPosition;
        item.updateTime = currentTime;
        item.createTime = currentTime;
        item.deleteTime = 0L;
        item.platform = "android";
        item.dirty = true;
      }
      // The cache and the listeners change only if the DAO save succeeds; the toast reports either
      // outcome.
      final boolean result = OptionalDao.getInstance(context).saveItems(items);
      if (result) {
        mergeStocks(items);
        notifyListeners();
      }
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (context != null) {
            Toast.makeText(context,
                    result ?
                            com.zalronor.securities.user.sdk.ResourceIds.StringIds.optional_add_success :
                            com.zalronor.securities.user.sdk.ResourceIds.StringIds.optional_add_failed,
                    Toast.LENGTH_SHORT).show();
          }
        }
      });
      // A sync to upload the dirty rows is started only when a user is logged in, meaning userId
      // is non-empty.
      if (result && !TextUtils.isEmpty(userId)) {
        refreshAfterLogin();
      }
    }
  }

  /**
   * Called only from the work thread. Rows match on market and code alone, ignoring groupId; a
   * match is replaced by the new object, and otherwise the item is appended. When the cache is
   * null or empty, the input is copied as it is, duplicates included. Otherwise, a duplicate later
   * in the input replaces the copy added earlier in the same call.
   */
  private void mergeStocks(List<OptionalItem> items) {
    synchronized (lock) {
      if (stocks == null || stocks.isEmpty()) {
        stocks = new ArrayList<>();
        stocks.addAll(items);
        return;
      }

      OptionalItem src;
      OptionalItem dst;
      boolean exists;
      for (int i = 0; i < items.size(); i++) {
        src = items.get(i);
        exists = false;
        for (int j = 0; j < stocks.size(); j++) {
          dst = stocks.get(j);
          if (dst.marketId == src.marketId && TextUtils.equals(dst.code, src.code)) {
            exists = true;
            stocks.set(j, src);
            break;
          }
        }
        if (!exists) {
          stocks.add(src);
        }
      }
    }
  }

  /**
   * Rows are saved with status 0 and deleteTime set instead of being erased, so the sync can send
   * the removal to the server.
   */
  private void removeStocksLocal(List<OptionalItem> items) {
    if (items == null || items.isEmpty()) {
      return;
    }

    String userId = this.userId;
    long currentTime = System.currentTimeMillis();
    OptionalItem item;
    for (int i = 0; i < items.size(); i++) {
      item = items.get(i);
      item.userId = userId == null ? "" : userId;
      item.status = 0;
      item.updateTime = currentTime;
      item.deleteTime = currentTime;
      item.dirty = true;
      item.platform = "android";
      // Copies the cached row's position so the removed row keeps its place. An item with no
      // cached match keeps whatever position it came with.
      if (stocks != null && !stocks.isEmpty()) {
        for (int j = 0; j < stocks.size(); j++) {
          OptionalItem dst = stocks.get(j);
          if (dst.marketId == item.marketId && TextUtils.equals(dst.code, item.code)) {
            //保存position
            item.position = dst.position;
            break;
          }
        }
      }
    }

    // Same sequence as addStocksLocal: save, then merge and notify only on success, then toast,
    // then sync if logged in.
    final boolean result = OptionalDao.getInstance(context).saveItems(items);
    if (result) {
      mergeStocks(items);
      notifyListeners();
    }

    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        if (context != null) {
          Toast.makeText(context,
                  result ?
                          com.zalronor.securities.user.sdk.ResourceIds.StringIds.optional_remove_success :
                          com.zalronor.securities.user.sdk.ResourceIds.StringIds.optional_remove_failed,
                  Toast.LENGTH_SHORT).show();
        }
      }
    });
    if (result && !TextUtils.isEmpty(userId)) {
      refreshAfterLogin();
    }
  }

  /**
   * Marks the given rows dirty with the current user and time, but leaves status, position and
   * createTime as the caller set them.
   */
  private void updateStocksLocal(List<OptionalItem> items) {
    if (items == null || items.isEmpty()) {
      return;
    }
    String userId = this.userId;
    long currentTime = System.currentTimeMillis();
    OptionalItem item;
    for (int i = 0; i < items.size(); i++) {
      item = items.get(i);
      item.platform = "android";
      item.userId = userId == null ? "" : userId;
      item.updateTime = currentTime;
      item.dirty = true;
    }
    boolean result = OptionalDao.getInstance(context).saveItems(items);
    if (result) {
      mergeStocks(items);
      notifyListeners();
    }
    if (result && !TextUtils.isEmpty(userId)) {
      refreshAfterLogin();
    }
  }

  /**
   * Message codes for the work handler; only their distinctness matters.
   */
  private static final int MSG_LOAD_STOCKS = 0;
  private static final int MSG_ADD_LISTENER = 1;
  private static final int MSG_REMOVE_LISTENER = 2;
  private static final int MSG_ADD_STOCK = 3;
  private static final int MSG_REMOVE_STOCK = 4;
  private static final int MSG_UPDATE_STOCK = 5;
  private static final int MSG_QUERY_STOCKS = 6;
  private static final int MSG_REPLACE_STOCKS = 7;
  private static final int MSG_FETCH_LIMIT = 8;

  @Override
  public boolean

  handleMessage(Message msg) {
    // The unchecked casts rely on each public method pairing its code with the matching obj type.
    // Unknown codes are ignored, and true is returned either way.
    switch (msg.what) {
      case MSG_LOAD_STOCKS:
        loadStocks();
        break;
      case MSG_ADD_LISTENER:
        addListener((OptionalDataChangeListener) msg.obj);
        break;
      case MSG_REMOVE_LISTENER:
        removeListener((OptionalDataChangeListener) msg.obj);
        break;
      case MSG_ADD_STOCK:
        addStocksLocal((List<OptionalItem>) msg.obj);
        break;
      case MSG_REMOVE_STOCK:
        removeStocksLocal((List<OptionalItem>) msg.obj);
        break;
      case MSG_UPDATE_STOCK:
        updateStocksLocal((List<OptionalItem>) msg.obj);
        break;
      case MSG_QUERY_STOCKS:
        dispatchStocks((OptionalDataLoadCallback) msg.obj);
        break;
      case MSG_REPLACE_STOCKS:
        replaceStocksLocal((List<OptionalItem>) msg.obj);
        break;
      case MSG_FETCH_LIMIT:
        fetchLimit();
        break;
    }
    return true;
  }
}
