/*
 * Sends the signed-in user's requests, built the same way as LoginService's. Each method maps its
 * arguments to the keys the server reads, picks an endpoint from Url, and lets BaseService.post
 * send it with the token. The parsed answer reaches the listener on a pool thread. Calls with
 * nothing to send pass an empty map, and single-value calls use Collections.singletonMap, which
 * Gson writes as a one-key object.
 */
package com.by.yuquan.app.service;

import android.content.Context;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.Collections;
import java.util.HashMap;

/**
 * The signed-in user's calls: profile, settings, team, orders, earnings and the pages' data.
 */
public class MySelfService extends BaseService {
    /**
     * Made lazily in getInstance and then kept for the life of the process.
     */
    private static MySelfService instance;

    private MySelfService(Context context) {
        super(context);
    }

    public static synchronized MySelfService getInstance(Context context) {
        if (instance == null) instance = new MySelfService(context);
        // Refreshed on each call with the caller's application context.
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Goods whose title holds the keyword, platform 0 all (1 taobao, 2 jd, 3 pdd, 4 tmall), 10 a page. */
    public void searchGoods(String keyword, int platform, int page, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("platform", platform);
        // platform and page go out as JSON numbers, not strings, because the map holds boxed ints.
        params.put("page", page);
        post(Url.getInstance().GOODS_SEARCH, params, listener);
    }

    /** Collects the goods or drops it from the collection; "data" holds the new is_collect. */
    public void collectGoods(String goodsId, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goods_id", goodsId);
        post(Url.getInstance().GOODS_COLLECT, params, listener);
    }

    /** The user's share links of the goods: tkl (taobao/tmall), url (coupon link), download_url. */
    public void goodsShare(String goodsId, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("goods_id", goodsId);
        post(Url.getInstance().GOODS_SHARE, params, listener);
    }

    /** The me page's config: "data" is the JSON text of its component list. */
    public void getMyselftPage(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().MYSELFT_PAGE, new HashMap<String, Object>(), listener);
    }

    /**
     * All six keys are put every time, whatever the caller changed. Arguments are passed through
     * as given, nulls included.
     */
    public void changeUserInfo(String nickname, String realname, String avatar, String sex, String birthday, String wx_number, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("realname", realname);
        params.put("avatar", avatar);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("wx_number", wx_number);
        post(Url.getInstance().CHANGE_USER_INFO, params, listener);
    }

    public void bind_info_zfb(String name, String account, String code, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The name and account go out under the withdraw_name and withdraw_to keys, together with
        // code.
        params.put("withdraw_name", name);
        params.put("withdraw_to", account);
        params.put("code", code);
        post(Url.getInstance().BIND_ZFB, params, listener);
    }

    public void getPrivacySettings(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().PRIVACY_SETTINGS, new HashMap<String, Object>(), listener);
    }

    /** type "user" or "order"; isShow false hides it from the team. */
    public void setPrivacySettings(String type, boolean isShow, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Sent as the strings "1" and "0", not as a JSON boolean.
        params.put("is_show", isShow ? "1" : "0");
        post(Url.getInstance().SET_PRIVACY_SETTINGS, params, listener);
    }

    public void user_service_qrcode(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().SERVICE_QRCODE, new HashMap<String, Object>(), listener);
    }

    public void getLatestVersion(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().APP_VERSION, new HashMap<String, Object>(), listener);
    }

    public void postInvitationData(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().INVITATION_REPORT, new HashMap<String, Object>(), listener);
    }

    public void getAgreement(String type, OnLoadListener<HashMap> listener) {
        // singletonMap can't be changed afterwards, which is fine because post only reads it for
        // Gson.
        post(Url.getInstance().AGREEMENT, Collections.singletonMap("type", type), listener);
    }

    public void getOrderList(int type, String status, int orderType, int page, String keyword, String time, OnLoadListener<HashMap> listener) {
        HashMap<String, Object> params = new HashMap<>();
        // type and order_type go out as numbers, and status, keyword and time as the strings
        // given. page is passed through with no range check.
        params.put("type", type);
        params.put("status", status);
        params.put("order_type", orderType);
        params.put("page", page);
        params.put("keyword", keyword);
        params.put("time", time);
        post(Url.getInstance().ORDER_LIST, params, listener);
    }

    public void userProfitInfo(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().PROFIT_INFO, new HashMap<String, Object>(), listener);
    }

    public void withdrawInfo(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().WITHDRAW_INFO, new HashMap<String, Object>(), listener);
    }

    public void withdrawApply(String money, OnLoadListener<HashMap> listener) {
        // The amount stays a string, so the text reaches the server unchanged; for example,
        // "12.50" keeps its trailing zero.
        post(Url.getInstance().WITHDRAW_APPLY, Collections.singletonMap("money", money), listener);
    }

    public void exchangeRecords(OnLoadListener<HashMap> listener) {
        post(Url.getInstance().EXCHANGE_RECORDS, new HashMap<String, Object>(), listener);
    }

    public void userTeamInfo(String uid, OnLoadListener<HashMap> listener) {
        post(Url.getInstance().USER_TEAM_INFO, Collections.singletonMap("uid", uid), listener);
    }
}
