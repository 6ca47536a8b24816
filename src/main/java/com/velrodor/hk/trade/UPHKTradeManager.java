package com.velrodor.hk.trade;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zalronor.securities.base.StorageFacade;
import com.zalronor.securities.base.remote.CommDataServer;
import com.zalronor.securities.base.user.DataCallback;
import com.zalronor.securities.base.user.ResultCallback;
import com.velrodor.hk.response.MoneyServer;
import com.velrodor.hk.response.TradeManager;
import com.velrodor.hk.trade.model.AccountEntry;
import com.velrodor.hk.trade.model.BankAccount;
import com.velrodor.hk.trade.model.DealRecord;
import com.velrodor.hk.trade.model.DepositHistoryData;
import com.velrodor.hk.trade.model.FundAccount;
import com.velrodor.hk.trade.model.FundFlow;
import com.velrodor.hk.trade.model.HoldPosition;
import com.velrodor.hk.trade.model.IpoInfo;
import com.velrodor.hk.trade.model.IpoStock;
import com.velrodor.hk.trade.model.MarginAccount;
import com.velrodor.hk.trade.model.OrderEntry;
import com.velrodor.hk.trade.model.StockInfo;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Facade that forwards each trade, fund and money call to the TradeManager, MoneyServer or
 * CommDataServer singletons. Every method except getAccountList returns at once, and its result
 * arrives only through the callback.
 */
public class UPHKTradeManager {
    private Context context = null;

    public UPHKTradeManager(Context context) {
        // Only the application context is kept, so holding this manager never pins an Activity.
        // The shared singletons receive this context when they are first built.
        this.context = context.getApplicationContext();
    }

    /**
     * 查询资金信息
     *
     * @param marketType   市场类型
     * @param fundInfo     资金账号
     * @param currencyCode 货币代码
     * @param callback     返回回调
     */
    public void queryUserFund(char marketType, String fundInfo, char currencyCode, DataCallback<List<FundAccount>> callback) {
        Log.d("UPHKTradeManager", "queryUserFund - Start -");
        // Passes true. queryUserFundWithNoExch sends the same query with false, and that flag is
        // the only difference between the two methods.
        TradeManager.getInstance(context).queryFundNew(marketType, fundInfo, currencyCode, true, callback);
    }

    /**
     * 查询资金信息
     *
     * @param marketType   市场类型
     * @param fundInfo     资金账号
     * @param currencyCode 货币代码
     * @param callback     返回回调
     */
    public void queryUserFundWithNoExch(char marketType, String fundInfo, char currencyCode, DataCallback<List<FundAccount>> callback) {
        Log.d("UPHKTradeManager", "queryUserFundWithNoExch - Start -");
        TradeManager.getInstance(context).queryFundNew(marketType, fundInfo, currencyCode, false, callback);
    }


    /**
     * 查询用户资金详情
     *
     * @param marketType 市场类型
     * @param callback   返回回调
     */
    public void queryUserFundDetail(char marketType, DataCallback<List<FundAccount>> callback) {
        Log.d("UPHKTradeManager", "reqQueryUserFundDetail - Start -");
        TradeManager.getInstance(context).queryFund(marketType, callback);
    }

    /**
     * 查询用户市值信息
     *
     * @param qqAccountType 账户类型
     * @param callback      返回回调
     */
    public void queryUserMVInfo(char qqAccountType, DataCallback<List<MarginAccount>> callback) {
        Log.d("UPHKTradeManager", "queryUserMVInfo - Start -");
        TradeManager.getInstance(context).queryUserMarketValue(qqAccountType, callback);
    }


    /**
     * 查询账户列表
     *
     * @param phoneNum 手机号码
     * @param callback 返回回调
     */
    public void queryAccountList(String phoneNum, DataCallback<List<AccountEntry>> callback) {
        Log.d("UPHKTradeManager", "queryAccountList - Start -");
        TradeManager.getInstance(context).queryAccountList(phoneNum, callback);
    }

    /**
     * 获取账户列表
     *
     * @return 当前账户列表
     */
    public List<AccountEntry> getAccountList() {
        // Unlike the other methods, this returns synchronously and sends no request through a
        // callback.
        return TradeManager.getInstance(context).getAccountList();
    }

