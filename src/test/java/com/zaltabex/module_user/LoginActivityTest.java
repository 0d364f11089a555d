/*
 * Tests LoginActivity through its register, phone, WeChat and one-key paths, the privacy-agreement
 * gate and the button enabling rules. It also holds static helpers that ForgetPasswordActivityTest
 * reuses. Every activity is built through start, which records its controller in OPENED so
 * closeAll can destroy them after each test. The login screen is opened through its ARouter route,
 * and the started intent is then built, so routing is covered as well. The WeChat keys, the
 * UMShareAPI test user and the PhoneNumberAuthHelper test phone are static state that tests set
 * and tearDown restores.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.zaltabex.TestSupport;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.QuickClickUtils;
import com.zaltabex.module_host.MainActivity;
import com.zaltabex.module_user.activity.login.LoginActivity;
import com.zaltabex.module_user.activity.vip.OpenVipActivity;
import com.zaltabex.module_user.dialog.PrivacyTipDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Controllers of all activities opened through start. The list is static and shared, so
     * closeAll must run after each test to destroy them and empty it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();
    /**
     * Read when the class initialises, before any setUp overwrites the config, so tearDown can put
     * the configured keys back.
     */
    private static final String[] WECHAT_KEYS = {AppConfigInfo.WECHAT_APP_ID, AppConfigInfo.WECHAT_APP_SECRET};

    /** WeChat login is offered only with real credentials; these stand for them. */
    @Before
    public void setUp() {
        AppConfigInfo.WECHAT_APP_ID = "wx0123456789abcdef";
        AppConfigInfo.WECHAT_APP_SECRET = "0123456789abcdef0123456789abcdef";
    }

    @After
    public void tearDown() {
        AppConfigInfo.WECHAT_APP_ID = WECHAT_KEYS[0];
        AppConfigInfo.WECHAT_APP_SECRET = WECHAT_KEYS[1];
        closeAll();
        // Clearing the test user and test phone sends later tests down the failure paths of WeChat
        // and one-key login.
        UMShareAPI.setTestUser(null, null);
        PhoneNumberAuthHelper.setTestPhone(null);
    }

    @Test
    public void registerStoresUserAndClosesAndRefusesTakenPhone() {
        String phone = newPhone();
        LoginActivity a = openLogin();
        // Ticking the check box agrees to the terms; unticked, register would show the privacy
        // dialog instead.
        click(a, R.id.checkView);
        click(a, R.id.tv_register);
        fillRegister(a, phone, phone, "secret1", "secret1");
        click(a, R.id.btnRegister);
        TestSupport.await(a::isFinishing);
        assertEquals(phone, UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getPhone());

        // Logging out leaves the account on the server, so registering the same phone again must
        // be refused with a toast and no login.
        UserInfoUtils.getInstance().clearLoginInfo();
        LoginActivity again = openLogin();
        click(again, R.id.tv_register);
        fillRegister(again, phone, phone, "other12", "other12");
        click(again, R.id.btnRegister);
        expectToast("该手机号已注册");
        assertFalse(again.isFinishing());
        assertFalse(UserInfoUtils.getInstance().isLogin());
    }

    @Test
    public void guestSentToLoginForVipRegistersThenOpensVip() {
        agree();
        // A plain activity is opened first. checkCanUsedByPosition(2, true) then refuses the guest
        // and shows a tips dialog, and its confirm starts the login screen.
        start(Activity.class, null);
        assertFalse(PublicFunction.checkCanUsedByPosition(2, true));
        ShadowDialog.getLatestDialog().findViewById(R.id.base_tv_tips_confirm).performClick();
        LoginActivity a = start(LoginActivity.class, TestSupport.nextStarted());
        String phone = newPhone();
        click(a, R.id.tv_register);
        fillRegister(a, phone, phone, "secret1", "secret1");
        click(a, R.id.btnRegister);
        TestSupport.await(a::isFinishing);
        // After registering, the login screen closes and the pending VIP screen is started.
        assertEquals(OpenVipActivity.class.getName(), TestSupport.startedClass());
    }

    @Test
    public void buttonsEnableOnFilledFieldsAndRegisterNeedsMatchingConfirmations() {
        LoginActivity a = openLogin();
        click(a, R.id.checkView);
        // The login button needs both fields non-blank; a spaces-only password disables it again.
        type(a, R.id.etLoginInpuPhone, "13800000000");
        assertFalse(a.findViewById(R.id.btnLogin).isEnabled());
        type(a, R.id.etLoginInputPassword, "pwd123");
        assertTrue(a.findViewById(R.id.btnLogin).isEnabled());
        type(a, R.id.etLoginInputPassword, "   ");
        assertFalse(a.findViewById(R.id.btnLogin).isEnabled());

        click(a, R.id.tv_register);
        // An empty confirmation keeps register disabled. With all four fields filled, mismatches
        // are caught only on tap and reported by toast.
        fillRegister(a, "13800000001", "13800000001", "pwd123", "");
        assertFalse(a.findViewById(R.id.btnRegister).isEnabled());
        fillRegister(a, "13800000001", "13800000002", "pwd123", "pwd123");
        click(a, R.id.btnRegister);
        expectToast("两次输入的手机号不一致");
        fillRegister(a, "13800000001", "13800000001", "pwd123", "pwd124");
        click(a, R.id.btnRegister);
        expectToast("两次输入的密码不一致");
        assertFalse(a.isFinishing());
        assertFalse(UserInfoUtils.getInstance().isLogin());
    }

    @Test
    public void loginByPhoneShowsServerErrorsThenLogsInAndCountsTheEvent() {
        String phone = newPhone();
        registerAccount(phone, "secret1");
        LoginActivity a = openLogin();
        login(a, phone, "wrong12");
        // A wrong password and an unknown phone give the same error toast.
        expectToast("账号或密码错误");
        login(a, newPhone(), "secret1");
        expectToast("账号或密码错误");
        assertFalse(UserInfoUtils.getInstance().isLogin());

        login(a, phone, "secret1");
        // The last event recorded by MobclickAgent must be the login count once the login
        // succeeds.
        List<String> events = MobclickAgent.events();
        assertEquals("login_count", events.get(events.size() - 1));
        TestSupport.await(a::isFinishing);
        assertTrue(UserInfoUtils.getInstance().isLogin());

        // The fourth tab of a new host screen then shows the logged-in label, so the login is
        // visible outside this screen.
        MainActivity main = start(MainActivity.class, null);
        ViewGroup tabBar = main.findViewById(com.zaltabex.module_host.R.id.tabbar);
        tabBar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户中心", ((TextView) main.findViewById(R.id.tvUserName)).getText().toString());
    }

    @Test
    public void agreementGatesEveryLoginPathUntilAgreed() {
        LoginActivity a = openLogin();
        type(a, R.id.etLoginInpuPhone, "13800000000");
        type(a, R.id.etLoginInputPassword, "pwd123");
        click(a, R.id.tv_login);
        // While unagreed, each gated action shows PrivacyTipDialog instead of going on, and
        // disagree just closes it.
        int[] gated = {R.id.btnLogin, R.id.tvForgetPassword, R.id.cl_login_wx, R.id.cl_onekeylogin};
        for (int id : gated) {
            click(a, id);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof PrivacyTipDialog && dialog.isShowing());
            dialog.findViewById(R.id.user_btn_privacy_disagree).performClick();
            assertFalse(dialog.isShowing());
        }
        click(a, R.id.tv_register);
        fillRegister(a, "13800000001", "13800000001", "pwd123", "pwd123");
        click(a, R.id.btnRegister);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyTipDialog);
        // Register is gated the same way: nothing is started, and the saved flag stays false until
        // agree is tapped.
        assertNull(TestSupport.nextStarted());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(MmkvUtils.get(LoginActivity.KEY_APPLY_PRIVACY, false));

        // Agreeing saves the flag and ticks the check box. The check box toggles the same saved
        // flag both ways, and a newly opened login screen reads it.
        ShadowDialog.getLatestDialog().findViewById(R.id.user_btn_privacy_agree).performClick();
        assertTrue(MmkvUtils.get(LoginActivity.KEY_APPLY_PRIVACY, false));
        assertTrue(a.findViewById(R.id.checkView).isSelected());
        click(a, R.id.checkView);
        assertFalse(MmkvUtils.get(LoginActivity.KEY_APPLY_PRIVACY, false));
        assertFalse(a.findViewById(R.id.checkView).isSelected());
        click(a, R.id.checkView);
        assertTrue(a.findViewById(R.id.checkView).isSelected());
        assertTrue(openLogin().findViewById(R.id.checkView).isSelected());

        TextView tip = a.findViewById(R.id.tvAgreementTip);
        // The tip's clickable spans come in text order, user protocol first and privacy policy
        // second; each opens PrivacyWebActivity with its URL.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        String[] urls = {PrivacyConstantsUtils.URL_USER_PROTOCOL, PrivacyConstantsUtils.URL_PRIVACY};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(tip);
            Intent page = shadowOf(a).getNextStartedActivity();
            assertEquals(PrivacyWebActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(urls[i], page.getStringExtra(PrivacyWebActivity.KEY_URL));
        }
    }

    @Test
    public void wechatLoginNeedsTheAppAndAnAuthorisedUser() {
        agree();
        LoginActivity a = openLogin();
        click(a, R.id.tv_login);
        click(a, R.id.cl_login_wx);
        // With no com.tencent.mm package installed, WeChat login stops at a toast; once it is
        // installed, authorisation still fails until a test user is set.
        expectToast("请先安装微信客户端！");

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        click(a, R.id.cl_login_wx);
        expectToast("微信授权失败");
        assertFalse(UserInfoUtils.getInstance().isLogin());

        // The random digits give a new openid each run; it must be the first login_list entry,
        // with type wechat.
        String openid = "wx-" + newPhone();
        UMShareAPI.setTestUser(openid, "小明");
        click(a, R.id.cl_login_wx);
        TestSupport.await(a::isFinishing);
        UserInfoEntity.UserInfo user = UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo();
        assertEquals(openid, user.getLogin_list().get(0).getOpenid());
        assertEquals("wechat", user.getLogin_list().get(0).getType());
    }

    @Test
    public void oneKeyLoginNeedsTheCarrierEnvironment() {
        agree();
        LoginActivity a = openLogin();
        click(a, R.id.tv_login);
        click(a, R.id.cl_onekeylogin);
        // Without a test phone, the one-key path reports an unsupported environment; once one is
        // set, the user logs in with that number.
        expectToast("当前环境不支持一键登录，请使用其他方式登录");
        assertFalse(UserInfoUtils.getInstance().isLogin());

        String phone = newPhone();
        PhoneNumberAuthHelper.setTestPhone(phone);
        click(a, R.id.cl_onekeylogin);
        TestSupport.await(a::isFinishing);
        assertEquals(phone, UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getPhone());
    }

    // ---- helpers, shared with ForgetPasswordActivityTest ----

    static String newPhone() {
        // Always 11 characters: 139 plus a random 0..99999999 padded to 8 digits, e.g. 42 gives
        // 13900000042.
        return String.format("139%08d", new Random().nextInt(100000000));
    }

    static void agree() {
        // This is the same flag the agreement check box writes, so later login screens open
        // already agreed.
        MmkvUtils.save(LoginActivity.KEY_APPLY_PRIVACY, true);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The server is fetched before setup() so it exists while the activity's creation code
        // runs.
        TestSupport.server();
        // A null intent lets Robolectric build a default one for the class.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            // Each controller is taken through pause, stop and destroy in lifecycle order; the
            // list is then cleared so the next test starts empty.
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The login screen, opened through its route. */
    static LoginActivity openLogin() {
        // The intent started by the route is taken with nextStarted and used to build the screen.
        ARouter.getInstance().build("/usermodule/route/USER_LOGIN").navigation();
        return start(LoginActivity.class, TestSupport.nextStarted());
    }

    /** Registers through the register tab, then logs out again. */
    static void registerAccount(String phone, String password) {
        agree();
        LoginActivity a = openLogin();
        click(a, R.id.tv_register);
        fillRegister(a, phone, phone, password, password);
        click(a, R.id.btnRegister);
        TestSupport.await(a::isFinishing);
        // Logging out leaves the account registered, so callers start as a guest who has a known
        // phone and password.
        UserInfoUtils.getInstance().clearLoginInfo();
    }

    static void login(Activity a, String phone, String password) {
        type(a, R.id.etLoginInpuPhone, phone);
        type(a, R.id.etLoginInputPassword, password);
        click(a, R.id.btnLogin);
    }

    static void fillRegister(Activity a, String phone, String confirmPhone, String pwd, String confirmPwd) {
        type(a, R.id.etRegisterInputPhone, phone);
        type(a, R.id.etRegisterInputConfirmPhone, confirmPhone);
        type(a, R.id.etRegisterInputPassword, pwd);
        type(a, R.id.etRegisterInputConfirmPassword, confirmPwd);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap on a shown, enabled view (the double-tap guard's clock is reset first). */
    static void click(Activity a, int id) {
        // QuickClickUtils keeps a static hasClicked flag; resetting it before each tap lets taps
        // close together get past its guard.
        ReflectionHelpers.setStaticField(QuickClickUtils.class, "hasClicked", false);
        View view = a.findViewById(id);
        // checkedPerformClick refuses a hidden or disabled view, so tapping one fails the test
        // instead of doing nothing.
        assertTrue(shadowOf(view).checkedPerformClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void expectToast(String text) {
        // Waits for the expected toast, then clears the recorded toasts, so the same message must
        // be shown again before a later call matches it.
        TestSupport.await(() -> text.equals(TestSupport.toast()));
        ShadowToast.reset();
    }
}
