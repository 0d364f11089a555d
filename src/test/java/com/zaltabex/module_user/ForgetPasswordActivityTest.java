/*
 * Tests the forgot-password screen reached through the login screen's link. A registered phone
 * gets a code, the send button counts down for 60 seconds, and completing the form replaces the
 * old password. Helpers for opening screens, typing, clicking and toasts come from
 * LoginActivityTest. Its closeAll, run in tearDown, destroys every activity the tests opened. The
 * second test checks the send-code errors, and that the complete button needs phone, code and
 * password all filled.
 */
package com.zaltabex.module_user;

import static com.zaltabex.module_user.LoginActivityTest.click;
import static com.zaltabex.module_user.LoginActivityTest.expectToast;
import static com.zaltabex.module_user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zaltabex.TestSupport;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_user.activity.forget.ForgetPasswordActivity;
import com.zaltabex.module_user.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @After
    public void tearDown() {
        LoginActivityTest.closeAll();
    }

    @Test
    public void resetWithTheSentCodeChangesThePassword() {
        String phone = LoginActivityTest.newPhone();
        LoginActivityTest.registerAccount(phone, "oldpwd1");
        ForgetPasswordActivity f = openFromLogin();
        type(f, R.id.etInputPhone, phone);
        click(f, R.id.tvSendCode);
        TextView sendCode = f.findViewById(R.id.tvSendCode);
        // The label reads 60s only after the code request has returned, so the test waits for it.
        TestSupport.await(() -> "60s".contentEquals(sendCode.getText()));
        assertFalse(sendCode.isEnabled());
        // The code arrives already filled in and has six digits.
        assertTrue(text(f, R.id.etInputVerifyCode).matches("\\d{6}"));
        // Advancing the looper clock 30 s shows 30s; 30 s more ends the countdown, restoring the
        // label and re-enabling the button.
        idle(Duration.ofSeconds(30));
        assertEquals("30s", sendCode.getText().toString());
        idle(Duration.ofSeconds(30));
        assertEquals("获取验证码", sendCode.getText().toString());
        assertTrue(sendCode.isEnabled());

        type(f, R.id.etInputPassword, "newpwd1");
        click(f, R.id.btnComplete);
        TestSupport.await(f::isFinishing);

        LoginActivity a = LoginActivityTest.openLogin();
        // After the reset the old password is refused, while the new one logs in and closes the
        // login screen.
        LoginActivityTest.login(a, phone, "oldpwd1");
        expectToast("账号或密码错误");
        LoginActivityTest.login(a, phone, "newpwd1");
        TestSupport.await(a::isFinishing);
        assertTrue(UserInfoUtils.getInstance().isLogin());
    }

    @Test
    public void codeNeedsARegisteredPhoneAndCompleteNeedsEveryField() {
        String phone = LoginActivityTest.newPhone();
        LoginActivityTest.registerAccount(phone, "oldpwd1");
        ForgetPasswordActivity f = openFromLogin();
        click(f, R.id.tvSendCode);
        expectToast("请先输入手机号");
        type(f, R.id.etInputPhone, LoginActivityTest.newPhone());
        click(f, R.id.tvSendCode);
        expectToast("该手机号未注册！");
        // An unregistered phone gets no code, so the code field stays empty.
        assertEquals("", text(f, R.id.etInputVerifyCode));

        type(f, R.id.etInputPhone, phone);
        click(f, R.id.tvSendCode);
        TestSupport.await(() -> !text(f, R.id.etInputVerifyCode).isEmpty());
        assertFalse(f.findViewById(R.id.btnComplete).isEnabled());
        type(f, R.id.etInputPassword, "newpwd1");
        assertTrue(f.findViewById(R.id.btnComplete).isEnabled());
        // A phone of only a space counts as empty and disables the button.
        type(f, R.id.etInputPhone, " ");
        assertFalse(f.findViewById(R.id.btnComplete).isEnabled());
        type(f, R.id.etInputPhone, phone);
        String code = text(f, R.id.etInputVerifyCode);
        // Clearing the code disables the button again; putting the same code back enables it.
        type(f, R.id.etInputVerifyCode, "");
        assertFalse(f.findViewById(R.id.btnComplete).isEnabled());
        type(f, R.id.etInputVerifyCode, code);
        assertTrue(f.findViewById(R.id.btnComplete).isEnabled());
    }

    /** The forget-password link of the login screen, followed through its route. */
    private static ForgetPasswordActivity openFromLogin() {
        // The agreement flag is stored first, since the login screen gates the forget-password
        // link behind it.
        LoginActivityTest.agree();
        LoginActivity a = LoginActivityTest.openLogin();
        click(a, R.id.tvForgetPassword);
        // The screen is built from the intent the link started, so the link's route is covered
        // too.
        return LoginActivityTest.start(ForgetPasswordActivity.class, TestSupport.nextStarted());
    }

    private static String text(ForgetPasswordActivity f, int id) {
        return ((TextView) f.findViewById(id)).getText().toString();
    }

    private static void idle(Duration duration) {
        // idleFor advances the main looper clock and runs the tasks that fall due, which drives
        // the countdown without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
