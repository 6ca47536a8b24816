/*
 * Runs one background sync of the logged-in user's watch list against the remote stock service; it
 * is started through start() and runs on the service's own HandlerThread. Each run first looks for
 * dirty local rows. If there are any, they are uploaded, and the server's answer decides whether
 * local rows are marked clean or replaced. If there are none, the server list is downloaded and
 * replaces the local rows when its version differs. The stored per-user version lets an unchanged
 * list be skipped, and MyStockManager.refresh is called after each attempt.
 */
package com.zalronor.securities.user.sdk.optional;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.zalronor.securities.user.sdk.UserManager;
import com.zalronor.securities.user.sdk.db.OptionalDao;
import com.zalronor.securities.user.sdk.model.OptionalItem;
import com.zalronor.securities.user.sdk.model.UserInfo;
import com.zalronor.securities.user.sdk.optional.PStock.GPSReq;
import com.zalronor.securities.user.sdk.optional.PStock.GPSRsp;
import com.zalronor.securities.user.sdk.optional.PStock.MyStock;
import com.zalronor.securities.user.sdk.optional.PStock.MyStockService;
import com.zalronor.securities.user.sdk.optional.PStock.UPSReq;
import com.zalronor.securities.user.sdk.optional.PStock.UPSRsp;
import com.velrodor.base.codec.UPBStr;
import com.velrodor.base.log.Logger;
import com.velrodor.taf.network.NetworkResult;

import java.util.ArrayList;
import java.util.List;

public class UPHKOptionalSyncService extends Service {
  /**
   * Looper of the worker thread; onDestroy quits it, which drops any queued sync.
   */
  private volatile Looper mServiceLooper;
  private volatile SyncHandler mHandler;

