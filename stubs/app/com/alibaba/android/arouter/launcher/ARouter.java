/*
 * Stand-in for ARouter (com.alibaba:arouter-api): the route table that ARouter's annotation
 * processor would generate is written here by hand (path -> class name, loaded with Class.forName).
 * Only the members the app calls: getInstance(), init(Application), build(String).
 */
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();

    /** path -> class name */
    private static final Map<String, String> ROUTES;

    static {
        Map<String, String> m = new HashMap<>();
        m.put("/home/route/HOME_PAGE", "com.zaltabex.module_home.fragment.HomePageFragment");
        m.put("/home/route/PET_PAGE", "com.zaltabex.module_home.fragment.PetFragment");
        m.put("/home/route/PET_KNOWLEDGE_PAGE", "com.zaltabex.module_home.fragment.PetKnowledgeFragment");
        m.put("/usermodule/route/USER_LOGIN", "com.zaltabex.module_user.activity.login.LoginActivity");
        m.put("/usermodule/route/USER_INFO_ACTIVITY", "com.zaltabex.module_user.activity.userinfo.UserInfoActivity");
        m.put("/usermodule/route/USER_OPEN_VIP_ACTIVITY", "com.zaltabex.module_user.activity.vip.OpenVipActivity");
        m.put("/usermodule/route/USER_FORGET_PASSWORD", "com.zaltabex.module_user.activity.forget.ForgetPasswordActivity");
        m.put("/usermodule/route/USER_DELETE_ACCOUNT", "com.zaltabex.module_user.activity.delete.DeleteAccountActivity");
        m.put("/PermissionCenter/route/PRIVACY_SETTING_ACTIVITY", "com.zaltabex.libbasecoreui.ui.PrivacySettingActivity");
        m.put("/usermodule/route/USER_MODULE_PROVIDER", "com.zaltabex.module_user.provider.UserModuleProvider");
        ROUTES = Collections.unmodifiableMap(m);
    }

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** The real init scans the dex for generated route groups; the table here is static. */
    public static void init(Application application) {
    }

    public Postcard build(String path) {
        // An empty or null path is not rejected here; ARouter throws for it.
        return new Postcard(path, ROUTES.get(path));
    }
}
