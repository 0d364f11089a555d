/*
 * Supplies the setup, teardown and helpers that the user-module screen tests share. setUp starts
 * the test server, subscribes the test to EventBus so each EventEntity code lands in events, and
 * clears QuickClickUtils' private hasClicked flag by reflection. tearDown drops the subscription,
 * resets the WeChat user and payment result, and destroys each activity that start built. The
 * helpers open screens by route, poll while advancing the main looper's clock, read view text, and
 * create accounts on the server through UserViewModel.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.umeng.socialize.UMShareAPI;
import com.zaltabex.TestSupport;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.lib_data.entity.eventbus.EventEntity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.module_user.activity.userinfo.UserInfoActivity;
import com.zaltabex.module_user.model.UserViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** Helpers and clean-up shared by the user-module screen tests. */
public abstract class UserModuleTestBase {
    /**
     * Route of the profile screen, used by openInfo.
     */
    static final String INFO = "/usermodule/route/USER_INFO_ACTIVITY";
    /**
     * Controllers of the activities built by start; the list is static, so it is shared across
     * tests and emptied in tearDown. Activities built in other ways are not tracked.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    /**
     * Codes of the EventEntity events posted while this test instance is registered; each test
     * gets a fresh list.
     */
    final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        EventBus.getDefault().register(this);
        // Sets the static hasClicked field of QuickClickUtils back to false, since static state
        // outlives each test in the same JVM.
        Field clicked = QuickClickUtils.class.getDeclaredField("hasClicked");
        clicked.setAccessible(true);
        clicked.set(null, false);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        UMShareAPI.setTestUser(null, null);
        PayTask.setTestPaid(false);
        // Controllers whose activity is already destroyed are skipped.
        for (ActivityController<?> c : STARTED) {
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
        STARTED.clear();
    }

    @Subscribe
    public void onEvent(EventEntity e) {
        events.add(e.getCode());
    }

    /**
     * Builds the activity and runs it through setup (create, start, resume, visible), recording
     * the controller for tearDown; intent may be null.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        STARTED.add(c);
        return c.setup().get();
    }

    /** Starts the activity the app just asked for, checking it is cls. */
    static <T extends Activity> T next(Class<T> cls) {
        // Fails rather than start the wrong screen when the app's latest started intent targets
        // another class.
        Intent intent = TestSupport.nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The profile screen through its route, once it shows the user. */
    static UserInfoActivity openInfo() {
        UserInfoActivity a = open(INFO, UserInfoActivity.class);
        waitFor(() -> user().getUser_name().equals(text(a, R.id.tvUserName)));
        return a;
    }

    static <T extends Activity> T open(String route, Class<T> cls) {
        // ARouter only asks the app to start the activity; next then builds that activity from the
        // recorded intent.
        ARouter.getInstance().build(route).navigation();
        return next(cls);
    }

    /** Waits, letting the main looper's clock run on (delays, count-downs). */
    static void waitFor(BooleanSupplier condition) {
        TestSupport.await(() -> {
            // Each poll advances the main looper by 200 ms before checking, so timers and delayed
            // posts can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    static void click(Activity a, int id) {
        // 600 ms of looper time pass before each click, so pending delayed work runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        a.findViewById(id).performClick();
    }

    static String text(Object o, int id) {
        // Accepts an Activity, a Dialog or any View as the root; any other object fails the View
        // cast.
        View v = o instanceof Activity ? ((Activity) o).findViewById(id)
                : o instanceof Dialog ? ((Dialog) o).findViewById(id) : ((View) o).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static String phone() {
        // Gives 13 plus a nine-digit number from 100000000 to 999999998, since nextInt returns 0
        // to 899999998. For example, nextInt giving 23456789 yields 13123456789.
        return "13" + (100000000 + new Random().nextInt(899999999));
    }

    /** A new phone account, registered on the server through the real view model. */
    static String registerUser() {
        String phone = phone();
        new UserViewModel().register(null, phone, "123456", phone, "123456");
        waitFor(() -> UserInfoUtils.getInstance().isLogin());
        return phone;
    }

    static void installWechat() {
        PackageInfo p = new PackageInfo();
        // A package named com.tencent.mm in the shadow package manager is what makes WeChat count
        // as installed for the screens.
        p.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** A new WeChat account (WeChat sign-in through the Umeng stand-in); returns its openid. */
    static String wechatUser() {
        installWechat();
        // The openid reuses phone() for a fresh value each call, prefixed with wx.
        String openid = "wx" + phone();
        UMShareAPI.setTestUser(openid, "微信用户");
        // Stored login is cleared first, so the wait below can end only on the WeChat login.
        UserInfoUtils.getInstance().clearLoginInfo();
        new UserViewModel().wxLogin(Robolectric.buildActivity(Activity.class).get(), "");
        waitFor(() -> UserInfoUtils.getInstance().isLogin());
        return openid;
    }

    static UserInfoEntity.UserInfo user() {
        // Needs a stored user; with none, getUserInfoEntity returns null, as
        // startUpRefreshStoresServerUserOnlyWhenOneIsStored asserts.
        return UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo();
    }

    /** The stored user goes stale: the screens must show the server's. */
    static String staleName() {
        UserInfoEntity e = UserInfoUtils.getInstance().getUserInfoEntity();
        String name = e.getUserInfo().getUser_name();
        // Only the local copy changes; the real name returned is what the screens must show once
        // they reload from the server.
        e.getUserInfo().setUser_name("旧名字");
        UserInfoUtils.getInstance().setUserInfoEntity(e);
        return name;
    }
}
