package com.torvato.lib_base.user;

import java.util.List;

/**
 * The signed-in account as the sign-in service gives it: the session token and the user's data.
 */
public class UserInfoEntity {
    public String token;
    public UserInfo userInfo;

    public String getToken() {
        return token;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        public long user_id;
        public String phone;
        public String user_name;
        public String share_id;
        /** Third-party accounts (e.g. "wx") that the user signs in with. */
        public List<String> login_list;
        /** 0 none, 1 month, 2 quarter, 3 year, 4 for life. */
        public int vip_type;
        public int vip_days;
    }
}