    /**
     * 查询用户持仓
     *
     * @param marketType   市场类型
     * @param fundInfo     资金信息
     * @param callback     返回回调
     */
    public void queryUserHolding(char marketType, String fundInfo, DataCallback<List<HoldPosition>> callback) {
        Log.d("UPHKTradeManager", "queryUserHolding - Start -");
        TradeManager.getInstance(context).queryHoldings(marketType, fundInfo, callback);
    }

    /**
     * 查询可修改的委托
     *
     * @param marketType 交易所类型
     * @param fundInfo   资金信息
     * @param callback   返回回调
     */
    public void queryModifiableEntrust(char marketType, String fundInfo, DataCallback<List<OrderEntry>> callback) {
        Log.d("UPHKTradeManager", "queryModifiableEntrust - Start -");
        TradeManager.getInstance(context).queryTodayOrders(marketType, fundInfo, callback);
    }

    /**
     * 查询用户历史委托
     *
     * @param marketType 交易所类型
     * @param fundInfo   资金信息
     * @param startDate  起始日期
     * @param endDate    结束日期
     * @param showWay    查询方式
     * @param callback   返回回调
     */
    public void queryHistoryEntrust(char marketType, String fundInfo, int startDate, int endDate, char showWay, DataCallback<List<OrderEntry>> callback) {
        Log.d("UPHKTradeManager", "queryHistoryEntrust - Start -");
        TradeManager.getInstance(context).queryHistoryOrders(marketType, fundInfo, startDate, endDate, showWay, callback);
    }

    /**
     * 查询历史成交
     *
     * @param marketType 交易所类型
     * @param fundInfo   资金信息
     * @param callback   返回回调
     */
    public void queryHistoryEntrustBrief(char marketType, String fundInfo, DataCallback<List<DealRecord>> callback) {
        Log.d("UPHKTradeManager", "queryHistoryEntrust - Start -");
        TradeManager.getInstance(context).queryTrades(marketType, fundInfo, callback);
    }

    /**
     * 查询历史成交
     *
     * @param marketType 交易所类型
     * @param fundInfo   资金信息
     * @param startDate  起始日期
     * @param endDate    结束日期
     * @param flag       查询标志
     * @param callback   返回回调
     */
    public void queryHistoryEntrustDetail(char marketType, String fundInfo, int startDate, int endDate, char flag, DataCallback<List<DealRecord>> callback) {
        Log.d("UPHKTradeManager", "queryHistoryEntrust - Start -");
        TradeManager.getInstance(context).queryHistoryTrades(marketType, fundInfo, startDate, endDate, flag, callback);
    }

    /**
     * 查询历史资金发生情况
     *
     * @param marketType 交易所类型
     * @param startDate  起始日期
     * @param endDate    结束日期
     * @param fundInfo   资金信息
     * @param accountCat 账号分类
     * @param showWay    查询方式
     * @param callback   返回回调
     */
    public void queryHistoryFundFlow(char marketType, int startDate, int endDate, String fundInfo, char accountCat, int showWay, DataCallback<List<FundFlow>> callback) {
        Log.d("UPHKTradeManager", "queryHistoryFundFlow - Start -");
        TradeManager.getInstance(context).queryHistoryFundFlow(marketType, startDate, endDate, fundInfo, accountCat, showWay, callback);
    }

    /**
     * 查询用户某一股票的可卖信息
     *
     * @param marketType   交易所类型
     * @param fundInfo     资金信息
     * @param stockCode    证券代码
     * @param callback     返回回调
     */
    public void getStockSellInfo(char marketType, String fundInfo, String stockCode, DataCallback<HoldPosition> callback) {
        Log.d("UPHKTradeManager", "tradeGetStockSellInfo - Start -");
        TradeManager.getInstance(context).queryOrderAmount(marketType, fundInfo, stockCode, callback);
    }

    public void queryFundAccountInfo(String domain, DataCallback<StockInfo> callback) {
        TradeManager.getInstance(context).queryStock(domain, callback);
    }

    /***
     * 获取股票可卖数量
     * @param marketType 交易所类型
     * @param fundInfo 资金信息
     * @param stockCode 证券代码
     * @param price 股票价格
     * @param callback 返回回调
     */
    public void getStockSellAmount(char marketType, String fundInfo, String stockCode, double price, DataCallback<Double> callback) {
        Log.d("UPHKTradeManager", "tradeGetStockSellInfo - Start -");
        TradeManager.getInstance(context).queryOrderPrice(marketType, fundInfo, stockCode, price, callback);
    }

