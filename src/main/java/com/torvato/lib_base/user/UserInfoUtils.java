/*
 * Every check reads the current user from AccountService again through getUserInfoEntity, with no
 * state besides the singleton. isLogin guards the other checks, so their later reads of userInfo
 * rely on a non-null entity.
 */
package com.torvato.lib_base.user;

import android.text.TextUtils;

import com.torvato.standin.AccountService;

/**
 * The signed-in user and their membership, as the account service reports them.
 */
public class UserInfoUtils {
    private static final UserInfoUtils INSTANCE = new UserInfoUtils();

    public static UserInfoUtils getInstance() {
        return INSTANCE;
    }

    public UserInfoEntity getUserInfoEntity() {
        return AccountService.getUser();
    }

    public boolean isLogin() {
        UserInfoEntity entity = getUserInfoEntity();
        return entity != null && entity.userInfo != null;
    }

    public boolean isPhoneNum() {
        return isLogin() && !TextUtils.isEmpty(getUserInfoEntity().userInfo.phone);
    }

    public boolean isVip() {
        if (!isLogin()) {
            return false;
        }
        UserInfoEntity.UserInfo info = getUserInfoEntity().userInfo;
        // Type 4 counts without any days; other positive types need days left. For example, type 3
        // with 0 days is not a member.
        return info.vip_type == 4 || (info.vip_type > 0 && info.vip_days > 0);
    }

    public String getVipNameByType() {
        if (!isVip()) {
            return "非会员";
        }
        switch (getUserInfoEntity().userInfo.vip_type) {
            case 1:
                return "月度会员";
            case 2:
                return "季度会员";
            case 3:
                return "年度会员";
            // Reached for type 4 and for any other positive type, since isVip has already passed.
            default:
                return "永久会员";
        }
    }

    public String getShowVipDaysByType() {
        if (!isVip()) {
            return "0天";
        }
        UserInfoEntity.UserInfo info = getUserInfoEntity().userInfo;
        // For example, type 2 with 45 days gives "45天".
        return info.vip_type == 4 ? "永久" : info.vip_days + "天";
    }
}
