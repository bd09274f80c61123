/*
 * Process-wide singleton holding the version string sent with requests and the two signing keys;
 * only the version has a setter, and UtilSetParam.SetLocalVersionCode fills it with the installed
 * version code.
 */
package com.jx.jzmetronomeapp.common.data;

/**
 * 本地版本信息与签名密钥
 */
public class BeanServerInfo {
    private static final BeanServerInfo instance = new BeanServerInfo();

    //版本信息，随每个请求发送
    private String version_information = "";
    //支付与客服签名的密钥
    private String key = "YOUR_SIGN_KEY";
    //其余请求签名的密钥
    private String pbe_key = "YOUR_PBE_KEY";

    public static BeanServerInfo getInstance() {
        return instance;
    }

    public String getVersion_information() {
        return version_information;
    }

    public void setVersion_information(String version_information) {
        this.version_information = version_information;
    }

    public String getKey() {
        return key;
    }

    public String getPbe_key() {
        return pbe_key;
    }
}
