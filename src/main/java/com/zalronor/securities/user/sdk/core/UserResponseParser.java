/*
 * Decodes binary user-service responses into SDK model objects. parseResponse chooses a protocol
 * response type by command id, reads it from the bytes, and copies its error number and text. It
 * then builds a result from the payload and throws UPHKException whenever the error number ends up
 * nonzero. The to… helpers copy nested records and arrays into model types, and toMoveStockItems
 * converts model items back into protocol items. errorCodeOf and errorMessageOf give a fixed
 * negative code and a fixed message per command id. Every method is static and the class holds no
 * fields, so calls share no state and need no order.
 */
package com.zalronor.securities.user.sdk.core;

import android.text.TextUtils;

import com.zalronor.securities.base.data.UPHKException;
import com.zalronor.securities.user.sdk.model.AccountEntry;
import com.zalronor.securities.user.sdk.model.AccountKeyValue;
import com.tormetra.protocol.HK.AccountLoginRsp;
import com.tormetra.protocol.HK.ApplyMoveStockRsp;
import com.tormetra.protocol.HK.CancelMoveStockRsp;
import com.tormetra.protocol.HK.CheckImageCaptchaImageRsp;
import com.tormetra.protocol.HK.CheckPhoneForFirstLoginRsp;
import com.tormetra.protocol.HK.CheckSmsForCheckRsp;
import com.tormetra.protocol.HK.CheckSmsRsp;
import com.tormetra.protocol.HK.FindAccountCheckRsp;
import com.tormetra.protocol.HK.FindAccountRsp;
import com.tormetra.protocol.HK.GenImageCaptchaRsp;
import com.tormetra.protocol.HK.GetNewUserInfoRsp;
import com.tormetra.protocol.HK.GetNewUserL2Rsp;
import com.tormetra.protocol.HK.ModifyAccountPassRsp;
import com.tormetra.protocol.HK.MoveStockInfo;
import com.tormetra.protocol.HK.MoveStockItem;
import com.tormetra.protocol.HK.NewModifyUserInfoRsp;
import com.tormetra.protocol.HK.NewResetUserPassRsp;
import com.tormetra.protocol.HK.NewUserBindOldAccRsp;
import com.tormetra.protocol.HK.NewUserInfo;
import com.tormetra.protocol.HK.NewUserL2Info;
import com.tormetra.protocol.HK.NewUserLoginRsp;
import com.tormetra.protocol.HK.NewUserRegistRsp;
import com.tormetra.protocol.HK.NewValidatePhoneRsp;
import com.tormetra.protocol.HK.QueryEmailNotifySettingRsp;
import com.tormetra.protocol.HK.QueryMoveStockRsp;
import com.tormetra.protocol.HK.QuerySubBankAccountRsp;
import com.tormetra.protocol.HK.ReportUseLV2Rsp;
import com.tormetra.protocol.HK.ResetAccountPassRsp;
import com.tormetra.protocol.HK.ResetAccountPassSmsCheckRsp;
import com.tormetra.protocol.HK.SendResetAccountPassSmsRsp;
import com.tormetra.protocol.HK.SendSmsForCheckRsp;
import com.tormetra.protocol.HK.SendSmsRsp;
import com.tormetra.protocol.HK.SetEmailNotifySettingRsp;
import com.tormetra.protocol.HK.SubBankAccount;
import com.tormetra.protocol.HK.UserBaseInfoRsp;
import com.tormetra.protocol.HK.UserLoginRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only package-private static methods, so it is meant to be called from inside the core
 * package rather than instantiated for state.
 */
public class UserResponseParser {

