/*
 * Drives MineFragment, hosted alone in a plain FragmentActivity, by tapping its rows and checking
 * what each one starts, toasts or changes. Started intents are read through TestSupport's
 * startedClass and nextStarted. Some follow-up screens are then built from those intents so their
 * content can be checked. Login, pay status, feedback type and the banner counter are kept through
 * UserInfoUtils and MmkvUtils, and the tests change them directly. controller.pause().resume() is
 * used when the fragment must show a changed state. tearDown clears the ad show config and turns
 * activity checking back off, so later tests start from defaults.
 */
package com.zaltabex.module_host;

import static com.zaltabex.TestSupport.await;
import static com.zaltabex.TestSupport.nextStarted;
import static com.zaltabex.TestSupport.startedClass;
import static com.zaltabex.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sy.module_ad_switch_manager.AdShowControlUtils;
import com.sy.module_ad_switch_manager.constants.KVConstants;
import com.zaltabex.TestSupport;
import com.zaltabex.lib_data.entity.key.AdvancedAdListEntity;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.feedback.OneFeedbackActivity;
import com.zaltabex.libbasecoreui.feedback.TwoFeedbackActivity;
import com.zaltabex.libbasecoreui.ui.AboutUsActivity;
import com.zaltabex.libbasecoreui.ui.CustomerServiceActivity;
import com.zaltabex.libbasecoreui.ui.PrivacySettingActivity;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_host.fragment.MineFragment;
import com.zaltabex.module_user.model.UserViewModel;
import com.zaltabex.server.AppServerStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private static final String LOGIN = "com.zaltabex.module_user.activity.login.LoginActivity";
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @After
    public void tearDown() {
        // Clears the static ad config that bannerAdCheckRunsOnEveryResume sets, so it does not
        // carry over into other tests.
        AdShowControlUtils.setShowModeConfig(null);
        // Undoes checkActivities(true) from the rate test; while it is on, starting an activity
        // that nothing resolves fails instead of being recorded.
        shadowOf(app()).checkActivities(false);
    }

    /** MineFragment in a plain FragmentActivity, resumed. */
    private void host() {
        // setup() runs the activity through create, start and resume, so the fragment is added to
        // an already resumed activity.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        // commitNow adds the fragment synchronously, so its views can be found as soon as host()
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment())
                .commitNow();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Running the main looper lets any work the click posted finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginRowAndOpenVipGoByLoginState() {
        host();
        TextView name = activity.findViewById(R.id.tvUserName);
        assertEquals("登录/注册", name.getText().toString());
        // As a guest, both the login row and the VIP button lead to the login screen;
        // startedClass() is read once for each of the two taps.
        click(R.id.ll_login);
        click(R.id.iv_open_vip);
        assertEquals(LOGIN, startedClass());
        assertEquals(LOGIN, startedClass());

        TestSupport.server();
        // A new phone per run: nanoTime()/1000 % 90000000 + 10000000 lies in 10000000..99999999
        // for a non-negative time, giving 8 digits after 139, e.g. 13912345678.
        String phone = "139" + (System.nanoTime() / 1000 % 90000000L + 10000000L);
        // Registers through the view model rather than the UI; the result arrives later, so await
        // polls until the login state changes.
        new UserViewModel().register(activity, phone, "pw123456", phone, "pw123456");
        await(() -> UserInfoUtils.getInstance().isLogin());
        // Pause and resume so the fragment shows the logged-in label and new row targets.
        controller.pause().resume();
        assertEquals("用户中心", name.getText().toString());
        click(R.id.ll_login);
        assertEquals("com.zaltabex.module_user.activity.userinfo.UserInfoActivity", startedClass());
        click(R.id.iv_open_vip);
        assertEquals("com.zaltabex.module_user.activity.vip.OpenVipActivity", startedClass());

        // With the pay switch off, the user card holding the VIP entry is no longer shown after
        // the next resume.
        MmkvUtils.save(SwitchKeyUtils.KEY_PAY_STATUS, false);
        controller.pause().resume();
        assertFalse(activity.findViewById(R.id.cl_user_login).isShown());
    }

    @Test
    public void feedbackTypeChoosesTheForm() {
        host();
        // Types 1 and 2 pick one of two forms; any other value, here 3, starts nothing, so
        // startedClass() is expected to be null.
        Object[][] cases = {{1, OneFeedbackActivity.class.getName()}, {2, TwoFeedbackActivity.class.getName()},
                {3, null}};
        for (Object[] c : cases) {
            MmkvUtils.save(SwitchKeyUtils.KEY_FEEDBACK_TYPE, (int) c[0]);
            click(R.id.clFeedback);
            assertEquals(c[1], startedClass());
        }
    }

    @Test
    public void feedbackFormRefusesEmptyTextAndSendsToServer() {
        AppServerStandIn server = TestSupport.server();
        host();
        MmkvUtils.save(SwitchKeyUtils.KEY_FEEDBACK_TYPE, 2);
        click(R.id.clFeedback);
        // The form is built from the intent the row started, so it receives exactly what the
        // fragment sent.
        TwoFeedbackActivity form = Robolectric.buildActivity(TwoFeedbackActivity.class, nextStarted()).setup().get();
        // The count is taken before submitting, so the check holds even if the server already has
        // feedback from other tests.
        int before = server.feedbacks().size();
        // An empty content field only toasts and leaves the form open.
        form.findViewById(R.id.base_btn_feedback_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        assertFalse(form.isFinishing());

        // nanoTime makes the content unique, so the entry read back at index before is this
        // submission.
        String text = "翻译不准 " + System.nanoTime();
        ((EditText) form.findViewById(R.id.base_et_feedback_content)).setText(text);
        ((EditText) form.findViewById(R.id.base_et_feedback_contact)).setText("qq 12345");
        form.findViewById(R.id.base_btn_feedback_submit).performClick();
        // The form closes once the server has answered; await waits for that.
        await(form::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertEquals(before + 1, server.feedbacks().size());
        assertEquals(text, server.feedbacks().get(before).get("content"));
        assertEquals("qq 12345", server.feedbacks().get(before).get("contact"));
    }

    @Test
    public void rateOpensStorePageOrToastsWithoutStore() {
        host();
        click(R.id.cl_score);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + app().getPackageName(), intent.getDataString());

        // With activity checking on, nothing resolves the market intent, so the fragment falls
        // back to a toast.
        shadowOf(app()).checkActivities(true);
        click(R.id.cl_score);
        assertEquals("您的手机没有安装应用市场", toast());
    }

    @Test
    public void cacheClearAsksThenDeletesBothCacheDirs() throws Exception {
        host();
        // One file sits in a subfolder of the internal cache and one in the external cache; the
        // subfolder shows that directories are removed as well as files.
        File inner = new File(app().getCacheDir(), "d/a.tmp");
        File outer = new File(app().getExternalCacheDir(), "b.tmp");
        for (File f : new File[]{inner, outer}) {
            f.getParentFile().mkdirs();
            new FileOutputStream(f).close();
        }
        click(R.id.cl_cache_clear);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the tips dialog and deletes nothing.
        dialog.findViewById(R.id.base_tv_tips_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(inner.exists() && outer.exists());

        click(R.id.cl_cache_clear);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.base_tv_tips_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Both files and the subfolder are gone before the looper runs again, so deletion happens
        // during the confirm click itself.
        assertFalse(inner.exists() || outer.exists() || inner.getParentFile().exists());
        // A separate loading dialog is shown next; 1500 ms of looper time lets it close and the
        // success toast appear.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != dialog && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(loading.isShowing());
        assertEquals("清理成功", toast());
    }

    @Test
    public void privacyRowOpensPermissionScreen() {
        host();
        click(R.id.cl_privacy);
        Intent intent = nextStarted();
        assertEquals(PrivacySettingActivity.class.getName(), intent.getComponent().getClassName());
        // Only RECORD_AUDIO is granted, so the microphone row reads as on and the storage row as
        // off.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PrivacySettingActivity screen = Robolectric.buildActivity(PrivacySettingActivity.class, intent).setup().get();
        assertEquals("已开启", text(screen, R.id.base_tv_perm_mic_state));
        assertEquals("未开启", text(screen, R.id.base_tv_perm_storage_state));

        // Tapping the storage row opens the system app-details settings page for this package.
        screen.findViewById(R.id.base_ll_perm_storage).performClick();
        intent = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app().getPackageName(), intent.getDataString());
        screen.findViewById(R.id.base_ll_privacy_policy).performClick();
        assertEquals(PrivacyWebActivity.class.getName(), startedClass());
    }

    @Test
    public void aboutUsAndCustomerServiceShowTheirInfo() {
        host();
        click(R.id.cl_about_us);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, nextStarted()).setup().get();
        // The expected name and version strings must follow the app's own values if those change.
        assertEquals("宠物翻译", text(about, R.id.base_tv_about_app_name));
        assertEquals("版本号：V1.0.0", text(about, R.id.base_tv_about_version));

        click(R.id.lxkf);
        Intent intent = nextStarted();
        assertEquals(CustomerServiceActivity.class.getName(), intent.getComponent().getClassName());
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        List<String> texts = new ArrayList<>();
        // The customer-service screen is only checked for a visible text containing the mail
        // label, found with the shared collectTexts walk.
        MainActivityTest.collectTexts(service.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("客服邮箱")));
    }

    @Test
    public void bannerAdCheckRunsOnEveryResume() {
        // With this banner config, the stored banner use counter is 1 after the first resume and 0
        // after the second, showing the check runs again on resume; -1 is the default for a
        // missing key.
        AdvancedAdListEntity.ShowModeConfig config = new AdvancedAdListEntity.ShowModeConfig();
        config.banner.first_point_switch = 1;
        config.banner.ad_rate = 1;
        AdShowControlUtils.setShowModeConfig(config);
        host();
        assertEquals(1, MmkvUtils.get(KVConstants.ALREADY_USE_COUNT_BANNER, -1));
        controller.pause().resume();
        assertEquals(0, MmkvUtils.get(KVConstants.ALREADY_USE_COUNT_BANNER, -1));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
