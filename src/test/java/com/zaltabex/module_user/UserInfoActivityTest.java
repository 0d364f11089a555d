/*
 * Checks the profile screen end to end against the test server. It covers what the screen shows
 * for a fresh user, logging out, saving a text copy of the profile into Downloads, and deleting
 * the account by SMS code or by WeChat re-sign-in. Tests register a user and often make the stored
 * name stale with staleName, so a matching display proves the screen loaded the server copy.
 * Outcomes are read from toasts, dialogs, the EventBus codes collected in events and the login
 * state in UserInfoUtils. The main looper's clock is advanced so delayed closes and count-downs
 * can run.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.umeng.socialize.UMShareAPI;
import com.zaltabex.TestSupport;
import com.zaltabex.lib_data.constants.EventBusConstants;
import com.zaltabex.lib_data.entity.ThirdLoginInfoEntity;
import com.zaltabex.lib_data.entity.UserInfoEntity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_host.MainActivity;
import com.zaltabex.module_host.fragment.MineFragment;
import com.zaltabex.module_user.activity.delete.DeleteAccountActivity;
import com.zaltabex.module_user.activity.userinfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends UserModuleTestBase {

    /**
     * Taps the delete button and confirms the first dialog; what happens next depends on how the
     * account signed in.
     */
    private static void confirmDelete(UserInfoActivity a) {
        click(a, R.id.btnDeleteUser);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
    }

    @Test
    public void guestClosesAndUserSeesProfileFromServer() {
        // A guest start finishes without showing the profile.
        assertTrue(start(UserInfoActivity.class, null).isFinishing());
        registerUser();
        // staleName changes only the local name; openInfo waits for the server's name, so the
        // stored user is refreshed too, as the next assert checks.
        String name = staleName();
        UserInfoActivity a = openInfo();
        assertEquals(name, user().getUser_name());
        assertEquals(String.valueOf(user().getUser_id()), text(a, R.id.tvUserId));
        assertEquals(user().getShare_id(), text(a, R.id.tvShardId));
        // A new account is an ordinary user with 0 VIP days, so the open-VIP button is visible.
        assertEquals("普通用户", text(a, R.id.tvVipLevel));
        assertEquals("0", text(a, R.id.tvVipDay));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvOpenVip).getVisibility());
        ((TextView) a.findViewById(R.id.etUserSignature)).setText(" 爱猫人士 ");
        // The signature typed above is stored trimmed in MMKV, with the user name as key.
        assertEquals("爱猫人士", MmkvUtils.get(name, ""));
    }

    @Test
    public void logOutClearsUserAndMineShowsLoginAgain() {
        registerUser();
        // A stored privacy-consent flag, which logging out must reset to false.
        MmkvUtils.save("login_apply_privacy", true);
        // MainActivity is built directly rather than through start, so STARTED does not track it
        // and the test destroys it at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = main.get().findViewById(com.zaltabex.module_host.R.id.viewPager);
        // Page 3 holds MineFragment; after the idle, instantiateItem hands back the fragment the
        // pager created for that page.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) pager.getAdapter().instantiateItem(pager, 3);
        assertEquals("用户中心", text(mine.getView(), R.id.tvUserName));

        UserInfoActivity a = openInfo();
        click(a, R.id.btnLoginOut);
        // Log-out first shows a progress dialog; after one second of looper time the user is
        // cleared, LOGIN_OUT is posted and the screen finishes.
        assertEquals("正在退出登录...", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(UserInfoUtils.getInstance().isLogin());
        assertTrue(events.contains(EventBusConstants.LOGIN_OUT));
        assertFalse(MmkvUtils.get("login_apply_privacy", true));
        assertTrue(a.isFinishing());
        // Pausing and resuming MainActivity brings the mine page back to its login prompt.
        main.pause().resume();
        assertEquals("登录/注册", text(mine.getView(), R.id.tvUserName));
        main.pause().stop().destroy();
    }

    @Test
    public void saveInfoWritesTextWithPermissionElseAsksForIt() {
        registerUser();
        UserInfoActivity a = openInfo();
        // Without storage permission the download only toasts and writes nothing.
        click(a, R.id.btnDownloadUserInfo);
        assertEquals("授予存储权限后才能下载", TestSupport.toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With the insert id counter set to 0, the test expects the Downloads insert to get id 1,
        // so the stream registered for that URI receives the file's bytes.
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, 1), file);
        click(a, R.id.btnDownloadUserInfo);
        shadowOf(Looper.getMainLooper()).idle();
        // While the saving dialog is up, the file already holds the four profile lines, each
        // ending in a newline, and the insert has named the file.
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        assertEquals("保存中...", text(saving, android.R.id.message));
        assertEquals("昵称：" + user().getUser_name() + "\n用户ID：" + user().getUser_id()
                + "\nvip等级：普通用户\nvip剩余天数：0\n", new String(file.toByteArray(), StandardCharsets.UTF_8));
        assertEquals("个人信息副本.txt", resolver.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        // After one more second the dialog closes, and the toast points to the Download folder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(saving.isShowing());
        assertEquals("您的个人信息已经保存在手机存储里的Download文件夹。", TestSupport.toast());
    }

    @Test
    public void phoneAccountIsDeletedWithSmsCode() {
        // The registered phone is what the delete screen fills in.
        String phone = registerUser();
        UserInfoActivity info = openInfo();
        confirmDelete(info);
        DeleteAccountActivity del = next(DeleteAccountActivity.class);
        assertEquals(phone, text(del, R.id.etInputPhone));
        // Sending a code fills the code field from the server, disables the send button behind a
        // seconds count-down label, and enables the complete button.
        del.findViewById(R.id.tvSendCode).performClick();
        waitFor(() -> !text(del, R.id.etInputVerifyCode).isEmpty());
        assertFalse(del.findViewById(R.id.tvSendCode).isEnabled());
        assertTrue(text(del, R.id.tvSendCode).matches("\\d+s"));
        assertTrue(del.findViewById(R.id.btnComplete).isEnabled());

        // Choosing 111111 when the real code is 000000, and 000000 otherwise, always gives a
        // six-digit code that cannot match.
        String code = text(del, R.id.etInputVerifyCode);
        TextView codeView = del.findViewById(R.id.etInputVerifyCode);
        codeView.setText(code.equals("000000") ? "111111" : "000000");
        // A wrong code toasts an error, keeps the user logged in and leaves the delete screen
        // open.
        del.findViewById(R.id.btnComplete).performClick();
        waitFor(() -> "验证码错误".equals(TestSupport.toast()));
        assertTrue(UserInfoUtils.getInstance().isLogin());
        assertFalse(del.isFinishing());

        // With the real code the account is deleted: the user is logged out, DELETE_USER is posted
        // and a success tip shows. The profile screen finishes only after 1.5 s of looper time,
        // once the tip has closed.
        codeView.setText(code);
        del.findViewById(R.id.btnComplete).performClick();
        waitFor(del::isFinishing);
        assertFalse(UserInfoUtils.getInstance().isLogin());
        assertTrue(events.contains(EventBusConstants.DELETE_USER));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("注销成功", text(tip, R.id.user_tv_tip_text));
        assertFalse(info.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(tip.isShowing());
        assertTrue(info.isFinishing());
    }

    @Test
    public void deleteWithoutPhoneGoesThroughWechatOrIsRefused() {
        // A WeChat account has no phone, so deletion goes by its login list.
        String openid = wechatUser();
        UserInfoActivity info = openInfo();
        // Emptying the login list makes deletion refuse with a contact-support toast and start no
        // screen; the same entity object is kept so the list can be restored.
        UserInfoEntity e = UserInfoUtils.getInstance().getUserInfoEntity();
        List<ThirdLoginInfoEntity> logins = e.getUserInfo().getLogin_list();
        e.getUserInfo().setLogin_list(new ArrayList<>());
        UserInfoUtils.getInstance().setUserInfoEntity(e);
        confirmDelete(info);
        assertEquals("账号异常，请联系客服进行注销！", TestSupport.toast());
        assertNull(TestSupport.nextStarted());

        e.getUserInfo().setLogin_list(logins);
        UserInfoUtils.getInstance().setUserInfoEntity(e);
        // With the list restored but no WeChat user set for UMShareAPI, confirming the WeChat
        // dialog ends in a failed-verification toast and the user stays logged in.
        UMShareAPI.setTestUser(null, null);
        confirmDelete(info);
        Dialog wx = ShadowDialog.getLatestDialog();
        assertTrue(text(wx, R.id.tv_title).startsWith("因您正在注销微信登录账号"));
        wx.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> "微信验证失败".equals(TestSupport.toast()));
        assertTrue(UserInfoUtils.getInstance().isLogin());

        // Setting back the account's own openid lets verification pass, so deletion completes,
        // posts DELETE_USER and shows the success tip.
        UMShareAPI.setTestUser(openid, "微信用户");
        confirmDelete(info);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> !UserInfoUtils.getInstance().isLogin());
        assertTrue(events.contains(EventBusConstants.DELETE_USER));
        assertEquals("注销成功", text(ShadowDialog.getLatestDialog(), R.id.user_tv_tip_text));
    }

    @Test
    public void startUpRefreshStoresServerUserOnlyWhenOneIsStored() {
        // With no stored user, start-up neither posts UPDATE_USER_INFO nor stores a user.
        start(MainActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.contains(EventBusConstants.UPDATE_USER_INFO));
        assertNull(UserInfoUtils.getInstance().getUserInfoEntity());

        registerUser();
        // Once a user is stored, start-up fetches it and replaces the stale name with the
        // server's.
        String name = staleName();
        start(MainActivity.class, null);
        waitFor(() -> events.contains(EventBusConstants.UPDATE_USER_INFO));
        assertEquals(name, user().getUser_name());
    }
}