    // cmd is the id of the user service request whose response is in data
    static Object parseResponse(int cmd, byte[] data, UserBaseInfoRsp baseInfo) throws UPHKException {
        // errno and errmsg collect the failure from whichever case runs, and result collects the
        // payload. They are checked together after the switch, so a caller only gets a result when
        // errno stayed 0.
        int errno = 0;
        String errmsg = "";
        Object result = null;
        // Each case reads data into a fresh response object of the type tied to that id. The bytes
        // must belong to the same command, because nothing else selects the type. An id with no
        // case goes to default and returns null without throwing.
        switch (cmd) {
            case 51:
                AccountLoginRsp rsp50 = new AccountLoginRsp();
                LoginResult info = new LoginResult();
                rsp50.readFromBytes(data);
                // Two error levels are checked here: the outer errorNo of the account response
                // first, then the error_no of the nested login response.
                if (0 == rsp50.errorNo) {
                    // A successful outer response with no nested login response is turned into the
                    // fixed code -70000. The break leaves the switch, so the throw below fires
                    // with an empty message.
                    if (null == rsp50.loginRsp) {
                        errno = -70000;
                        break;
                    }
                    if (0 == rsp50.loginRsp.error_no) {
                        info.profile = toAccountLoginInfo(rsp50.loginRsp);
                        info.name = rsp50.token;
                        info.flag = rsp50.hasModifyPass;
                        info.extra = rsp50.modPassToken;
                        info.enabled = rsp50.needSmsCheck;
                        info.level = rsp50.unModifyTradePassDays;
                        info.active = rsp50.forceModifyTradePass;
                        info.remark = rsp50.phone;
                        // baseInfo is dereferenced on this success path and again in case 65, so
                        // it must be non-null for commands 51 and 65.
                        info.type = baseInfo.cookie;
                        result = info;
                    } else {
                        // A failed nested login is reported with the nested code and text, not the
                        // outer ones, which were 0 to reach this branch.
                        errno = rsp50.loginRsp.error_no;
                        errmsg = rsp50.loginRsp.error_info;
                    }
                } else {
                    errno = rsp50.errorNo;
                    errmsg = rsp50.errorInfo;
                }
                break;
            case 52:
                ModifyAccountPassRsp rsp51 = new ModifyAccountPassRsp();
                rsp51.readFromBytes(data);
                errno = rsp51.errorNo;
                errmsg = rsp51.errorInfo;
                break;
            case 55:
                ResetAccountPassRsp rsp58 = new ResetAccountPassRsp();
                rsp58.readFromBytes(data);
                errno = rsp58.errorNo;
                errmsg = rsp58.errorInfo;
                break;
            case 56:
                FindAccountRsp rsp59 = new FindAccountRsp();
                rsp59.readFromBytes(data);
                errno = rsp59.errorNo;
                errmsg = rsp59.errorInfo;
                // The token is stored even when errorNo is nonzero, but the throw after the switch
                // discards it, so callers see the token only on success.
                result = rsp59.token;
                break;
            case 57:
                SendSmsRsp rsp60 = new SendSmsRsp();
                rsp60.readFromBytes(data);
                errno = rsp60.error_no;
                errmsg = rsp60.error_info;
                break;
            case 58:
                CheckSmsRsp rsp61 = new CheckSmsRsp();
                rsp61.readFromBytes(data);
                errno = rsp61.error_no;
                errmsg = rsp61.error_info;
                break;
            case 59:
                GenImageCaptchaRsp rsp62 = new GenImageCaptchaRsp();
                AccountKeyValue captchaImage = new AccountKeyValue();
                // result is assigned before the read, as in several other cases. If errno ends
                // nonzero, the throw drops this object, so a half-filled captcha never reaches a
                // caller.
                result = captchaImage;
                rsp62.readFromBytes(data);
                errno = rsp62.errorNo;
                errmsg = rsp62.errorInfo;
                // The result pairs the url as key with sKey as value; a caller reading the captcha
                // must use that order.
                captchaImage.key = rsp62.url;
                captchaImage.value = rsp62.sKey;
                break;
            case 60:
                CheckImageCaptchaImageRsp rsp63 = new CheckImageCaptchaImageRsp();
                rsp63.readFromBytes(data);
                errno = rsp63.errorNo;
                errmsg = rsp63.errorInfo;
                break;
            case 61:
                FindAccountCheckRsp rsp64 = new FindAccountCheckRsp();
                com.zalronor.securities.user.sdk.model.FindAccountResult findInfo = new com.zalronor.securities.user.sdk.model.FindAccountResult();
                result = findInfo;
                rsp64.readFromBytes(data);
                errno = rsp64.errorNo;
                errmsg = rsp64.errorInfo;
                findInfo.accounts = rsp64.vAccount;
                findInfo.name = rsp64.name;
                break;
            case 62:
                QuerySubBankAccountRsp rsp65 = new QuerySubBankAccountRsp();
                List<com.zalronor.securities.user.sdk.model.SubBankAccountInfo> bankList = new ArrayList<com.zalronor.securities.user.sdk.model.SubBankAccountInfo>();
                result = bankList;
                rsp65.readFromBytes(data);
                errno = rsp65.errorNo;
                errmsg = rsp65.errorInfo;
                // A null or empty vList leaves the result as an empty list rather than null, so
                // callers can iterate without a null check.
                if (null != rsp65.vList && rsp65.vList.length > 0) {
                    SubBankAccount[] oldBankList = rsp65.vList;
                    for (SubBankAccount arg : oldBankList) {
                        bankList.add(toBankAccount(arg));
                    }
                }
                break;
            case 63:
                CheckPhoneForFirstLoginRsp rsp66 = new CheckPhoneForFirstLoginRsp();
                rsp66.readFromBytes(data);
                errno = rsp66.errorNo;
                errmsg = rsp66.errorInfo;
                break;
            case 64:
                NewUserRegistRsp rsp = new NewUserRegistRsp();
                rsp.readFromBytes(data);
                errno = rsp.errorNo;
                errmsg = rsp.errorInfo;
                break;
            case 65:
                NewUserLoginRsp rsp1 = new NewUserLoginRsp();
                // Unlike case 51, this case fills the session even when errno is nonzero, because
                // the error check comes only after the switch and throws anyway.
                UserSession info1 = new UserSession();
                rsp1.readFromBytes(data);
                errno = rsp1.errorNo;
                errmsg = rsp1.errorInfo;
                info1.tradeAccount = rsp1.userid;
                info1.cookie = baseInfo.cookie;
                // Both conditions are needed. For example, hasAccount true with step 19 gives
                // true, while hasAccount true with step 18 gives false.
                info1.hasTradeAccount = rsp1.hasAccount && rsp1.step >= 19;
                info1.unmodifiedTradePassDays = rsp1.unModifyTradePassDays;
                info1.forceModifyTradePass = rsp1.forceModifyTradePass;
                info1.unmodifiedPassDays = rsp1.unModifyPassDays;
                info1.forceModifyPass = rsp1.forceModifyPass;
                // The trade-login block runs only when the nested login response is present. Its
                // token assignment is replaced at the token step below, so only rsp1.token
                // survives.
                if (rsp1.loginRsp != null) {
                    info1.tradeLoginErrorNo = rsp1.loginRsp.error_no;
                    info1.token = rsp1.loginRsp.error_info;
                    info1.tradeAccountInfo = toAccountLoginInfo(rsp1.loginRsp);
                    // loginLocked becomes true if any one of the three conditions holds. When none
                    // holds, the field is left with whatever value UserSession already had.
                    if (rsp1.hasAccount || info1.tradeAccountInfo.isValid() || info1.tradeLoginErrorNo != 0) {
                        info1.loginLocked = true;
                    }
                } else {
                    info1.loginLocked = false;
                }
                // A progress object is always attached, even when step and tmpId carry no data, so
                // callers need not null-check openAccountProgress.
                info1.openAccountProgress = new com.zalronor.securities.user.sdk.model.OpenAccountProgress();
                info1.openAccountProgress.step = rsp1.step;
                info1.openAccountProgress.tmpId = rsp1.tmpId;
                info1.token = rsp1.token;
                // A null or empty token is normalised to the empty string, so the returned session
                // never carries a null token.
                if (TextUtils.isEmpty(info1.token)) {
                    info1.token = "";
                }
                result = info1;
                break;
            case 66:
                // Commands 66 and 74 decode the same response type and fill the same result
                // fields, so a change to one case should be mirrored in the other.
                NewValidatePhoneRsp rsp60_ = new NewValidatePhoneRsp();
                com.zalronor.securities.user.sdk.model.PhoneValidateResult info2 = new com.zalronor.securities.user.sdk.model.PhoneValidateResult();
                result = info2;
                rsp60_.readFromBytes(data);
                errno = rsp60_.errorNo;
                errmsg = rsp60_.errorInfo;
                info2.token = rsp60_.token;
                info2.userId = rsp60_.userid;
                break;
            case 74:
                NewValidatePhoneRsp rsp66_ = new NewValidatePhoneRsp();
                com.zalronor.securities.user.sdk.model.PhoneValidateResult info3 = new com.zalronor.securities.user.sdk.model.PhoneValidateResult();
                result = info3;
                rsp66_.readFromBytes(data);
                errno = rsp66_.errorNo;
                errmsg = rsp66_.errorInfo;
                info3.token = rsp66_.token;
                info3.userId = rsp66_.userid;
                break;
            case 67:
                NewResetUserPassRsp rsp3 = new NewResetUserPassRsp();
                rsp3.readFromBytes(data);
                errno = rsp3.errorNo;
                errmsg = rsp3.errorInfo;
                break;
            case 68:
                NewModifyUserInfoRsp rsp4 = new NewModifyUserInfoRsp();
                rsp4.readFromBytes(data);
                errno = rsp4.errorNo;
                errmsg = rsp4.errorInfo;
                break;
            case 69:
                NewUserBindOldAccRsp rsp5 = new NewUserBindOldAccRsp();
                LoginResult info4 = new LoginResult();
                result = info4;
                rsp5.readFromBytes(data);
                errno = rsp5.errorNo;
                errmsg = rsp5.errorInfo;
                // profile stays null when there is no nested login response, because
                // toAccountLoginInfo would dereference it.
                info4.profile = null == rsp5.loginRsp ? null : toAccountLoginInfo(rsp5.loginRsp);
                info4.name = rsp5.token;
                break;
            case 70:
                GetNewUserInfoRsp rsp6 = new GetNewUserInfoRsp();
                rsp6.readFromBytes(data);
                errno = rsp6.errorNo;
                errmsg = rsp6.errorInfo;
                // A success without info returns null rather than throwing, so callers of command
                // 70 must handle a null result.
                result = null == rsp6.info ? null : toUserInfo(rsp6.info);
                break;
            case 71:
                GetNewUserL2Rsp rsp7 = new GetNewUserL2Rsp();
                rsp7.readFromBytes(data);
                errno = rsp7.errorNo;
                errmsg = rsp7.errorInfo;
                // toUserL2Info iterates rsp7.info without a null check, so the response must carry
                // that map for this command.
                result = toUserL2Info(rsp7);
                break;
            case 72:
                SendResetAccountPassSmsRsp rsp8 = new SendResetAccountPassSmsRsp();
                rsp8.readFromBytes(data);
                errno = rsp8.errorNo;
                errmsg = rsp8.errorInfo;
                // The result is the bare token string, which a later step of the flow can send
                // back with its request.
                result = rsp8.token;
                break;
            case 73:
                ResetAccountPassSmsCheckRsp rsp9 = new ResetAccountPassSmsCheckRsp();
                rsp9.readFromBytes(data);
                errno = rsp9.errorNo;
                errmsg = rsp9.errorInfo;
                // The result is the validateKey string alone; the rest of the response is dropped
                // once its error fields are read.
                result = rsp9.validateKey;
                break;
            case 75:
                SendSmsForCheckRsp rsp8H = new SendSmsForCheckRsp();
                rsp8H.readFromBytes(data);
                errno = rsp8H.errorNo;
                errmsg = rsp8H.errorInfo;
                break;
            case 76:
                CheckSmsForCheckRsp rsp8I = new CheckSmsForCheckRsp();
                rsp8I.readFromBytes(data);
                errno = rsp8I.errorNo;
                errmsg = rsp8I.errorInfo;
                break;
            case 77:
                ApplyMoveStockRsp rsp8J = new ApplyMoveStockRsp();
                rsp8J.readFromBytes(data);
                errno = rsp8J.errorNo;
                errmsg = rsp8J.errorInfo;
                break;
            case 78:
                CancelMoveStockRsp rsp8K = new CancelMoveStockRsp();
                rsp8K.readFromBytes(data);
                errno = rsp8K.errorNo;
                errmsg = rsp8K.errorInfo;
                break;
            case 79:{
                QueryMoveStockRsp rsp8L = new QueryMoveStockRsp();
                rsp8L.readFromBytes(data);
                errno = rsp8L.errorNo;
                errmsg = rsp8L.errorInfo;
                // The braces scope accountList to this case. The paging fields take totalPage and
                // nextIndex as the server sent them, with no arithmetic.
                com.zalronor.securities.user.sdk.model.AccountList accountList = new com.zalronor.securities.user.sdk.model.AccountList();
                result = accountList;
                accountList.accounts = toStockTransferRecords(rsp8L.vList);
                accountList.total = rsp8L.totalPage;
                accountList.pageCount = rsp8L.nextIndex;
                break;
            }
            case 80:
                SetEmailNotifySettingRsp rsp8M = new SetEmailNotifySettingRsp();
                rsp8M.readFromBytes(data);
                errno = rsp8M.errorNo;
                errmsg = rsp8M.errorInfo;
                break;
            case 81:
                QueryEmailNotifySettingRsp rsp8N = new QueryEmailNotifySettingRsp();
                rsp8N.readFromBytes(data);
                errno = rsp8N.errorNo;
                errmsg = rsp8N.errorInfo;
                // The setting object is returned as read, not copied into a model type.
                result = rsp8N.mSetting;
                break;
            case 82:{
                ReportUseLV2Rsp rsp8O = new ReportUseLV2Rsp();
                rsp8O.readFromBytes(data);
                errno = rsp8O.errorNo;
                errmsg = rsp8O.errorInfo;
                break;
            }
            default:
                break;
        }
        // This is the single exit for failures. Every case, including the -70000 path, reports
        // through errno, and a zero errno returns result unchanged.
        if (errno != 0) {
            throw new UPHKException(errno, errmsg);
        }
        return result;
    }

