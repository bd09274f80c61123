/*
 * Process-wide holder of the logged-in user's fields, kept only in memory. The static checks all
 * read the single instance: logged in means a usable u_id, VIP means permissions equals "1", and a
 * permanent VIP also has p_type "3". resetUser returns those fields to the logged-out state.
 */
package com.jx.jzmetronomeapp.common.data;

/**
 * 当前用户信息，只由服务器的 AppUserData 应答填入（内存中保存）
 */
public class BeanUserInfo {
    private static final BeanUserInfo instance = new BeanUserInfo();

    private String app_u_id;//用户展示ID
    private String u_id;//用户ID
    private String u_name;//昵称
    private String head_portrait;//头像地址
    private String permissions = "0";//"1"为VIP
    private String permissions_describe;
    private String p_type;//会员类型, "3"为永久会员
    private String days_left;
    private String cards;//会员说明
    private String login_method;
    private String start_date;
    private String package_validity;//会员到期日 yyyy-MM-dd
    private String m_id;//设备ID

    public static BeanUserInfo getInstance() {
        return instance;
    }

    //ID是否有效
    public static boolean isIdLegal(String id) {
        // Rejects null, the empty string and "0": "0" is false and "15" is true. There is no
        // trimming, so " 0" passes.
        return id != null && !id.isEmpty() && !id.equals("0");
    }

    //是否已登录
    public static boolean isSuccessLogin() {
        // Reads u_id only, so once u_id is "0" the user counts as logged out even if other fields
        // are still filled.
        return isIdLegal(instance.u_id);
    }

    //是否为VIP
    public static boolean isVip() {
        // Exact string compare: "1" is VIP, while "01", "1 " or null are not.
        return "1".equals(instance.permissions);
    }

    //是否为永久VIP
    public static boolean isForeverVip() {
        // Needs both values: p_type "3" with permissions "0" is not a permanent VIP.
        return isVip() && "3".equals(instance.p_type);
    }

    //已登录且还可以购买或兑换会员
    public static boolean isJudgeVipAndUser() {
        // True for a logged-in user who is not a permanent VIP; a user with permissions "1" and
        // p_type "2" still qualifies.
        return isSuccessLogin() && !isForeverVip();
    }

    /**
     * Logs the user out in memory; the device id m_id stays.
     */
    public void resetUser() {
        app_u_id = null;
        u_id = null;
        u_name = null;
        head_portrait = null;
        // permissions goes back to "0" rather than null, as in a new instance, so isVip stays
        // false after logout.
        permissions = "0";
        permissions_describe = null;
        p_type = null;
        days_left = null;
        cards = null;
        login_method = null;
        start_date = null;
        package_validity = null;
    }

    public String getApp_u_id() {
        return app_u_id;
    }

    /**
     * Setters store values as given with no check; the static checks read them directly.
     */
    public void setApp_u_id(String app_u_id) {
        this.app_u_id = app_u_id;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getPermissions_describe() {
        return permissions_describe;
    }

    public void setPermissions_describe(String permissions_describe) {
        this.permissions_describe = permissions_describe;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getDays_left() {
        return days_left;
    }

    public void setDays_left(String days_left) {
        this.days_left = days_left;
    }

    public String getCards() {
        return cards;
    }

    public void setCards(String cards) {
        this.cards = cards;
    }

    public String getLogin_method() {
        return login_method;
    }

    public void setLogin_method(String login_method) {
        this.login_method = login_method;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getPackage_validity() {
        return package_validity;
    }

    public void setPackage_validity(String package_validity) {
        this.package_validity = package_validity;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }
}
