/*
 * One shared object holds the server base address, the business id and the endpoint strings built
 * from them. getInstance creates it once and fills the endpoints. The fields are public and plain,
 * so code that points the app elsewhere, such as StubSupport, sets BASEURL and then rebuilds the
 * endpoints itself.
 */
package com.by.yuquan.base;

/**
 * The server's addresses. Every request URL is built from BASEURL (and BIZID) in setAttributeValue,
 * which is called again whenever either changes.
 */
public class Url {
    private static Url instance;

    public String BASEURL = "http://test-server.example";
    /**
     * setAttributeValue does not touch this page base, so it keeps its address when BASEURL
     * changes.
     */
    public String BASE_HTML_URL = "http://test-server.example/dist/#";
    public int BIZID = 1;

    public String LOGIN_WX;
    public String GOODS_SEARCH;
    public String GOODS_COLLECT;
    public String GOODS_SHARE;
    public String LOGIN_MOBILE;
    public String BIND_MOBILE;
    public String BIND_WX;
    public String SMS_CODE;
    public String USER_INFO;
    public String MYSELFT_PAGE;
    public String CHANGE_USER_INFO;
    public String BIND_ZFB;
    public String PRIVACY_SETTINGS;
    public String SET_PRIVACY_SETTINGS;
    public String SERVICE_QRCODE;
    /**
     * An endpoint address, not the version string of AppUtils.getAppVersion.
     */
    public String APP_VERSION;
    public String INVITATION_REPORT;
    public String AGREEMENT;
    public String ORDER_LIST;
    public String PROFIT_INFO;
    public String WITHDRAW_INFO;
    public String WITHDRAW_APPLY;
    public String EXCHANGE_RECORDS;
    public String USER_TEAM_INFO;

    /**
     * Synchronized so threads calling it for the first time at once share one instance.
     */
    public static synchronized Url getInstance() {
        if (instance == null) {
            instance = new Url();
            instance.setAttributeValue();
        }
        return instance;
    }

    public void setAttributeValue() {
        String api = BASEURL + "/api/" + BIZID;
        LOGIN_WX = api + "/login/wx";
        GOODS_SEARCH = api + "/goods/search";
        GOODS_COLLECT = api + "/goods/collect";
        GOODS_SHARE = api + "/goods/share";
        LOGIN_MOBILE = api + "/login/mobile";
        BIND_MOBILE = api + "/login/bindMobile";
        BIND_WX = api + "/login/bindWx";
        SMS_CODE = api + "/sms/code";
        USER_INFO = api + "/user/info";
        MYSELFT_PAGE = api + "/page/myself";
        CHANGE_USER_INFO = api + "/user/editInfo";
        BIND_ZFB = api + "/user/bindZfb";
        PRIVACY_SETTINGS = api + "/user/privacy";
        SET_PRIVACY_SETTINGS = api + "/user/setPrivacy";
        SERVICE_QRCODE = api + "/service/contact";
        APP_VERSION = api + "/app/version";
        INVITATION_REPORT = api + "/user/invitation";
        AGREEMENT = api + "/agreement/info";
        ORDER_LIST = api + "/order/list";
        PROFIT_INFO = api + "/profit/info";
        WITHDRAW_INFO = api + "/withdraw/info";
        WITHDRAW_APPLY = api + "/withdraw/apply";
        EXCHANGE_RECORDS = api + "/exchange/records";
        USER_TEAM_INFO = api + "/team/info";
    }
}