    /**
     * Maps a command id to a fixed negative code. Ids not listed, such as 51 and 74, get -61.
     * Shared rows give the same code, for example 57 and 75 both give -80010.
     */
    static int errorCodeOf(int cmd) {
        int errno = -61;
        // The case groups match those in errorMessageOf, so a command's code and message stay
        // paired. Add a new command to both switches together.
        switch (cmd) {
            case 57:
            case 75:
                errno = -80010;
                break;
            case 58:
            case 63:
            case 76:
                errno = -80011;
                break;
            case 59:
                errno = -80012;
                break;
            case 60:
                errno = -80013;
                break;
            case 56:
            case 61:
                errno = -80015;
                break;
            case 52:
                errno = -80016;
                break;
            case 62:
                errno = -80017;
                break;
            case 72:
                errno = -80018;
                break;
            case 73:
                errno = -80019;
                break;
            case 55:
                errno = -80020;
                break;
            case 71:
                errno = -80009;
                break;
            case 70:
                errno = -80007;
                break;
            case 69:
                errno = -80006;
                break;
            case 64:
                errno = -80001;
                break;
            case 65:
                errno = -80002;
                break;
            case 66:
                errno = -80003;
                break;
            case 67:
                errno = -80005;
                break;
            case 68:
                errno = -80004;
                break;
            case 77:
                errno = -80021;
                break;
            case 78:
                errno = -80022;
                break;
            case 79:
                errno = -80023;
                break;
            case 81:
                errno = -80024;
                break;
            case 80:
                errno = -80025;
                break;
            case 82:
                errno = -50000;
                break;
        }
        return errno;
    }

