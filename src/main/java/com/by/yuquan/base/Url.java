package com.by.yuquan.base;

/**
 * The server's addresses. Every request URL is built from BASEURL (and BIZID) in setAttributeValue,
 * which is called again whenever either changes.
 */
public class Url {
    private static Url instance;

    public String BASEURL = "http://test-server.example";
    public String BASE_HTML_URL = "http://test-server.example/dist/#";
    public int BIZID = 1;

    public String LOGIN_WX;
    public String LOGIN_MOBILE;
    public String BIND_MOBILE;
    public String SMS_CODE;
    public String USER_INFO;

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
        LOGIN_MOBILE = api + "/login/mobile";
        BIND_MOBILE = api + "/login/bindMobile";
        SMS_CODE = api + "/sms/code";
        USER_INFO = api + "/user/info";
    }
}
