package com.zaltabex.lib_provider;

/**
 * 用户模块对外提供的服务（由 module_user 实现，经路由 /usermodule/route/USER_MODULE_PROVIDER 获取）。
 */
public interface IUserModuleProvider {

    /** 用保存的 token 从服务端刷新用户信息 */
    void updateUserInfoByToken();
}
