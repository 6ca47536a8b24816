/*
 * Builds news protocol tasks for the request manager. Each query wraps its arguments in a request
 * object, attaches a fresh UserBaseInfo from buildUserInfo, and hands the request to a
 * NewsRequestFactory bound to "news_broker", which creates a task for the caller to execute. The
 * id-list and paged queries send the same NewsIdListReq but get different task types back.
 */
package com.velrodor.sdk.news.request;

import android.content.Context;

import com.tormetra.protocol.News.ListReqBaseInfo;
import com.tormetra.protocol.News.NewsIdListReq;
import com.tormetra.protocol.News.NewsListReq;
import com.tormetra.protocol.News.NewsRequestFactory;
import com.tormetra.protocol.News.UserBaseInfo;
import com.velrodor.base.security.StringCipher;
import com.velrodor.taf.TAFManager;

import java.util.HashMap;

// 请求服务提供者
class NewsRequestBuilder {
    private Context context;
    private NewsRequestFactory newsService;
    NewsRequestBuilder(Context context) {
        this.context = context;
        this.newsService = new NewsRequestFactory(context, "news_broker");
    }

    /**
     * 请求新闻列表id
     */
    NewsRequestFactory.NewsIdListTask queryNewsIdList(String upId, int type, String obj, int skip, int stockCount, String allStk) {
        // The null argument is the filter map; only queryNewsIdListByType fills it.
        NewsIdListReq req = new NewsIdListReq(buildUserInfo(upId), type, obj, skip, stockCount, null, allStk);
        return this.newsService.createIdListTask(req);
    }

    /**
     * 请求新闻列表
     */
    NewsRequestFactory.NewsListTask queryNewsList(String upId, int type, String baseInfo, String[] newsidlist) {
        ListReqBaseInfo listReqBaseInfo = new ListReqBaseInfo(buildUserInfo(upId), newsidlist);
        // baseInfo is passed as the request's third field, and NewsRequestManager passes its
        // stockCode here.
        NewsListReq req = new NewsListReq(listReqBaseInfo, type, baseInfo, null);
        return this.newsService.createListTask(req);
    }

    /**
     * 请求新闻id列表
     */
    NewsRequestFactory.NewsBriefListTask queryNewsIdListPaged(String upId, int type, String obj, int skip, int stockCount, String allStk) {
        NewsIdListReq req = new NewsIdListReq(buildUserInfo(upId), type, obj, skip, stockCount, null, allStk);
        return this.newsService.createBriefListTask(req);
    }

    NewsRequestFactory.NewsBriefListTask queryNewsIdListByType(String upId, int type, String obj) {
        // 按类型选择过滤字段
        HashMap<Integer, String> objMap = new HashMap<>();
        // Types 40 to 44 store obj under keys 5 to 9 in order, and any other type stores it under
        // key 3; for example, type 42 gives {7: obj} and type 10 gives {3: obj}. The request then
        // uses a fixed obj and allStk of "-1", skip 0 and count 20.
        if (type == 40) {
            objMap.put(5, obj);
        } else if (type == 41){
            objMap.put(6, obj);
        } else if (type == 42){
            objMap.put(7, obj);
        } else if (type == 43){
            objMap.put(8, obj);
        } else if (type == 44){
            objMap.put(9, obj);
        } else {
            objMap.put(3, obj);
        }
        NewsIdListReq req = new NewsIdListReq(buildUserInfo(upId), type, "-1",0, 20, objMap, "-1");
        return this.newsService.createBriefListTask(req);
    }

    /**
     * Each call builds a new token by joining openId, a pipe and the current time in milliseconds,
     * then encrypting that string with StringCipher, so calls in different milliseconds send
     * different tokens. The token travels in exData with a business id of "2", alongside upId and
     * the XUA and GUID from TAFManager.
     */
    private UserBaseInfo buildUserInfo(String openId) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String stringup = openId + "|" + timeStamp;
        StringCipher desUtil = new StringCipher("YOUR_TOKEN_KEY");
        String token = desUtil.encrypt(stringup);
        UserBaseInfo baseInfo = new UserBaseInfo();
        baseInfo.xua = TAFManager.getXUA(this.context);
        baseInfo.guid = TAFManager.getGUIDString(this.context);
        baseInfo.upId = openId;
        baseInfo.exData = new HashMap<>();
        baseInfo.exData.put("EX_BUSS_ID", String.valueOf(2));
        baseInfo.exData.put("TOKEN", token);
        return baseInfo;
    }
}