    /**
     * Returns the fixed message for a command id, or the empty string for ids not listed, such as
     * 51 and 74. It uses the same groupings as errorCodeOf.
     */
    static String errorMessageOf(int cmd) {
        String msg = "";
        switch (cmd) {
            case 57:
            case 75:
                msg = "请求短信验证码失败";
                break;
            case 58:
            case 63:
            case 76:
                msg = "验证短信失败";
                break;
            case 59:
                msg = "获取图片失败";
                break;
            case 60:
                msg = "校验失败";
                break;
            case 56:
            case 61:
                msg = "验证信息失败";
                break;
            case 52:
                msg = "修改密码失败，请重试";
                break;
            case 62:
                msg = "查询银行子账号失败";
                break;
            case 72:
                msg = "校验用户信息失败";
                break;
            case 73:
                msg = "短信校验失败";
                break;
            case 55:
                msg = "重置交易密码失败";
                break;
            case 71:
                msg = "获取用户L2权限失败";
                break;
            case 70:
                msg = "查询用户信息失败";
                break;
            case 69:
                msg = "绑定失败";
                break;
            case 64:
                msg = "用户注册失败";
                break;
            case 65:
                msg = "用户登录失败";
                break;
            case 66:
                msg = "电话号码校验失败";
                break;
            case 67:
                msg = "密码重置失败";
                break;
            case 68:
                msg = "修改用户信息失败";
                break;
            case 77:
                msg = "申请转股失败";
                break;
            case 78:
                msg = "转股请求撤消失败";
                break;
            case 79:
                msg = "查询转股数据失败";
                break;
            case 81:
                msg = "查询邮箱通知设置失败";
                break;
            case 80:
                msg = "设置邮箱通知设置失败";
                break;
            case 82:
                msg = "请求失败";
                break;
            default:
                break;
        }
        return msg;
    }