    /**
     * 提交买入委托指令
     * @param marketType 证券交易类型
     * @param fundInfo 资金号码
     * @param stockCode 证券代码
     * @param price 委托价格
     * @param wtSl 委托数量
     * @param dbwtbj 委托备注标示
     * @param gjdfs 委托国籍信息
     * @param callback 返回回调
     */
    public void submitStockBuyOrder(char marketType, String fundInfo, String stockCode, double price, double wtSl, String dbwtbj, char gjdfs, ResultCallback callback) {
        Log.d("UPHKTradeManager", "tradeGetStockSellInfo - Start -");
        TradeManager.getInstance(context).cancelOrder(marketType, fundInfo, stockCode, price, wtSl, dbwtbj, gjdfs, callback);
    }

    /**
     * 提交卖出委托指令
     *
     * @param marketType   证券交易类型
     * @param fundInfo     资金号码
     * @param stockCode    证券代码
     * @param price        委托价格
     * @param wtSl         委托数量
     * @param gjdfs        委托国籍分类
     * @param currencyType 货币种类
     * @param callback     返回回调
     */
    public void submitStockSellOrder(char marketType, String fundInfo, String stockCode, double price, double wtSl, char gjdfs, char currencyType, ResultCallback callback) {
        Log.d("UPHKTradeManager", "tradeGetStockSellInfo - Start -");
        TradeManager.getInstance(context).submitOrder(marketType, fundInfo, stockCode, price, wtSl, gjdfs, currencyType, callback);
    }


    /**
     * 查询交易日期范围的相关接口
     *
     * @param beginDate 起始日期
     * @param endDate   结束日期
     * @param callback  返回回调
     */
    public void queryTradeDateRange(int beginDate, int endDate, DataCallback<List<String>> callback) {
        Log.d("UPHKTradeManager", "queryTradeDateByRange - Start -");
        TradeManager.getInstance(context).queryStockCodes(beginDate, endDate, callback);
    }

    /**
     * 是否是交易日期的查询接口
     *
     * @param checkDate 检查日期
     * @param callback  返回回调
     */
    public void checkTradeDate(int checkDate, DataCallback<Boolean> callback) {
        Log.d("UPHKTradeManager", "checkTradeDate - Start -");
        TradeManager.getInstance(context).checkStatus(checkDate, callback);
    }

    /**
     * 入金提交
     *
     * @param marketType    市场类型
     * @param bankAccount   银行卡信息
     * @param images        图片集
     * @param fundInfo      账号
     * @param money         金额
     * @param currencyCode  币种
     * @param thirdPartName 第三方名称
     * @param callback      返回回调
     */
    public void commitRemit(char marketType, BankAccount bankAccount,
                            String[] images, String fundInfo, double money,
                            short currencyCode, String thirdPartName, ResultCallback callback) {
        Log.d("UPHKTradeManager", "commitRemit - Start -");
        // The request is queued on MoneyServer's worker. The fund account sent is looked up from
        // marketType, fundInfo goes out as the target account, and thirdPartName goes out as the
        // remark.
        MoneyServer.getInstance(context).commitRemit(marketType, bankAccount, images, fundInfo, money, currencyCode, thirdPartName, callback);
    }


    /**
     * 出金申请接口
     *
     * @param marketType         市场类型
     * @param currencyCode       币种
     * @param fundInfo           账号
     * @param customerName       客户名
     * @param bankType           银行类型或者第三方类型
     * @param bankName           银行名称或者第三方名称
     * @param bankBranch         银行支行
     * @param bankAccountName    银行户口名称
     * @param bankAccountNumber  银行账号
     * @param phoneArea          地址
     * @param phoneNumber        联系电话
     * @param withDrawTextRemark 出金备注
     * @param drawAmount         出金金额
     * @param payPassword        资金账户交易密码，当前未使用
     * @param callback           返回回调
     */
    public void applyWithDraw(char marketType, short currencyCode, String fundInfo,
                              String customerName, short bankType, String bankName,
                              String bankBranch, String bankAccountName, String bankAccountNumber,
                              String phoneArea, String phoneNumber, String withDrawTextRemark,
                              double drawAmount, String payPassword, ResultCallback callback) {
        Log.d("UPHKTradeManager", "applyWithDraw - Start -");
        // payPassword reaches MoneyServer as extraInfo, and that value is never copied into the
        // withdrawal request.
        MoneyServer.getInstance(context).applyWithDraw(marketType, currencyCode, fundInfo, customerName, bankType, bankName, bankBranch, bankAccountName, bankAccountNumber, phoneArea, phoneNumber, withDrawTextRemark, drawAmount, payPassword, callback);
    }

