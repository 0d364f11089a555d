/*
 * Refreshes the stored user's profile from the server with the saved token and announces the
 * outcome on the default EventBus. The token is captured before the request. When the reply
 * arrives, it is compared with the token stored at that moment. This way, a reply for a user who
 * logged out or switched accounts in the meantime changes nothing. A successful reply is saved
 * before UPDATE_USER_INFO is posted, and an invalid-token failure clears the login and posts
 * LOGIN_OUT.
 */
package com.zaltabex.module_user.provider;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.lib_provider.IUserModuleProvider;
import com.zaltabex.libbasecoreui.net.HttpClient;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户模块的服务实现（路由 /usermodule/route/USER_MODULE_PROVIDER）。
 */
public class UserModuleProvider implements IUserModuleProvider {

    /**
     * Holds no state; every call reads the current user from UserInfoUtils.
     */
    public UserModuleProvider() {
    }

    /**
     * 有保存的 token 时从服务端取最新的用户信息并保存，然后通知 UPDATE_USER_INFO；
     * token 已失效则清除登录并通知 LOGIN_OUT；未登录不做任何事。
     */
    @Override
    public void updateUserInfoByToken() {
        UserInfoEntity entity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (entity == null || TextUtils.isEmpty(entity.getToken())) {
            return;
        }
        // Final so both callbacks can compare it with whatever token is stored when the reply
        // comes back.
        final String token = entity.getToken();
        HttpClient.post("api/user/info", HttpClient.params("token", token), UserInfoEntity.class,
                new HttpClient.Callback<UserInfoEntity>() {
                    @Override
                    public void success(UserInfoEntity data) {
                        UserInfoEntity current = UserInfoUtils.getInstance().getUserInfoEntity();
                        // 期间已退出或换了账号，丢弃这次结果
                        if (data == null || current == null || !token.equals(current.getToken())) {
                            return;
                        }
                        UserInfoUtils.getInstance().saveRefreshedUser(data, token);
                        // Posted only after the save, so subscribers that read UserInfoUtils
                        // already see the new data.
                        EventBus.getDefault().post(new EventEntity(EventBusConstants.UPDATE_USER_INFO, data));
                    }

                    @Override
                    public void failure(int code, String msg) {
                        // Every failure is logged, but only an invalid-token code can end the
                        // session; other codes leave the login in place.
                        LogUtils.w("updateUserInfoByToken: " + code + " " + msg);
                        UserInfoEntity current = UserInfoUtils.getInstance().getUserInfoEntity();
                        // For example, if user A's request fails as token-invalid after user B has
                        // logged in, the tokens differ and B stays logged in.
                        if (code == HttpClient.CODE_TOKEN_INVALID && current != null
                                && token.equals(current.getToken())) {
                            UserInfoUtils.getInstance().clearLoginInfo();
                            EventBus.getDefault().post(new EventEntity(EventBusConstants.LOGIN_OUT, null));
                        }
                    }
                });
    }
}