    /**
     * Copies five fields of the trade login response into a new TradeAccount. Each target field
     * takes exactly the source field assigned on its line, so read the assignments rather than the
     * names. Every call in parseResponse checks rsp for null first.
     */
    static com.zalronor.securities.user.sdk.model.TradeAccount toAccountLoginInfo(UserLoginRsp rsp) {
        com.zalronor.securities.user.sdk.model.TradeAccount info = new com.zalronor.securities.user.sdk.model.TradeAccount();
        info.accountId = rsp.account_content;
        info.accountType = rsp.fund_account;
        info.tradeAccount = rsp.client_id;
        info.phone = rsp.client_name;
        info.nickName = rsp.client_rights;
        return info;
    }

    /**
     * Builds one SubBankAccountInfo per protocol record. The loop in case 62 does not null-check
     * array elements, so each element must be non-null.
     */
    static com.zalronor.securities.user.sdk.model.SubBankAccountInfo toBankAccount(SubBankAccount account) {
        com.zalronor.securities.user.sdk.model.SubBankAccountInfo bankAccount = new com.zalronor.securities.user.sdk.model.SubBankAccountInfo();
        bankAccount.bankName = account.bank_name;
        bankAccount.bankAddress = account.bank_address;
        bankAccount.accountNo = account.bank_account;
        bankAccount.accountName = account.holder_name;
        bankAccount.transCode = account.trans_code;
        bankAccount.address = account.holder_address;
        return bankAccount;
    }