    /**
     * 查询入金出金历史记录
     *
     * @param marketType 市场类型
     * @param from       查询开始日
     * @param to         查询结束日
     * @param currency   货币代码
     * @param type       查询类型
     * @param status     状态
     * @param index      起始位置
     * @param len        查询长度
     * @param callback   返回回调
     */
    public void queryMoneyHistory(char marketType, int from, int to, short currency, short type, short status, int index, short len, DataCallback<DepositHistoryData> callback) {
        Log.d("UPHKTradeManager", "queryMoneyHistory - Start -");
        // The dates are sent as decimal strings. The response carries nextIndex and totalPage
        // alongside the records for paging through further results.
        MoneyServer.getInstance(context).queryMoneyHistory(marketType, from, to, currency, type, status, index, len, callback);
    }

    /**
     * 取消出入金请求
     *
     * @param marketType        市场类型
     * @param unitLoadMoneyCode 唯一编号
     * @param cancelInfo        取消原因信息
     * @param callback          返回回调
     */
    public void cancelMoneyRequest(char marketType, String unitLoadMoneyCode, String cancelInfo, ResultCallback callback) {
        Log.d("UPHKTradeManager", "cancelMoneyRequest - Start -");
        MoneyServer.getInstance(context).cancelMoneyRequest(marketType, unitLoadMoneyCode, cancelInfo, callback);
    }


    /**
     * 上传文件
     *
     * @param file     待上传文件
     * @param callback 返回回调
     */
    public void uploadFile(File file, DataCallback<String> callback) {
        Log.d("UPHKTradeManager", "uploadFile - Start -");
        CommDataServer.getInstance(context).uploadFile(file, callback);
    }

    /**
     * 明细查询接口
     *
     * @param marketType 市场类型
     * @param cdrType    查询方式
     * @param fundInfo   资金账号
     * @param moneyCode  货币代码
     * @param callback   返回回调
     */
    public void queryCapitalDetail(char marketType, int cdrType, String fundInfo, String moneyCode, DataCallback<List<IpoStock>> callback) {
        TradeManager.getInstance(context).queryIpoStocks(marketType, cdrType, fundInfo, moneyCode, callback);
    }

    /**
     * 委托提交
     *
     * @param marketType 市场代码
     * @param fundInfo   资金账号
     * @param cdrId      编号
     * @param gpCode     证券代码
     * @param wtPrice    委托价格
     * @param wtSl       委托数量
     * @param fullBuying 是否全额招股
     * @param forceFlag  是否继续委托
     * @param callback   返回回调
     */
    public void submitEntrustOrder(char marketType, String fundInfo, int cdrId, String gpCode,
                                   double wtPrice, double wtSl, double bhfd, int fullBuying,
                                   int forceFlag, DataCallback<Integer> callback) {
        TradeManager.getInstance(context).submitIpo(marketType, fundInfo, cdrId, gpCode, wtPrice, wtSl, bhfd, fullBuying, forceFlag, callback);
    }

    /**
     * 委托查询
     *
     * @param marketType 市场代码
     * @param fundInfo   资金账号
     * @param callback   返回回调
     */
    public void queryOrderStatus(char marketType, String fundInfo, DataCallback<List<IpoInfo>> callback) {
        TradeManager.getInstance(context).queryIpoList(marketType, fundInfo, callback);
    }

    // 通过反射取得当前 Application
    static {
        try {
            Class<?> atClass = Class.forName("android.app.ActivityThread");
            Method currentMethod = atClass.getMethod("currentApplication");
            Application app = (Application) currentMethod.invoke(null);
            StorageFacade.clearCache(app);
        } catch (Exception e) {
        }
    }
}