  /**
   * needDelay travels as an extra that onStart reads. Each startService call adds a start id.
   */
  public static void start(Context context, boolean needDelay) {
    Intent intent = new Intent(context, UPHKOptionalSyncService.class);
    intent.putExtra("extra_need_delay", needDelay);
    context.startService(intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    HandlerThread thread = new HandlerThread("UPHKOptionalSyncService");
    thread.start();
    mServiceLooper = thread.getLooper();
    mHandler = new SyncHandler(mServiceLooper);
  }

  @Override
  public void onStart(Intent intent, int startId) {
    super.onStart(intent, startId);
    if (intent != null) {
      Message msg = mHandler.obtainMessage();
      msg.arg1 = startId;
      msg.obj = intent;
      // Every request uses what 0, so this drops any sync still waiting in the queue and this
      // request replaces it. Example: three delayed starts within 5 s leave only the last one,
      // which runs 10000 ms after it arrives. A sync that is already running is not interrupted.
      mHandler.removeMessages(0);
        boolean needDelay = intent.getBooleanExtra("extra_need_delay", false);
      mHandler.sendMessageDelayed(msg, needDelay ? 10000 : 0);
    }
  }

  /**
   * Returns START_NOT_STICKY, so a service killed by the system is not restarted to redo a pending
   * sync.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Logger.info(this, "UPHKOptionalSyncService", "onStartCommand");
    onStart(intent, startId);
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Quitting discards queued messages, so a delayed sync that has not started never runs.
    mServiceLooper.quit();
  }

  /**
   * Started-only service, so binding returns null.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  private void handleIntent(Intent intent) {
    Logger.info(this, "UPHKOptionalSyncService", "onHandleIntent");
    if (intent != null) {
      syncOptional();
    }
  }

  /**
   * Push and pull are exclusive in one run: when dirty rows exist only the upload happens, and the
   * download waits for a later run. MyStockManager.refresh is called after either path, even when
   * it failed, but not when no user is logged in.
   */
  private void syncOptional() {
    Logger.info(this, "UPHKOptionalSyncService", "syncOptional");
    OptionalDao dao = OptionalDao.getInstance(getApplicationContext());
    String userId = "";
    UserInfo userInfo = new UserManager(getApplicationContext()).getLoginResult();
    if (userInfo != null) {
      userId = userInfo.userId;
    }
    if (TextUtils.isEmpty(userId)) {
      return;
    }
    // 获取当前数据版本
    String version = dao.getVersion(userId);
    // 查看是否有dirty的数据
    List<OptionalItem> items = dao.queryDirty(userId);
    if (items == null || items.isEmpty()) {
      pullOptional(userId, version);
    } else {
      pushOptional(userId, version, items);
    }
    MyStockManager.refresh(getApplicationContext());
    Logger.info(this, "UPHKOptionalSyncService", "syncOptionalComplete");
  }

  private void pullOptional(String userId, String version) {
    UPBStr tokenStr = new UPBStr("YOUR_PSTOCK_KEY");
    // The token is the encoded string userId|currentMillis, made fresh for each request.
    String token = tokenStr.encode(userId + "|" + System.currentTimeMillis());

    GPSReq reqMsg = new GPSReq(token, false, version);
    MyStockService service = new MyStockService(getApplicationContext(),
            "BnPStockETag");
    NetworkResult<MyStockService.GetMyStockResult> ret = service.createGetMyStockTask(reqMsg).execute();
    if (ret.isSuccessful()) {
      GPSRsp rspMsg = ret.data.rsp;
      if (rspMsg != null) {
        if (rspMsg.statusCode == 0) {
          // 排除相同版本
          if (!TextUtils.equals(version, rspMsg.version)) {
            OptionalDao.getInstance(getApplicationContext()).clearByUser(userId);
            if (rspMsg.items != null && rspMsg.items.length > 0) {
              List<OptionalItem> list = new ArrayList<>(rspMsg.items.length);
              for (int i = 0; i < rspMsg.items.length; i++) {
                MyStock stock = rspMsg.items[i];
                OptionalItem item = new OptionalItem();
                item.userId = userId;
                item.code = stock.scode;
                item.platform = stock.platform;
                item.groupId = stock.groupid;
                item.marketId = stock.marketid;
                item.position = stock.position;
                item.status = stock.status;
                item.deleteTime = stock.deletetime;
                item.updateTime = stock.updatetime;
                item.createTime = stock.createtime;
                list.add(item);
              }
              OptionalDao.getInstance(getApplicationContext()).saveItems(list);
            }
            // An empty or -1 version is not stored, so the next pull sends the old version again.
            if (!TextUtils.isEmpty(rspMsg.version) && !TextUtils.equals("-1", rspMsg.version)) {
              OptionalDao.getInstance(getApplicationContext()).updateVersion(userId, rspMsg.version);
            }
          }
        } else {
          Logger.info(getApplicationContext(), "UPHKOptionalSyncService",
                  "update optional failed statusCode : " + rspMsg.statusCode);
        }
      } else {
        Logger.info(getApplicationContext(), "UPHKOptionalSyncService",
                "update optional failed rsp is null");
      }
    } else {
      Logger.info(getApplicationContext(), "UPHKOptionalSyncService",
              "get optional failed ret : " +
                      (ret.data == null ? "null" : ret.data.statusCode));
    }
  }

  /**
   * Converts each dirty row to a MyStock, narrowing status to short, and sends them all with the
   * local version in one request. Returns true for server status 0 or 1, or when there is nothing
   * to send. Other statuses and network failures return false and leave local rows unchanged.
   */
  private boolean pushOptional(String userId, String version, List<OptionalItem> items) {
    boolean syncSuccess = false;
    if (items != null && !items.isEmpty()) {
      MyStock[] stocks = new MyStock[items.size()];
      for (int i = 0; i < items.size(); i++) {
        OptionalItem item = items.get(i);
        MyStock stock = new MyStock();
        stock.scode = item.code;
        stock.platform = item.platform;
        stock.groupid = item.groupId;
        stock.marketid = item.marketId;
        stock.position = item.position;
        stock.status = (short) item.status;
        stock.deletetime = item.deleteTime;
        stock.updatetime = item.updateTime;
        stock.createtime = item.createTime;
        stocks[i] = stock;
        Logger.info(getApplicationContext(), "UPHKOptionalSyncService",
                "update optional name is " + item.name);
      }

      UPBStr tokenStr = new UPBStr("YOUR_PSTOCK_KEY");
      String token = tokenStr.encode(userId + "|" + System.currentTimeMillis());

      UPSReq req = new UPSReq(token, false,
              version, null, stocks);
      MyStockService pstockService = new MyStockService(getApplicationContext(),
              "BnPStockETag");
      NetworkResult<MyStockService.UpdateMyStockResult> ret = pstockService
              .createUpdateMyStockTask(req).execute();
      if (ret.isSuccessful()) {
        UPSRsp rsp = ret.data.rsp;
        if (rsp != null) {
          Logger.info(getApplicationContext(), "UPHKOptionalSyncService",
                  "update optional success statusCode is " + rsp.statusCode);
          // 直接更新下dirty标识和version
          if (rsp.statusCode == 0) {
            // Dirty flags are cleared only when a usable version comes back; otherwise the rows
            // keep dirty set and are sent again on the next sync.
            if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
              OptionalDao.getInstance(getApplicationContext()).updateVersion(userId, rsp.version);
              for (OptionalItem item : items) {
                item.dirty = false;
              }
              OptionalDao.getInstance(getApplicationContext()).saveItems(items);
            }
            syncSuccess = true;
          } else if (rsp.statusCode == 1) {
            // 用服务端返回的数据替换本地数据
            if (rsp.items != null && rsp.items.length > 0) {
              OptionalDao.getInstance(getApplicationContext()).clearByUser(userId);
              List<OptionalItem> list = new ArrayList<>(rsp.items.length);
              for (int i = 0; i < rsp.items.length; i++) {
                MyStock stock = rsp.items[i];
                OptionalItem item = new OptionalItem();
                item.userId = userId;
                item.code = stock.scode;
                item.platform = stock.platform;
                item.groupId = stock.groupid;
                item.marketId = stock.marketid;
                item.status = stock.status;
                item.position = stock.position;
                item.deleteTime = stock.deletetime;
                item.updateTime = stock.updatetime;
                item.createTime = stock.createtime;
                item.dirty = false;
                list.add(item);
              }
              OptionalDao.getInstance(getApplicationContext()).saveItems(list);
            }
            if (!TextUtils.isEmpty(rsp.version) && !TextUtils.equals("-1", rsp.version)) {
              OptionalDao.getInstance(getApplicationContext()).updateVersion(userId, rsp.version);
            }
            syncSuccess = true;
          } else {
            Logger.info(getApplicationContext(), "UPHKOptionalSyncService",
                    "update optional failed statusCode : " + rsp.statusCode);
          }
        } else {
          Logger.info(getApplicationContext(), "UPHKOptionalSyncService",
                  "update optional failed rsp is null");
        }
      } else {
        Logger.info(getApplicationContext(), "UPHKOptionalSyncService",
                "update optional failed ret : " +
                        (ret.data == null ? "null" : ret.data.statusCode));
      }
    } else {
      syncSuccess = true;
    }
    return syncSuccess;

  }

  /**
   * Runs on the service's HandlerThread, so network and DAO work stay off the main thread.
   * stopSelf with this start id stops the service only if no newer start id has arrived since.
   */
  private final class SyncHandler extends Handler {
    public SyncHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      handleIntent((Intent) msg.obj);
      stopSelf(msg.arg1);
    }
  }
}