    /**
     * Copies six fields of NewUserInfo into the model. flag carries hasModifyPass, and case 70
     * calls this only when info is present.
     */
    static com.zalronor.securities.user.sdk.model.UserInfo toUserInfo(NewUserInfo info) {
        com.zalronor.securities.user.sdk.model.UserInfo info1 = new com.zalronor.securities.user.sdk.model.UserInfo();
        info1.account = info.account;
        info1.userId = info.userid;
        info1.nickname = info.nickname;
        info1.avatar = info.avatar;
        info1.phone = info.phone;
        info1.flag = info.hasModifyPass;
        return info1;
    }

    /**
     * Builds the profile and converts the per-key map entry by entry, keeping each Integer key
     * unchanged. An empty rsp.info gives an empty accountMap, and a null one would fail at
     * entrySet.
     */
    static com.zalronor.securities.user.sdk.model.UserProfile toUserL2Info(GetNewUserL2Rsp rsp) {
        com.zalronor.securities.user.sdk.model.UserProfile l2Info = new com.zalronor.securities.user.sdk.model.UserProfile();
        l2Info.userId = rsp.rd;
        l2Info.tradeAccountNo = rsp.token;
        // A fresh HashMap is built, so the profile does not share its map with the response. The
        // values are new AccountEntry objects made by toL2Permission.
        Map<Integer, AccountEntry> map = new HashMap<Integer, AccountEntry>();
        Set<Map.Entry<Integer, NewUserL2Info>> entries = rsp.info.entrySet();
        for (Map.Entry<Integer, NewUserL2Info> entry : entries) {
            Integer key = entry.getKey();
            NewUserL2Info value = entry.getValue();
            map.put(key, toL2Permission(value));
        }
        l2Info.accountMap = map;
        return l2Info;
    }

