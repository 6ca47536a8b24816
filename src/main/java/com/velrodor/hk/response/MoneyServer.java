/*
 * Exposes the deposit, withdrawal, history and cancel operations as asynchronous tasks built on
 * MoneyClient. Each public method captures its arguments in a Task, adds it to the inherited
 * taskQueue and returns at once. When the task executes, it resolves the fund account and account
 * id through TradeBaseServer, builds the request struct, sends it with the matching tag, and
 * reports through callbackSuccess or postError. One instance, holding one worker thread and one
 * client, is shared through getInstance.
 */
package com.velrodor.hk.response;

import android.content.Context;

import com.zalronor.securities.base.data.BaseServer;
import com.zalronor.securities.base.data.Task;
import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.ResultCallback;
import com.tormetra.protocol.HK.ApplyWithDrawReq;
import com.tormetra.protocol.HK.BankInfo;
import com.tormetra.protocol.HK.CancelMoneyRequestReq;
import com.tormetra.protocol.HK.CommitRemitReq;
import com.tormetra.protocol.HK.QueryMoneyHistoryReq;
import com.velrodor.hk.trade.model.BankAccount;
import com.velrodor.hk.trade.model.DepositHistoryData;

public class MoneyServer extends TradeBaseServer {

    /**
     * Started in the constructor, so each MoneyServer owns one running named thread.
     */
    private BaseServer.TaskThread worker;

    private MoneyClient moneyClient;

    private static String className = MoneyServer.class.getSimpleName();

    private static MoneyServer instance = null;

    /**
     * Double-checked creation: only the first caller's context reaches the constructor, and later
     * calls get the existing instance whatever context they pass.
     */
    public static MoneyServer getInstance(Context context) {
        if (null == instance) {
            synchronized (MoneyServer.class) {
                if (null == instance) {
                    instance = new MoneyServer(context);
                }
            }
        }

        return instance;
    }


    /**
     * Calling this directly starts another worker thread and, through super, registers another
     * login receiver.
     */
    MoneyServer(Context context) {
        super(context);

        worker = new TaskThread("UPHKMoneyServer");
        worker.start();

        moneyClient = new MoneyClient(context);
    }


    /**
     * Only bankName, bankFee and arriveTime are copied from bankAccount into the request; no other
     * BankAccount field is sent. Success reports null data.
     */
    public void commitRemit(final char accountType, final BankAccount bankAccount,
                            final String[] images, final String targetAccount,
                            final double money, final short currency,
                            final String remark, final ResultCallback callback) {
        Task task = new Task("", callback, null) {
            @Override
            public void execute() {
                try {
                    CommitRemitReq req = new CommitRemitReq();
                    // Uses the cached entry whose accountType matches, otherwise the session
                    // fallback. With no session it throws -80014, which reaches postError below.
                    req.fundAccount = findFundAccount(accountType);
                    req.bank = new BankInfo();
                    req.bank.bankName = bankAccount.bankName;
                    req.bank.bankFee = bankAccount.bankFee;
                    req.bank.arriveTime = bankAccount.arriveTime;
                    req.vImages = images;
                    req.targetAccount = targetAccount;
                    req.money = money;
                    req.currency = currency;
                    req.remark = remark;
                    // An account type of '0' becomes 0, and any other char, for example '1',
                    // becomes 1.
                    req.accType = (short) (accountType == '0' ? 0 : 1);
                    // getAccountId() is passed as the cgi argument and the fund account as its
                    // decimal string. Tag 13 selects CommitRemitRsp parsing, which yields no
                    // result object.
                    moneyClient.sendRequest(13, req, getAccountId(), String.valueOf(req.fundAccount));
                    // Reached only when nothing above threw, so the callback receives exactly one
                    // of success or error.
                    callbackSuccess(callback, null);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        };
        // The task is only queued here; the request is sent and the callback fires later, after
        // this method has returned.
        taskQueue.add(task);
    }

    /**
     * Same flow as commitRemit but with tag 14. The payee, bank and contact arguments are copied
     * straight into ApplyWithDrawReq.
     */
    public void applyWithDraw(final char accountType, final short currency,
                              final String targetAccount, final String payee,
                              final short bankType, final String bankName,
                              final String bankBranch, final String payeeAccountName,
                              final String payeeAccount, final String address,
                              final String phone, final String remark,
                              final double money, final String extraInfo,
                              final ResultCallback callback) {
        Task task = new Task("", callback, null) {
            @Override
            public void execute() {
                try {
                    ApplyWithDrawReq req = new ApplyWithDrawReq();
                    req.fundAccount = findFundAccount(accountType);
                    req.currency = currency;
                    req.targetAccount = targetAccount;
                    req.payee = payee;
                    req.bankType = bankType;
                    req.bankName = bankName;
                    req.bankBranch = bankBranch;
                    req.payeeAccountName = payeeAccountName;
                    req.payeeAccount = payeeAccount;
                    req.address = address;
                    req.phone = phone;
                    req.remark = remark;
                    req.money = money;
                    req.accType = (short) (accountType == '0' ? 0 : 1);
                    moneyClient.sendRequest(14, req, getAccountId(), String.valueOf(req.fundAccount));
                    callbackSuccess(callback, null);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        };
        taskQueue.add(task);
    }

    /**
     * Tag 15 makes sendRequest return DepositHistoryData, which the cast below relies on. An empty
     * reply body gives null data to the callback.
     */
    public void queryMoneyHistory(final char accountType, final int beginDate, final int endDate,
                                  final short currency, final short type,
                                  final short status, final int index,
                                  final short len, final DataCallback<DepositHistoryData> callback) {
        Task task = new Task("", callback, null) {
            @Override
            public void execute() {
                try {
                    QueryMoneyHistoryReq req = new QueryMoneyHistoryReq();
                    req.fundAccount = findFundAccount(accountType);
                    // The int dates are sent as their decimal strings, so 7 becomes "7". index and
                    // len are passed through unchanged for paging.
                    req.beginDate = String.valueOf(beginDate);
                    req.endDate = String.valueOf(endDate);
                    req.currency = currency;
                    req.type = type;
                    req.status = status;
                    req.index = index;
                    req.len = len;
                    DepositHistoryData data = (DepositHistoryData) moneyClient.sendRequest(15, req, getAccountId(), String.valueOf(req.fundAccount));
                    callbackSuccess(callback, data);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        };
        taskQueue.add(task);
    }

    /**
     * Cancels by recordId with tag 16. The reply carries only error fields, so success passes
     * null.
     */
    public void cancelMoneyRequest(final char accountType, final String recordId, final String reason,
                                   final ResultCallback callback) {
        Task task = new Task("", callback, null) {
            @Override
            public void execute() {
                try {
                    CancelMoneyRequestReq req = new CancelMoneyRequestReq();
                    req.fundAccount = findFundAccount(accountType);
                    req.recordId = recordId;
                    req.reason = reason;
                    moneyClient.sendRequest(16, req, getAccountId(), String.valueOf(req.fundAccount));
                    callbackSuccess(callback, null);
                } catch (UPHKException e) {
                    postError(callback, e.getCode(), e.getMessage());
                }
            }
        };
        taskQueue.add(task);
    }

}
