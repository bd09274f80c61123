package com.jx.jzmetronomeapp.common.data;

/**
 * 应用的服务器地址与签名参数
 */
public class APPInfo {

    public static class AppID {
        /**
         * The one first-party server address: the API, the pay pages, the member-status service
         * and the log upload all use it. Set it with the system property jz.server.url.
         */
        public static final String urlBase = System.getProperty("jz.server.url", "http://127.0.0.1:18090");
        //虫洞服务地址
        public static final String bugHoleBase = urlBase;
        //行为日志签名
        public static final String bLogValue = "YOUR_LOG_KEY";
        //兑换中心页面
        public static final String wc_exchange = urlBase + "/Index/WapAppUser/ExchangeCode";
        //发票(个人中心)页面
        public static final String myCenter = urlBase + "/Index/WapAppUser/MyCenter";
        //完善资料页面
        public static final String improveUserUrl = urlBase + "/Index/WapAppUser/ImproveUser";
    }
}