    /**
     * Copies four fields of one NewUserL2Info into an AccountEntry. dayLeft goes to code, the
     * start and end dates go to name and value, and enableFlag goes to enabled.
     */
    static AccountEntry toL2Permission(NewUserL2Info info1) {
        AccountEntry l2Permission = new AccountEntry();
        l2Permission.code = info1.dayLeft;
        l2Permission.name = info1.startDate;
        l2Permission.value = info1.endDate;
        l2Permission.enabled = info1.enableFlag;
        return l2Permission;
    }

    /**
     * Converts model items to protocol items in the same order. For example, a list of two yields
     * an array of length two with out[0] from the first item. A null or empty list returns null
     * rather than an empty array.
     */
    static MoveStockItem[] toMoveStockItems(List<com.zalronor.securities.user.sdk.model.ConfirmInfo> items) {
        MoveStockItem[] out = null;
        if (null != items && items.size() > 0) {
            out = new MoveStockItem[items.size()];
            for (int i = 0; i < items.size(); ++i) {
                final MoveStockItem item = new MoveStockItem();
                item.market = items.get(i).market;
                item.stockCode = items.get(i).stockCode;
                item.stockName = items.get(i).stockName;
                item.qty = items.get(i).qty;
                out[i] = item;
            }
        }
        return out;
    }

    /**
     * Converts each move-stock record into an AccountDetail, including its nested items through
     * toStockTransferItems. A null or empty array yields an empty list, which case 79 stores
     * directly in accountList.accounts.
     */
    static List<com.zalronor.securities.user.sdk.model.AccountDetail> toStockTransferRecords(MoveStockInfo[] vList) {
        final List<com.zalronor.securities.user.sdk.model.AccountDetail> list = new ArrayList<com.zalronor.securities.user.sdk.model.AccountDetail>();
        if (null != vList && vList.length > 0) {
            for (MoveStockInfo info : vList) {
                final com.zalronor.securities.user.sdk.model.AccountDetail item = new com.zalronor.securities.user.sdk.model.AccountDetail();
                item.name = info.recordId;
                item.count = info.accountType;
                item.status = info.fundAccount;
                item.type = info.market;
                item.level = info.status;
                item.memo = info.requestTime;
                item.remark = info.updateTime;
                // Each record's vItem array is converted separately, so a record with no items
                // gets an empty list rather than null.
                item.items = toStockTransferItems(info.vItem);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Copies market, code, name and quantity back into ConfirmInfo objects, mirroring
     * toMoveStockItems field for field. Unlike that method, it returns an empty list for null or
     * empty input.
     */
    static List<com.zalronor.securities.user.sdk.model.ConfirmInfo> toStockTransferItems(MoveStockItem[] vItem) {
        final List<com.zalronor.securities.user.sdk.model.ConfirmInfo> list = new ArrayList<com.zalronor.securities.user.sdk.model.ConfirmInfo>();
        if (null != vItem && vItem.length > 0) {
            for (MoveStockItem item : vItem) {
                final com.zalronor.securities.user.sdk.model.ConfirmInfo confirmInfo = new com.zalronor.securities.user.sdk.model.ConfirmInfo();
                confirmInfo.market = item.market;
                confirmInfo.stockCode = item.stockCode;
                confirmInfo.stockName = item.stockName;
                confirmInfo.qty = item.qty;
                list.add(confirmInfo);
            }
        }
        return list;
    }
}
