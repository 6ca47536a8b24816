/*
 * A process-wide singleton that queues file transfers and stock-data requests for CommDataClient
 * onto one background TaskThread. Each request method adds an anonymous Task and returns at once;
 * the task calls the blocking client and passes the result to the callback. initStockCodes fills
 * the two code lists on the main thread, and getStockCodes and getPendingCodes then read them.
 */
package com.zalronor.securities.base.remote;

import android.content.Context;
import android.util.Log;

import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.Task;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.DataResult;
import com.tormetra.protocol.BaseLogic.RmbCentralParitRsp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CommDataServer extends BaseServer {
    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built server.
     */
    private static volatile CommDataServer instance;

    private CommDataClient dataClient;

    private ArrayList<String> stockCodes = new ArrayList<>();
    private ArrayList<String> pendingCodes = new ArrayList<>();

    private TaskThread worker;

    /**
     * Package-private, so outside the package getInstance is the entry point. Each construction
     * starts its own worker thread.
     */
    CommDataServer(Context context) {
        super(context);

        worker = new TaskThread("UPHKCommDataServer");
        worker.start();
        dataClient = new CommDataClient(context);
    }

    /**
     * Only the first call's context is used; later contexts are ignored.
     */
    public static CommDataServer getInstance(Context context) {
        if (instance == null) {
            synchronized (CommDataServer.class) {
                if (instance == null) {
                    instance = new CommDataServer(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once. On the main thread, the callback later gets the object path with code 0, or
     * the exception's code and message.
     */
    public void uploadFile(final File file, final DataCallback<String> callback) {
        taskQueue.add(new Task("", callback, null) {

            @Override
            public void execute() {
                try {
                    String objPath = dataClient.uploadFile(file);
                    callbackSuccess(callback, objPath);
                } catch (UPHKException e) {
                    callbackError(callback, e.getCode(), e.getMessage());
                }
            }
        });
    }

    public void downloadFile(final String objPath, final DataCallback<byte[]> callback) {
        taskQueue.add(new Task("", callback, null) {

            @Override
            public void execute() {
                try {
                    byte[] bytes = dataClient.downloadFile(objPath);
                    callbackSuccess(callback, bytes);
                } catch (UPHKException e) {
                    callbackError(callback, e.getCode(), e.getMessage());
                }
            }
        });
    }

    /**
     * No callback: a failure is only logged, and the lists stay unchanged.
     */
    public void initStockCodes() {
        taskQueue.add(new Task("", null, null) {

            @Override
            public void execute() {
                try {
                    // The two calls run in sequence, and if either throws, neither list is
                    // updated. Type 4 fills stockCodes and type 5 fills pendingCodes.
                    final String[] stocks = dataClient.getStockUniCodes(4);
                    final String[] pending = dataClient.getStockUniCodes(5);

                    // The lists are changed only on the main thread, through this post. Each
                    // further call appends again, so repeated calls add duplicate codes.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (stocks != null) {
                                for (String code : stocks) {
                                    stockCodes.add(code);
                                }
                            }
                            if (pending != null) {
                                for (String code : pending) {
                                    pendingCodes.add(code);
                                }
                            }
                        }
                    });

                } catch (UPHKException e) {
                    Log.e("UPHKCommDataServer", "initHkShSzSampStkUniCode failed:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Returns a HashSet copy, so duplicate codes collapse and callers cannot change the list.
     * Until initStockCodes has finished it is empty.
     */
    public Set<String> getStockCodes() {
        Set<String> set = new HashSet<>();
        if (stockCodes != null) {
            return new HashSet<>(stockCodes);
        }
        return set;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter the server's own state.
     */
    public ArrayList<String> getPendingCodes() {
        return pendingCodes;
    }

    /**
     * onData runs on the worker thread, not the main thread. On UPHKException the callback
     * receives its code and message.
     */
    public void getRmbCentralParit(final DataCallback callback) {
        // On success, rsp.iRet becomes the result code and fPrice the data, so a nonzero iRet
        // reaches the caller as an error code along with the price.
        taskQueue.add(new Task("", callback, null) {
            @Override
            public void execute() {
                try {
                    RmbCentralParitRsp rsp = dataClient.getRmbCentralParit();
                    ((DataCallback) callback).onData(new DataResult<>(rsp.iRet, rsp.fPrice, rsp.sMsg));
                } catch (UPHKException e) {
                    ((DataCallback) callback).onData(new DataResult<>(e.getCode(), null, e.getMessage()));
                }
            }
        });
    }
}
