/*
 * Bean for the logged-in user as parsed from server JSON: a token plus a nested UserInfo. Field
 * names keep the JSON's snake_case so that Gson, as HttpClient uses it, can map them by name.
 * Renaming a field breaks that mapping. getVip_info falls back to an empty VipInfo, so callers can
 * read membership without a null check.
 */
package com.zaltabex.lib_data.entity;

import java.util.List;

/**
 * 登录用户：token 与用户信息（与服务端 JSON 字段同名）。
 */
public class UserInfoEntity {

    /**
     * Session token. OneFeedbackActivity sends it with feedback, and it may be null.
     */
    private String token;
    private UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * 用户信息
     */
    public static class UserInfo {
        private int user_id;
        private String user_name;
        private String phone;
        private String share_id;
        /**
         * No default list is assigned, so this stays null when the JSON lacks the field.
         */
        private List<ThirdLoginInfoEntity> login_list;
        /**
         * May be null until getVip_info is first called.
         */
        private VipInfo vip_info;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getShare_id() {
            return share_id;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public List<ThirdLoginInfoEntity> getLogin_list() {
            return login_list;
        }

        public void setLogin_list(List<ThirdLoginInfoEntity> login_list) {
            this.login_list = login_list;
        }

        /** 从不返回 null：没有会员信息时为普通用户 */
        public VipInfo getVip_info() {
            // Creates one VipInfo on the first call and keeps it. Repeated calls return the same
            // object, so edits made to it persist.
            if (vip_info == null) {
                vip_info = new VipInfo();
            }
            return vip_info;
        }

        /**
         * Setting null is allowed; the next getVip_info call replaces it with a fresh default.
         */
        public void setVip_info(VipInfo vip_info) {
            this.vip_info = vip_info;
        }
    }

    /**
     * 会员信息：vip_type 0 为普通用户；vip_expire_time 为到期时间（毫秒），0 表示无（或永久）。
     */
    public static class VipInfo {
        /**
         * Defaults to 0, the ordinary-user value, when the JSON omits it.
         */
        private int vip_type;
        private long vip_expire_time;

        public int getVip_type() {
            return vip_type;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        public long getVip_expire_time() {
            return vip_expire_time;
        }

        public void setVip_expire_time(long vip_expire_time) {
            this.vip_expire_time = vip_expire_time;
        }
    }
}
