/*
 * Stand-in for the account servers (user+news part): servants hks_account (request: commands 51-82,
 * checkCookie), hks_login (getCacert, userLogOut, sendSms) and BnPStockETag (getGroupLimit,
 * getMyStock, updateMyStock), plus the image captcha at /user/captcha/<key>.png.
 * State: section "user" of stubs/server/data/user.json (users, trade accounts, sessions, SMS codes,
 * captchas, watchlists, guids: the user last signed in per device GUID). Every SMS code issued is
 * kept under user.sms.<phone>.code and logged.
 * Bodies are decoded as the app encodes them: RSA (PKCS#1, the cacert/pass key pair in user.keys)
 * before login, AES/ECB with the session key the login request carried afterwards.
 */
package com.zalronor.stubserver.modules;

import com.tormetra.protocol.HK.*;
import com.velrodor.taf.wup.UniPacket;
import com.velrodor.taf.wup.jce.JceStruct;
import com.zalronor.stubserver.State;
import com.zalronor.stubserver.StubServer;
import com.zalronor.securities.user.sdk.optional.PStock.GGLRsp;
import com.zalronor.securities.user.sdk.optional.PStock.GPSReq;
import com.zalronor.securities.user.sdk.optional.PStock.GPSRsp;
import com.zalronor.securities.user.sdk.optional.PStock.MyStock;
import com.zalronor.securities.user.sdk.optional.PStock.UPSReq;
import com.zalronor.securities.user.sdk.optional.PStock.UPSRsp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class UserModule implements StubServer.Module {

    private static final String PSTOCK_KEY = "YOUR_PSTOCK_KEY";
    private final Random random = new Random();
    private StubServer server;

    @Override
    public void register(StubServer server) {
        this.server = server;
        server.wup("hks_account", "request", this::accountRequest);
        server.wup("hks_account", "checkCookie", (req, rsp) -> {
            int cookie = parseInt(req.get("cookie", ""));
            rsp.put("", 0);
            rsp.put("isValid", cookie != 0 && sessions().has(String.valueOf(cookie)));
        });
        server.wup("hks_login", "getCacert", (req, rsp) -> {
            fileReq fr = new fileReq();
            fr.readFromBytes(req.get("reqBuff", new byte[0]));
            JSONObject keys = user().getJSONObject("keys");
            fileRsp out = new fileRsp();
            String pem = "pass_public_key.pem".equals(fr.certName) ? keys.getString("passPublicKey") : keys.getString("cacert");
            out.cert_content = pem.getBytes(StandardCharsets.UTF_8);
            rsp.put("", 0);
            rsp.put("rsphead", new UserBaseInfoRsp());
            rsp.put("rspBuff", out.toByteArray());
        });
        server.wup("hks_login", "userLogOut", (req, rsp) -> {
            UserBaseInfoReq head = req.get("reqhead", new UserBaseInfoReq());
            sessions().remove(String.valueOf(head.cookie));
            rsp.put("", 0);
            rsp.put("rsphead", new UserBaseInfoRsp());
            rsp.put("rspBuff", new UserLogoutRsp().toByteArray());
        });
        server.wup("hks_login", "sendSms", (req, rsp) -> {
            SendSmsReq sms = new SendSmsReq();
            sms.readFromBytes(decrypt(req.get("reqHead", new UserBaseInfoReq()), req.get("reqBuff", new byte[0])));
            sendSms(sms.phone, sms.type, sms.text);
            rsp.put("", 0);
            rsp.put("rspBuff", new SendSmsRsp().toByteArray());
        });
        server.wup("BnPStockETag", "getGroupLimit", (req, rsp) -> {
            rsp.put("", 0);
            rsp.put("rsp", new GGLRsp(user().optInt("groupLimit", 1000)));
        });
        server.wup("BnPStockETag", "getMyStock", (req, rsp) -> {
            GPSReq r = req.get("req", new GPSReq());
            JSONObject list = watchlist(userOfToken(r.accessToken));
            GPSRsp out = new GPSRsp();
            out.version = list.getString("version");
            out.items = toStocks(list.getJSONObject("items"));
            rsp.put("", 0);
            rsp.put("rsp", out);
        });
        server.wup("BnPStockETag", "updateMyStock", this::updateMyStock);
        server.http("/user/captcha/", request -> {
            String key = request.path.substring("/user/captcha/".length()).replace(".png", "");
            String code = user().getJSONObject("captcha").optString(key, "");
            return new StubServer.Response(200, "image/png", captchaPng(code));
        });
    }

    // ================================ hks_account ================================

    private void accountRequest(UniPacket req, UniPacket rsp) throws Exception {
        UserBaseInfoReq head = req.get("reqBase", new UserBaseInfoReq());
        byte[] body = decrypt(head, req.get("reqBuff", new byte[0]));
        UserBaseInfoRsp rspHead = new UserBaseInfoRsp();
        rspHead.cmd = head.cmd;
        rspHead.cookie = head.cookie;
        JceStruct out = handle(head, body, rspHead);
        rsp.put("", 0);
        rsp.put("rspBase", rspHead);
        rsp.put("rspBuff", out.toByteArray());
    }

    private JceStruct handle(UserBaseInfoReq head, byte[] body, UserBaseInfoRsp rspHead) throws Exception {
        switch (head.cmd) {
            case 51: return accountLogin(read(new AccountLoginReq(), body), rspHead);
            case 52: return modifyAccountPass(read(new ModifyAccountPassReq(), body), head);
            case 55: return resetAccountPass(read(new ResetAccountPassReq(), body));
            case 56: return findAccount(read(new FindAccountReq(), body));
            case 59: return genImageCaptcha(read(new GenImageCaptchaReq(), body));
            case 61: return findAccountCheck(read(new FindAccountCheckReq(), body));
            case 62: return querySubBankAccount(read(new QuerySubBankAccountReq(), body));
            case 64: return register(read(new NewUserRegistReq(), body));
            case 65: return login(read(new NewUserLoginReq(), body), head, rspHead);
            case 66:
            case 74: return validatePhone(read(new NewValidatePhoneReq(), body), head.cmd);
            case 67: return resetUserPass(read(new NewResetUserPassReq(), body));
            case 68: return modifyUserInfo(read(new NewModifyUserInfoReq(), body), head);
            case 69: return bindOldAccount(read(new NewUserBindOldAccReq(), body));
            case 70: return userInfo(read(new GetNewUserInfoReq(), body));
            case 71: return userL2(read(new GetNewUserL2Req(), body));
            case 72: return sendResetAccountPassSms(read(new SendResetAccountPassSmsReq(), body));
            case 73: return resetAccountPassSmsCheck(read(new ResetAccountPassSmsCheckReq(), body));
            case 75: return sendSmsForCheck(read(new SendSmsForCheckReq(), body), head);
            case 76: return checkSmsForCheck(read(new CheckSmsForCheckReq(), body), head);
            case 77: return applyMoveStock(read(new ApplyMoveStockReq(), body));
            case 78: return cancelMoveStock(read(new CancelMoveStockReq(), body));
            case 79: return queryMoveStock(read(new QueryMoveStockReq(), body));
            case 80: return setEmail(read(new SetEmailNotifySettingReq(), body));
            case 81: return queryEmail(read(new QueryEmailNotifySettingReq(), body));
            case 82: return reportL2(read(new ReportUseLV2Req(), body));
            default: throw new IllegalArgumentException("unknown hks_account command " + head.cmd);
        }
    }

    /** 51 交易登录 */
    private JceStruct accountLogin(AccountLoginReq req, UserBaseInfoRsp rspHead) throws Exception {
        AccountLoginRsp out = new AccountLoginRsp();
        JSONObject acc = tradeAccounts().optJSONObject(req.account);
        if (acc == null || !acc.getString("password").equals(password(req.password))) {
            return fail(out, -66, "交易帐号或密码错误");
        }
        String token = newToken("trade");
        String modToken = acc.optBoolean("hasModifyPass", true) ? "" : newToken("mod");
        JSONObject s = newSession("trade", req.aesKey);
        State.put(s, "account", req.account);
        State.put(s, "token", token);
        State.put(s, "modPassToken", modToken);
        State.put(s, "smsChecked", !acc.optBoolean("needSmsCheck", false));
        rspHead.cookie = s.getInt("cookie");
        out.loginRsp = loginRsp(req.account, acc);
        out.token = token;
        out.hasModifyPass = acc.optBoolean("hasModifyPass", true);
        out.modPassToken = modToken;
        out.needSmsCheck = acc.optBoolean("needSmsCheck", false);
        out.phone = acc.optString("phone");
        return out;
    }

    /** 52 修改交易密码：首次修改凭modPassToken，否则校验原密码与短信 */
    private JceStruct modifyAccountPass(ModifyAccountPassReq req, UserBaseInfoReq head) throws Exception {
        ModifyAccountPassRsp out = new ModifyAccountPassRsp();
        JSONObject s = sessions().optJSONObject(String.valueOf(head.cookie));
        String account = s != null ? s.optString("account", req.account) : req.account;
        JSONObject acc = tradeAccounts().optJSONObject(account);
        if (acc == null) {
            return fail(out, -51, "交易帐号不存在");
        }
        if (req.setNew) {
            if (s == null || req.modPassToken == null || !req.modPassToken.equals(s.optString("modPassToken"))) {
                return fail(out, -80016, "修改密码凭证无效");
            }
        } else if (!acc.getString("password").equals(password(req.oldPassword))) {
            return fail(out, -63, "原交易密码错误");
        } else if (!checkSms(req.phone, req.validateCode)) {
            return fail(out, -1040, "短信验证码错误");
        }
        State.put(acc, "password", password(req.newPassword));
        State.put(acc, "hasModifyPass", true);
        return out;
    }

    /** 55 重置交易密码（凭73返回的validateKey） */
    private JceStruct resetAccountPass(ResetAccountPassReq req) throws Exception {
        ResetAccountPassRsp out = new ResetAccountPassRsp();
        String account = takeToken(req.validateKey, "resetTrade");
        if (account == null) {
            return fail(out, -80020, "重置凭证无效");
        }
        JSONObject acc = tradeAccounts().getJSONObject(account);
        State.put(acc, "password", password(req.password));
        return out;
    }

    /** 56 找回交易帐号：校验身份与图片验证码后向手机发送短信 */
    private JceStruct findAccount(FindAccountReq req) throws Exception {
        FindAccountRsp out = new FindAccountRsp();
        if (!req.reSend && !checkCaptcha(req.validateKey, req.validateCode)) {
            return fail(out, -80013, "图片验证码错误");
        }
        if (accountsOf(req.name, req.idCard, req.phone).isEmpty()) {
            return fail(out, -80015, "未找到匹配的交易帐号");
        }
        sendSms(req.phone, 11, null);
        out.token = newToken("find");
        State.put(tokens(), out.token, req.phone);
        return out;
    }

    /** 61 找回交易帐号：校验短信，返回帐号 */
    private JceStruct findAccountCheck(FindAccountCheckReq req) throws Exception {
        FindAccountCheckRsp out = new FindAccountCheckRsp();
        if (!req.phone.equals(tokens().optString(req.token)) || !checkSms(req.phone, req.validateCode)) {
            return fail(out, -80015, "短信验证码错误");
        }
        List<String> accounts = new ArrayList<>();
        String name = "";
        for (Iterator<String> it = tradeAccounts().keys(); it.hasNext(); ) {
            String id = it.next();
            JSONObject acc = tradeAccounts().optJSONObject(id);
            if (req.phone.equals(acc.optString("phone")) && (req.name == null || req.name.equals(acc.optString("name")))) {
                accounts.add(id);
                name = acc.optString("name");
            }
        }
        out.vAccount = accounts.toArray(new String[0]);
        out.name = name;
        return out;
    }

    /** 62 银行中转帐户 */
    private JceStruct querySubBankAccount(QuerySubBankAccountReq req) throws Exception {
        QuerySubBankAccountRsp out = new QuerySubBankAccountRsp();
        JSONObject acc = tradeAccounts().optJSONObject(req.account);
        JSONArray banks = acc == null ? new JSONArray() : acc.optJSONArray("banks");
        List<SubBankAccount> list = new ArrayList<>();
        for (int i = 0; banks != null && i < banks.length(); i++) {
            JSONObject b = banks.optJSONObject(i);
            SubBankAccount sb = new SubBankAccount();
            sb.bank_name = b.optString("bankName");
            sb.bank_address = b.optString("bankAddress");
            sb.bank_account = b.optString("bankAccount");
            sb.holder_name = b.optString("holderName");
            sb.trans_code = b.optString("transCode");
            sb.holder_address = b.optString("holderAddress");
            list.add(sb);
        }
        out.vList = list.toArray(new SubBankAccount[0]);
        return out;
    }

    /** 64 注册（手机号或第三方帐号绑定手机号） */
    private JceStruct register(NewUserRegistReq req) throws Exception {
        NewUserRegistRsp out = new NewUserRegistRsp();
        if (!checkSms(req.phone, req.smsCode)) {
            return fail(out, -1040, "短信验证码错误");
        }
        String userId = userIdOfPhone(req.phone);
        if (userId != null && req.type == 1) {
            return fail(out, -1035, "该号码已被注册");
        }
        JSONObject u;
        if (userId == null) {
            userId = String.valueOf(user().getInt("nextUserId"));
            State.put(user(), "nextUserId", Integer.parseInt(userId) + 1);
            u = new JSONObject();
            State.put(u, "phone", req.phone);
            State.put(u, "password", password(req.password));
            State.put(u, "nickname", req.nickname == null ? "" : req.nickname);
            State.put(u, "avatar", req.avatar == null ? "" : req.avatar);
            State.put(u, "tradeAccount", "");
            State.put(u, "hasModifyPass", true);
            State.put(users(), userId, u);
        } else {
            u = users().getJSONObject(userId);
        }
        if (req.type == 2 || req.type == 3) {
            State.put(State.child(u, "third"), req.type + ":" + req.id, true);
        }
        out.userid = userId;
        return out;
    }

    /** 65 登录：1手机号+密码（连续失败后需图片验证码），2微信、3QQ */
    private JceStruct login(NewUserLoginReq req, UserBaseInfoReq head, UserBaseInfoRsp rspHead) throws Exception {
        NewUserLoginRsp out = new NewUserLoginRsp();
        String userId;
        if (req.type == 1) {
            userId = userIdOfPhone(req.id);
            if (userId == null) {
                return fail(out, -51, "帐号不存在");
            }
            JSONObject failures = user().getJSONObject("failures");
            int failed = failures.optInt(userId, 0);
            if (failed >= 3 && !checkCaptcha(req.validateKey, req.validateCode)) {
                return fail(out, -1030, "登录失败次数过多，请输入图片验证码");
            }
            if (!users().getJSONObject(userId).getString("password").equals(password(req.password))) {
                State.put(failures, userId, failed + 1);
                return failed + 1 >= 3 ? fail(out, -1030, "登录失败次数过多，请输入图片验证码")
                        : fail(out, -1013, "帐号或密码错误");
            }
            failures.remove(userId);
        } else {
            userId = userIdOfThird(req.type + ":" + req.id);
            if (userId == null) {
                return fail(out, -1028, "请绑定手机号");
            }
        }
        JSONObject u = users().getJSONObject(userId);
        JSONObject s = newSession("user", req.aesKey);
        State.put(s, "userId", userId);
        // 该设备（guid）最近登录的用户，供未交易登录时的自选资讯
        State.put(State.child(user(), "guids"), head.guid, userId);
        rspHead.cookie = s.getInt("cookie");
        out.userid = userId;
        out.hasAccount = !u.optString("tradeAccount").isEmpty();
        out.step = out.hasAccount ? 19 : 1;
        if (out.hasAccount) {
            // 已绑定交易帐号的用户随登录带回交易帐号信息
            out.loginRsp = loginRsp(u.getString("tradeAccount"), tradeAccounts().getJSONObject(u.getString("tradeAccount")));
        }
        out.token = newToken("login");
        return out;
    }

    /** 74 忘记密码校验短信；66 修改手机号时校验原手机短信与登录密码 */
    private JceStruct validatePhone(NewValidatePhoneReq req, int cmd) throws Exception {
        NewValidatePhoneRsp out = new NewValidatePhoneRsp();
        String userId = userIdOfPhone(req.phone);
        if (userId == null) {
            return fail(out, -51, "帐号不存在");
        }
        if (!checkSms(req.phone, req.smsCode)) {
            return fail(out, -1040, "短信验证码错误");
        }
        if (req.isModify && !users().getJSONObject(userId).getString("password").equals(password(req.password))) {
            return fail(out, -63, "登录密码错误");
        }
        out.token = newToken(cmd == 74 ? "resetPass" : "modifyPhone");
        State.put(tokens(), out.token, userId);
        out.userid = userId;
        return out;
    }

    /** 67 重置登录密码 */
    private JceStruct resetUserPass(NewResetUserPassReq req) throws Exception {
        NewResetUserPassRsp out = new NewResetUserPassRsp();
        String userId = takeToken(req.token, "resetPass");
        if (userId == null || !userId.equals(req.userid)) {
            return fail(out, -80005, "重置凭证无效");
        }
        State.put(users().getJSONObject(userId), "password", password(req.newPassword));
        user().getJSONObject("failures").remove(userId);
        return out;
    }

    /** 68 修改用户信息：1登录密码，2/6交易密码，3手机号，4头像，5昵称 */
    private JceStruct modifyUserInfo(NewModifyUserInfoReq req, UserBaseInfoReq head) throws Exception {
        NewModifyUserInfoRsp out = new NewModifyUserInfoRsp();
        JSONObject u = users().optJSONObject(req.userid);
        if (u == null || !req.userid.equals(sessionUser(head.cookie))) {
            return fail(out, -80004, "登录状态已失效");
        }
        switch (req.type) {
            case 1:
                if (!u.getString("password").equals(password(req.oldPassword))) {
                    return fail(out, -63, "原密码错误");
                }
                State.put(u, "password", password(req.newPassword));
                break;
            case 2:
            case 6: {
                JSONObject acc = tradeAccounts().optJSONObject(u.optString("tradeAccount"));
                if (acc == null) {
                    return fail(out, -51, "未绑定交易帐号");
                }
                if (!acc.getString("password").equals(password(req.oldPassword))) {
                    return fail(out, -63, "原交易密码错误");
                }
                if (req.type == 6 && !checkSms(req.phone, req.smsCode)) {
                    return fail(out, -1040, "短信验证码错误");
                }
                State.put(acc, "password", password(req.newPassword));
                State.put(acc, "hasModifyPass", true);
                State.put(u, "hasModifyPass", true);
                break;
            }
            case 3:
                if (!req.userid.equals(takeToken(req.token, "modifyPhone")) || !checkSms(req.phone, req.smsCode)) {
                    return fail(out, -1040, "短信验证码错误");
                }
                if (userIdOfPhone(req.phone) != null) {
                    return fail(out, -1035, "该号码已被注册");
                }
                State.put(u, "phone", req.phone);
                break;
            case 4:
                State.put(u, "avatar", req.avatar == null ? "" : req.avatar);
                break;
            case 5:
                State.put(u, "nickname", req.nickname == null ? "" : req.nickname);
                break;
            default:
                return fail(out, -80004, "不支持的修改类型");
        }
        return out;
    }

    /** 69 绑定已有交易帐号 */
    private JceStruct bindOldAccount(NewUserBindOldAccReq req) throws Exception {
        NewUserBindOldAccRsp out = new NewUserBindOldAccRsp();
        JSONObject u = users().optJSONObject(req.userid);
        JSONObject acc = tradeAccounts().optJSONObject(req.account);
        if (u == null || acc == null || !acc.getString("password").equals(password(req.password))) {
            return fail(out, -66, "交易帐号或密码错误");
        }
        State.put(u, "tradeAccount", req.account);
        out.loginRsp = loginRsp(req.account, acc);
        out.token = newToken("trade");
        return out;
    }

    /** 70 用户信息 */
    private JceStruct userInfo(GetNewUserInfoReq req) throws Exception {
        GetNewUserInfoRsp out = new GetNewUserInfoRsp();
        JSONObject u = users().optJSONObject(req.userid);
        if (u == null) {
            return fail(out, -51, "帐号不存在");
        }
        NewUserInfo info = new NewUserInfo();
        info.userid = req.userid;
        info.account = u.optString("tradeAccount");
        info.nickname = u.optString("nickname");
        info.avatar = u.optString("avatar");
        info.phone = u.optString("phone");
        info.hasModifyPass = u.optBoolean("hasModifyPass", true);
        out.info = info;
        return out;
    }

    /** 71 L2权限 */
    private JceStruct userL2(GetNewUserL2Req req) throws Exception {
        GetNewUserL2Rsp out = new GetNewUserL2Rsp();
        out.info = new HashMap<>();
        JSONObject u = users().optJSONObject(req.userid);
        JSONObject l2 = u == null ? null : u.optJSONObject("l2");
        for (Iterator<String> it = l2 == null ? new JSONObject().keys() : l2.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject right = l2.optJSONObject(key);
            NewUserL2Info info = new NewUserL2Info();
            info.enableFlag = right.optBoolean("enabled");
            info.dayLeft = right.optInt("dayLeft");
            info.startDate = right.optString("startDate");
            info.endDate = right.optString("endDate");
            out.info.put(Integer.parseInt(key), info);
        }
        JSONObject hk = l2 == null ? null : l2.optJSONObject("0");
        if (hk != null && hk.optBoolean("enabled")) {
            // 行情服务器L2登录凭证：rd为以userid为密钥加密的密码（Base64），token为Base64；登记到quote.l2Users供行情服务器校验
            String password = newToken("l2pass");
            out.token = Base64.getEncoder().encodeToString(newToken("l2").getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(java.security.MessageDigest.getInstance("MD5").digest(req.userid.getBytes(StandardCharsets.UTF_8)), "AES"));
            out.rd = Base64.getEncoder().encodeToString(cipher.doFinal(Base64.getEncoder().encode(password.getBytes(StandardCharsets.UTF_8))));
            JSONArray l2Users = server.state().section("quote").optJSONArray("l2Users");
            for (int i = l2Users.length() - 1; i >= 0; i--) {
                if (req.userid.equals(l2Users.optJSONObject(i).optString("account"))) {
                    l2Users.remove(i);
                }
            }
            l2Users.put(new JSONObject().put("account", req.userid).put("password", password).put("token", out.token));
        }
        return out;
    }

    /** 72 重置交易密码：校验身份与图片验证码后发送短信 */
    private JceStruct sendResetAccountPassSms(SendResetAccountPassSmsReq req) throws Exception {
        SendResetAccountPassSmsRsp out = new SendResetAccountPassSmsRsp();
        if (!req.reSend && !checkCaptcha(req.validateKey, req.validateCode)) {
            return fail(out, -80013, "图片验证码错误");
        }
        List<String> accounts = accountsOf(req.name, req.idCard, req.phone);
        if (accounts.isEmpty()) {
            return fail(out, -80018, "身份信息与交易帐号不符");
        }
        sendSms(req.phone, 12, null);
        out.token = newToken("resetCheck");
        State.put(tokens(), out.token, accounts.get(0));
        return out;
    }

    /** 73 重置交易密码：校验短信，返回重置凭证 */
    private JceStruct resetAccountPassSmsCheck(ResetAccountPassSmsCheckReq req) throws Exception {
        ResetAccountPassSmsCheckRsp out = new ResetAccountPassSmsCheckRsp();
        String account = takeToken(req.token, "resetCheck");
        if (account == null || !checkSms(req.phone, req.smsCode)) {
            return fail(out, -80019, "短信验证码错误");
        }
        out.validateKey = newToken("resetTrade");
        State.put(tokens(), out.validateKey, account);
        return out;
    }

    /** 75 交易登录短信二次验证：发送 */
    private JceStruct sendSmsForCheck(SendSmsForCheckReq req, UserBaseInfoReq head) throws Exception {
        SendSmsForCheckRsp out = new SendSmsForCheckRsp();
        if (!sessions().has(String.valueOf(head.cookie))) {
            return fail(out, -80010, "交易登录已失效");
        }
        sendSms(req.phone, 13, null);
        return out;
    }

    /** 76 交易登录短信二次验证：校验 */
    private JceStruct checkSmsForCheck(CheckSmsForCheckReq req, UserBaseInfoReq head) throws Exception {
        CheckSmsForCheckRsp out = new CheckSmsForCheckRsp();
        JSONObject s = sessions().optJSONObject(String.valueOf(head.cookie));
        if (s == null || !checkSms(req.phone, req.smsCode)) {
            return fail(out, -80011, "短信验证码错误");
        }
        State.put(s, "smsChecked", true);
        return out;
    }

    /** 77 申请转入股票 */
    private JceStruct applyMoveStock(ApplyMoveStockReq req) throws Exception {
        JSONArray list = State.childList(user().getJSONObject("moveStocks"), String.valueOf(req.fundAccount));
        JSONObject rec = new JSONObject();
        State.put(rec, "recordId", newToken("move"));
        State.put(rec, "market", req.market);
        State.put(rec, "accountType", req.accountType);
        // 状态即转入记录页的进度：1待处理 2已完成 3已驳回 4已撤销 5处理中；申请时间是记录页显示的日期
        State.put(rec, "status", 1);
        State.put(rec, "requestTime", now());
        JSONArray items = new JSONArray();
        for (int i = 0; req.vItem != null && i < req.vItem.length; i++) {
            JSONObject it = new JSONObject();
            State.put(it, "market", req.vItem[i].market);
            State.put(it, "stockCode", req.vItem[i].stockCode);
            State.put(it, "stockName", req.vItem[i].stockName);
            State.put(it, "qty", req.vItem[i].qty);
            items.put(it);
        }
        State.put(rec, "items", items);
        list.put(rec);
        return new ApplyMoveStockRsp();
    }

    /** 78 撤销转入申请 */
    private JceStruct cancelMoveStock(CancelMoveStockReq req) throws Exception {
        JSONArray list = State.childList(user().getJSONObject("moveStocks"), String.valueOf(req.fundAccount));
        for (int i = 0; i < list.length(); i++) {
            JSONObject rec = list.optJSONObject(i);
            for (String id : req.vIds == null ? new String[0] : req.vIds) {
                if (id.equals(rec.optString("recordId"))) {
                    State.put(rec, "status", 4);
                    State.put(rec, "updateTime", now());
                }
            }
        }
        return new CancelMoveStockRsp();
    }

    /** 79 查询转入申请（按市场、状态、申请日期筛选，0为全部、空日期不限；index是页码，从0起） */
    private JceStruct queryMoveStock(QueryMoveStockReq req) throws Exception {
        QueryMoveStockRsp out = new QueryMoveStockRsp();
        JSONArray list = State.childList(user().getJSONObject("moveStocks"), String.valueOf(req.fundAccount));
        int len = req.len <= 0 ? 20 : req.len;
        String begin = req.beginDate == null ? "" : req.beginDate.replace("-", "");
        String end = req.endDate == null ? "" : req.endDate.replace("-", "");
        List<MoveStockInfo> all = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject rec = list.optJSONObject(i);
            String day = rec.optString("requestTime").split(" ")[0].replace("-", "");
            if ((req.market != 0 && req.market != rec.optInt("market")) || (req.status != 0 && req.status != rec.optInt("status"))
                    || (!begin.isEmpty() && day.compareTo(begin) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) {
                continue;
            }
            MoveStockInfo info = new MoveStockInfo();
            info.recordId = rec.optString("recordId");
            info.market = rec.optInt("market");
            info.fundAccount = req.fundAccount;
            info.accountType = (short) rec.optInt("accountType");
            info.status = (short) rec.optInt("status");
            info.requestTime = rec.optString("requestTime");
            info.updateTime = rec.optString("updateTime");
            JSONArray items = rec.optJSONArray("items");
            info.vItem = new MoveStockItem[items == null ? 0 : items.length()];
            for (int j = 0; j < info.vItem.length; j++) {
                JSONObject it = items.optJSONObject(j);
                info.vItem[j] = new MoveStockItem(it.optInt("market"), it.optString("stockCode"),
                        it.optString("stockName"), it.optLong("qty"));
            }
            all.add(info);
        }
        int from = Math.min(Math.max(req.index, 0) * len, all.size());
        out.vList = all.subList(from, Math.min(from + len, all.size())).toArray(new MoveStockInfo[0]);
        out.totalPage = (all.size() + len - 1) / len;
        out.nextIndex = Math.max(req.index, 0) + 1;
        return out;
    }

    /** 80 设置邮件通知 */
    private JceStruct setEmail(SetEmailNotifySettingReq req) throws Exception {
        JSONObject email = State.child(State.child(user(), "email"), req.userid);
        if (req.mSetting != null) {
            for (Map.Entry<Integer, Boolean> e : req.mSetting.entrySet()) {
                State.put(email, String.valueOf(e.getKey()), e.getValue());
            }
        }
        return new SetEmailNotifySettingRsp();
    }

    /** 81 查询邮件通知 */
    private JceStruct queryEmail(QueryEmailNotifySettingReq req) throws Exception {
        QueryEmailNotifySettingRsp out = new QueryEmailNotifySettingRsp();
        out.mSetting = new HashMap<>();
        JSONObject email = State.child(State.child(user(), "email"), req.userid);
        for (Iterator<String> it = email.keys(); it.hasNext(); ) {
            String k = it.next();
            out.mSetting.put(Integer.parseInt(k), email.optBoolean(k));
        }
        return out;
    }

    /** 82 L2使用上报 */
    private JceStruct reportL2(ReportUseLV2Req req) throws Exception {
        JSONObject rec = new JSONObject();
        State.put(rec, "userid", req.userid);
        State.put(rec, "level2Type", req.level2Type);
        user().getJSONArray("l2Reports").put(rec);
        return new ReportUseLV2Rsp();
    }

    // ================================ BnPStockETag ================================

    /** 按市场+代码合并推送的记录并升级版本；版本相同全部写入（statusCode 0），版本落后只写入更新时间较新或服务端没有的记录并返回合并后的列表（statusCode 1） */
    private void updateMyStock(UniPacket req, UniPacket rsp) throws Exception {
        UPSReq r = req.get("req", new UPSReq());
        JSONObject list = watchlist(userOfToken(r.accessToken));
        UPSRsp out = new UPSRsp();
        JSONObject items = list.getJSONObject("items");
        boolean current = r.version == null || r.version.isEmpty() || r.version.equals(list.getString("version"));
        for (MyStock stock : r.items == null ? new MyStock[0] : r.items) {
            JSONObject old = items.optJSONObject(stock.marketid + "|" + stock.scode);
            if (!current && old != null && old.optLong("updatetime") >= stock.updatetime) {
                continue;
            }
            JSONObject it = new JSONObject();
            State.put(it, "scode", stock.scode);
            State.put(it, "platform", stock.platform);
            State.put(it, "groupid", stock.groupid);
            State.put(it, "marketid", stock.marketid);
            State.put(it, "position", stock.position);
            State.put(it, "status", stock.status);
            State.put(it, "deletetime", stock.deletetime);
            State.put(it, "updatetime", stock.updatetime);
            State.put(it, "createtime", stock.createtime);
            State.put(items, stock.marketid + "|" + stock.scode, it);
        }
        State.put(list, "version", String.valueOf(Integer.parseInt(list.getString("version")) + 1));
        out.statusCode = current ? 0 : 1;
        if (!current) {
            out.items = toStocks(items);
        }
        out.version = list.getString("version");
        rsp.put("", 0);
        rsp.put("rsp", out);
    }

    private JSONObject watchlist(String userId) throws Exception {
        if (userId == null || !users().has(userId)) {
            throw new IllegalArgumentException("bad watchlist token");
        }
        JSONObject list = State.child(user().getJSONObject("watchlists"), userId);
        if (!list.has("version")) {
            State.put(list, "version", "1");
        }
        State.child(list, "items");
        return list;
    }

    private static MyStock[] toStocks(JSONObject items) throws Exception {
        List<MyStock> list = new ArrayList<>();
        for (Iterator<String> it = items.keys(); it.hasNext(); ) {
            JSONObject o = items.optJSONObject(it.next());
            list.add(new MyStock(o.optString("scode"), o.optString("platform"), o.optInt("groupid"),
                    o.optInt("marketid"), 0, o.optString("position"), (short) o.optInt("status"),
                    o.optLong("deletetime"), o.optLong("updatetime"), o.optLong("createtime")));
        }
        return list.toArray(new MyStock[0]);
    }

    /** 令牌为 "userId|毫秒" 按键循环异或后的URL安全Base64（与客户端UPBStr相同） */
    private static String userOfToken(String token) throws Exception {
        byte[] data = Base64.getUrlDecoder().decode(token == null ? "" : token);
        byte[] key = PSTOCK_KEY.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key[i % key.length];
        }
        String text = new String(data, StandardCharsets.UTF_8);
        int bar = text.indexOf('|');
        return bar > 0 ? text.substring(0, bar) : null;
    }

    // ================================ helpers ================================

    private JSONObject user() throws Exception {
        return server.state().section("user");
    }

    private JSONObject users() throws Exception {
        return user().getJSONObject("users");
    }

    private JSONObject tradeAccounts() throws Exception {
        return user().getJSONObject("tradeAccounts");
    }

    private JSONObject sessions() throws Exception {
        return user().getJSONObject("sessions");
    }

    private JSONObject tokens() throws Exception {
        return user().getJSONObject("tokens");
    }

    private String sessionUser(int cookie) throws Exception {
        JSONObject s = sessions().optJSONObject(String.valueOf(cookie));
        return s == null ? null : s.optString("userId", null);
    }

    private String userIdOfPhone(String phone) throws Exception {
        for (Iterator<String> it = users().keys(); it.hasNext(); ) {
            String id = it.next();
            if (users().getJSONObject(id).optString("phone").equals(phone)) {
                return id;
            }
        }
        return null;
    }

    private String userIdOfThird(String key) throws Exception {
        for (Iterator<String> it = users().keys(); it.hasNext(); ) {
            String id = it.next();
            JSONObject third = users().getJSONObject(id).optJSONObject("third");
            if (third != null && third.has(key)) {
                return id;
            }
        }
        return null;
    }

    private List<String> accountsOf(String name, String idCard, String phone) throws Exception {
        List<String> list = new ArrayList<>();
        for (Iterator<String> it = tradeAccounts().keys(); it.hasNext(); ) {
            String id = it.next();
            JSONObject acc = tradeAccounts().getJSONObject(id);
            if (acc.optString("name").equals(name) && acc.optString("idCard").equalsIgnoreCase(idCard)
                    && acc.optString("phone").equals(phone)) {
                list.add(id);
            }
        }
        return list;
    }

    private static UserLoginRsp loginRsp(String account, JSONObject acc) throws Exception {
        UserLoginRsp r = new UserLoginRsp();
        r.account_content = account;
        r.fund_account = acc.optInt("fundAccount");
        r.client_id = acc.optString("clientId");
        r.client_name = acc.optString("clientName");
        r.client_rights = "";
        return r;
    }

    /** 新会话：cookie为键，保存登录请求带来的AES密钥 */
    private JSONObject newSession(String type, String encryptedAesKey) throws Exception {
        int cookie = user().getInt("nextCookie");
        State.put(user(), "nextCookie", cookie + 1);
        JSONObject s = new JSONObject();
        State.put(s, "type", type);
        State.put(s, "cookie", cookie);
        if (encryptedAesKey != null && !encryptedAesKey.isEmpty()) {
            byte[] key = rsaDecrypt(Base64.getMimeDecoder().decode(encryptedAesKey));
            State.put(s, "aesKey", Base64.getEncoder().encodeToString(key));
        }
        State.put(sessions(), String.valueOf(cookie), s);
        return s;
    }

    private String newToken(String kind) throws Exception {
        int n = user().getInt("nextToken");
        State.put(user(), "nextToken", n + 1);
        return kind + "-" + n + "-" + Integer.toHexString(random.nextInt());
    }

    /** 取出并作废一次性凭证；类型不符返回null */
    private String takeToken(String token, String kind) throws Exception {
        if (token == null || !token.startsWith(kind + "-") || !tokens().has(token)) {
            return null;
        }
        return (String) tokens().remove(token);
    }

    private void sendSms(String phone, int type, String text) throws Exception {
        JSONObject sms = new JSONObject();
        State.put(sms, "type", type);
        if (text == null || text.isEmpty()) {
            State.put(sms, "code", String.format("%06d", random.nextInt(1000000)));
            System.out.println("[stubserver] SMS to " + phone + " type " + type + ": code " + sms.optString("code"));
        } else {
            State.put(sms, "text", text);
            System.out.println("[stubserver] SMS to " + phone + ": " + text);
        }
        State.put(user().getJSONObject("sms"), phone, sms);
    }

    private boolean checkSms(String phone, String code) throws Exception {
        JSONObject sms = user().getJSONObject("sms").optJSONObject(phone == null ? "" : phone);
        return sms != null && code != null && code.equals(sms.optString("code", null));
    }

    private boolean checkCaptcha(String key, String code) throws Exception {
        JSONObject captcha = user().getJSONObject("captcha");
        String expected = key == null ? null : captcha.optString(key, null);
        if (expected == null) {
            return false;
        }
        captcha.remove(key);
        return expected.equalsIgnoreCase(code);
    }

    private JceStruct genImageCaptcha(GenImageCaptchaReq req) throws Exception {
        GenImageCaptchaRsp out = new GenImageCaptchaRsp();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < Math.max(req.iLength, 1); i++) {
            code.append(random.nextInt(10));
        }
        out.sKey = newToken("captcha");
        State.put(user().getJSONObject("captcha"), out.sKey, code.toString());
        out.url = server.baseUrl() + "user/captcha/" + out.sKey + ".png";
        return out;
    }

    private static JceStruct fail(JceStruct out, int code, String message) throws Exception {
        try {
            out.getClass().getField("errorNo").setInt(out, code);
            out.getClass().getField("errorInfo").set(out, message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static <T extends JceStruct> T read(T struct, byte[] body) throws Exception {
        struct.readFromBytes(body);
        return struct;
    }

    private static int parseInt(String s) throws Exception {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 当前时间，如 2024-06-14 10:30（资金记录的时间格式） */
    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    // ---- crypto: the app RSA-encrypts (53-byte blocks) or AES-encrypts with its session key ----

    private PrivateKey privateKey() throws Exception {
        byte[] der = Base64.getDecoder().decode(user().getJSONObject("keys").getString("privateKey"));
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    private byte[] rsaDecrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        PrivateKey key = privateKey();
        cipher.init(Cipher.DECRYPT_MODE, key);
        int block = (((java.security.interfaces.RSAKey) key).getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < data.length; i += block) {
            out.write(cipher.doFinal(data, i, Math.min(block, data.length - i)));
        }
        return out.toByteArray();
    }

    /** RSA加密并Base64编码的密码 → 明文（空为""） */
    private String password(String encrypted) throws Exception {
        if (encrypted == null || encrypted.isEmpty()) {
            return "";
        }
        return new String(rsaDecrypt(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }

    /** 先按RSA解密（RSA填充校验几乎不会接受AES密文），失败时用会话密钥按AES解密 */
    private byte[] decrypt(UserBaseInfoReq head, byte[] body) throws Exception {
        try {
            return rsaDecrypt(body);
        } catch (Exception rsa) {
            JSONObject s = sessions().optJSONObject(String.valueOf(head.cookie));
            if (s == null || !s.has("aesKey")) {
                throw rsa;
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(s.getString("aesKey")), "AES"));
            return cipher.doFinal(body);
        }
    }

    /** 验证码图片：每位数字画成5x7点阵 */
    private static byte[] captchaPng(String code) throws Exception {
        String[] font = {"0x1F1111111F", "0x0404040404", "0x1F011F101F", "0x1F011F011F", "0x11111F0101",
                "0x1F101F011F", "0x1F101F111F", "0x1F01010101", "0x1F111F111F", "0x1F111F011F"};
        int scale = 4, w = Math.max(code.length(), 1) * 7 * scale, h = 9 * scale;
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0; y < h; y++) {
            raw[y * (w * 3 + 1)] = 0;
            for (int x = 0; x < w; x++) {
                int digit = x / (7 * scale), cx = (x % (7 * scale)) / scale - 1, cy = y / scale - 2;
                boolean on = false;
                if (digit < code.length() && cx >= 0 && cx < 5 && cy >= 0 && cy < 5) {
                    long rows = Long.decode(font[code.charAt(digit) - '0']);
                    on = ((rows >> ((4 - cy) * 8)) >> (4 - cx) & 1) == 1;
                }
                int p = y * (w * 3 + 1) + 1 + x * 3;
                raw[p] = raw[p + 1] = raw[p + 2] = (byte) (on ? 0x20 : 0xEE);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
