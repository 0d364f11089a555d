/*
 * Stores the logged-in user as a JSON string in MmkvUtils and answers login and membership
 * questions from it. Reads go through getUserInfoEntity, which parses only when the stored string
 * differs from the last one parsed, so repeated checks reuse one object. Writes serialize the
 * entity and update the same cache. Every status method derives from getUserInfoEntity, so
 * clearing the stored string logs the user out for all of them.
 */
package com.zaltabex.libbasecoreui.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;

/**
 * 当前登录用户：以 JSON 存在 MmkvUtils（key "user_info_entity"），并提供登录、会员状态的判断。
 */
public class UserInfoUtils {

    public static final String KEY_USER_INFO = "user_info_entity";

    // 会员类型（与服务端一致）
    public static final int VIP_TYPE_NONE = 0;
    public static final int VIP_TYPE_MONTH = 1;
    public static final int VIP_TYPE_QUARTER = 2;
    public static final int VIP_TYPE_YEAR = 3;
    public static final int VIP_TYPE_FOREVER = 4;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private static volatile UserInfoUtils instance;

    private final Gson gson = new Gson();
    /** 内存中的用户与它对应的 JSON，存储被改动时重新解析 */
    private String cachedJson;
    private UserInfoEntity cachedEntity;

    private UserInfoUtils() {
    }

    /**
     * Double-checked lazy creation. The volatile field makes the new instance visible to other
     * threads once it is assigned.
     */
    public static UserInfoUtils getInstance() {
        if (instance == null) {
            synchronized (UserInfoUtils.class) {
                if (instance == null) {
                    instance = new UserInfoUtils();
                }
            }
        }
        return instance;
    }

    /** 当前用户，未登录时为 null */
    public synchronized UserInfoEntity getUserInfoEntity() {
        // The store is read on every call, so a value written under this key elsewhere is still
        // picked up. An empty string means logged out and also drops the cache.
        String json = MmkvUtils.get(KEY_USER_INFO, "");
        if (TextUtils.isEmpty(json)) {
            cachedJson = null;
            cachedEntity = null;
            return null;
        }
        if (!json.equals(cachedJson)) {
            try {
                cachedEntity = gson.fromJson(json, UserInfoEntity.class);
            } catch (RuntimeException e) {
                cachedEntity = null;
            }
            cachedJson = json;
        }
        return cachedEntity;
    }

    /** 保存（或以 null 清除）当前用户 */
    public synchronized void setUserInfoEntity(UserInfoEntity entity) {
        if (entity == null) {
            clearLoginInfo();
            return;
        }
        // The cache keeps the passed object itself. Later edits to it show through
        // getUserInfoEntity but are not written to the store.
        String json = gson.toJson(entity);
        MmkvUtils.save(KEY_USER_INFO, json);
        cachedJson = json;
        cachedEntity = entity;
    }

    /** 保存服务端刷新的用户；应答里没有 token 时沿用请求所用的 token */
    public void saveRefreshedUser(UserInfoEntity entity, String token) {
        // entity must not be null, because getToken is called on it before setUserInfoEntity is
        // reached.
        if (TextUtils.isEmpty(entity.getToken())) {
            entity.setToken(token);
        }
        setUserInfoEntity(entity);
    }

    /** 有用户且有 token */
    public boolean isLogin() {
        UserInfoEntity entity = getUserInfoEntity();
        // All three must hold: a parsed entity, a non-empty token and a non-null inner user info.
        // vipInfo and isPhoneNum depend on this before they call getUserInfo.
        return entity != null && !TextUtils.isEmpty(entity.getToken()) && entity.getUserInfo() != null;
    }

    private UserInfoEntity.VipInfo vipInfo() {
        if (!isLogin()) {
            return null;
        }
        return getUserInfoEntity().getUserInfo().getVip_info();
    }

    /** 会员且未过期（永久会员不过期） */
    public boolean isVip() {
        UserInfoEntity.VipInfo vip = vipInfo();
        if (vip == null || vip.getVip_type() <= VIP_TYPE_NONE) {
            return false;
        }
        if (vip.getVip_type() == VIP_TYPE_FOREVER) {
            return true;
        }
        // Expiry is compared as epoch milliseconds. An expiry equal to the current time already
        // counts as expired.
        return vip.getVip_expire_time() > System.currentTimeMillis();
    }

    public boolean isForeverVip() {
        UserInfoEntity.VipInfo vip = vipInfo();
        return vip != null && vip.getVip_type() == VIP_TYPE_FOREVER;
    }

    /** 账号是否有手机号 */
    public boolean isPhoneNum() {
        return isLogin() && !TextUtils.isEmpty(getUserInfoEntity().getUserInfo().getPhone());
    }

    /** 会员等级名称，未开通或已过期为 "普通用户" */
    public String getVipNameByType() {
        if (!isVip()) {
            return "普通用户";
        }
        // isVip has passed, so vipInfo is not null here. An unknown positive type falls through to
        // the generic label.
        switch (vipInfo().getVip_type()) {
            case VIP_TYPE_MONTH:
                return "月卡会员";
            case VIP_TYPE_QUARTER:
                return "季卡会员";
            case VIP_TYPE_YEAR:
                return "年卡会员";
            case VIP_TYPE_FOREVER:
                return "永久会员";
            default:
                return "会员";
        }
    }

    /** 会员剩余天数（不足一天按一天），永久会员为 "永久"，非会员为 "0" */
    public String getShowVipDaysByType() {
        if (!isVip()) {
            return "0";
        }
        if (isForeverVip()) {
            return "永久";
        }
        long left = vipInfo().getVip_expire_time() - System.currentTimeMillis();
        // Rounds up: 1.5 days left (129,600,000 ms) gives (129,600,000 + 86,399,999) / 86,400,000
        // = 2, while exactly one day left gives 1.
        long days = (left + DAY_MILLIS - 1) / DAY_MILLIS;
        return String.valueOf(days);
    }

    /** 退出登录：清除保存的用户 */
    public synchronized void clearLoginInfo() {
        // Writes an empty string instead of removing the key; getUserInfoEntity treats an empty
        // string as logged out.
        MmkvUtils.save(KEY_USER_INFO, "");
        cachedJson = null;
        cachedEntity = null;
    }
}
