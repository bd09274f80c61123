/*
 * Process-wide singleton of product settings sent by the server, with defaults that hold until
 * they are set: the local channel as product code, logging on and login required.
 */
package com.jx.jzmetronomeapp.common.data;

/**
 * 产品服务信息，由启动时的 DoLoadInfo 请求填入
 */
public class ProServiceInfo {
    /**
     * Created eagerly, so the defaults hold from the first getInstance call.
     */
    private static final ProServiceInfo instance = new ProServiceInfo();

    private String pack_name = UtilSetParam.LOCAL_CHANNEL;//产品号(渠道号)
    private String log_post = "1";//是否提交日志
    private String doLogin = "1";//是否需要登录, "0"为免登录
    private String m_szUpdateMemo;
    private String m_szAdvertise;
    private String qqGroup = "";//QQ群号
    private String qqGroup_key = "";//QQ群号对应的key
    private String callBackMsg;//请求结果信息

    public static ProServiceInfo getInstance() {
        return instance;
    }

    public String getPack_name() {
        return pack_name;
    }

    /**
     * A null code keeps the current one, since the code is sent with every request.
     */
    public void setPack_name(String pack_name) {
        // An empty string is still stored; UtilSetParam.SetLocalChannelName replaces an empty code
        // with LOCAL_CHANNEL.
        if (pack_name != null) {
            this.pack_name = pack_name;
        }
    }

    public String getLog_post() {
        return log_post;
    }

    public void setLog_post(String log_post) {
        // String.valueOf turns null into the text "null", so a null argument stores "null", not
        // "1" or "0".
        this.log_post = String.valueOf(log_post);
    }

    public String getDoLogin() {
        return doLogin;
    }

    public void setDoLogin(String doLogin) {
        // As with log_post, a null argument is stored as the text "null".
        this.doLogin = String.valueOf(doLogin);
    }

    public String getM_szUpdateMemo() {
        return m_szUpdateMemo;
    }

    public void setM_szUpdateMemo(String m_szUpdateMemo) {
        this.m_szUpdateMemo = m_szUpdateMemo;
    }

    public String getM_szAdvertise() {
        return m_szAdvertise;
    }

    public void setM_szAdvertise(String m_szAdvertise) {
        this.m_szAdvertise = m_szAdvertise;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public String getQqGroup_key() {
        return qqGroup_key;
    }

    public void setQqGroup_key(String qqGroup_key) {
        this.qqGroup_key = qqGroup_key;
    }

    public String getCallBackMsg() {
        return callBackMsg;
    }

    public void setCallBackMsg(String callBackMsg) {
        this.callBackMsg = callBackMsg;
    }
}
