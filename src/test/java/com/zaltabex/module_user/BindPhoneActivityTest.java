/*
 * Tests BindPhoneActivity in its two modes: TYPE_PHONE, which activates the phone of the logged-in
 * user, and TYPE_THIRD, which binds a phone plus a password. Each mode is run end to end against
 * the server and also checked for its input rules. start, waitFor, text, phone, user, registerUser
 * and wechatUser come from UserModuleTestBase. Without an actionType extra, or without a login,
 * the activity finishes at once with a toast.
 */
package com.zaltabex.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zaltabex.TestSupport;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_user.activity.bindphone.BindPhoneActivity;
import com.zaltabex.module_user.model.UserViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest extends UserModuleTestBase {

    /**
     * -2 means no actionType extra at all, which reaches the missing-parameter path; any other
     * value is passed through as the mode.
     */
    private static BindPhoneActivity start(int actionType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class);
        if (actionType != -2) {
            intent.putExtra("actionType", actionType);
        }
        return start(BindPhoneActivity.class, intent);
    }

    private static void fill(BindPhoneActivity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Sends the code for the typed phone; the server's code fills in. */
    private static void sendCode(BindPhoneActivity a) {
        // The wait ends once the code field is no longer empty, so the activity's own send flow
        // supplies the code.
        a.findViewById(R.id.tvSendCode).performClick();
        waitFor(() -> !text(a, R.id.etInputVerifyCode).isEmpty());
    }

    @Test
    public void activatesAndBindsThePhoneOnTheServer() {
        // wechatUser() is called before each mode, so the bind step does not act on the account
        // that was just activated.
        wechatUser();
        BindPhoneActivity activate = start(BindPhoneActivity.TYPE_PHONE);
        String phone = phone();
        fill(activate, R.id.etInputPhone, phone);
        sendCode(activate);
        activate.findViewById(R.id.btnComplete).performClick();
        waitFor(activate::isFinishing);
        assertEquals("手机号激活成功", TestSupport.toast());
        assertEquals(phone, user().getPhone());

        wechatUser();
        BindPhoneActivity bind = start(BindPhoneActivity.TYPE_THIRD);
        String phone2 = phone();
        fill(bind, R.id.etInputPhone, phone2);
        sendCode(bind);
        fill(bind, R.id.etInputPassword, "abc123");
        bind.findViewById(R.id.btnComplete).performClick();
        waitFor(bind::isFinishing);
        assertEquals("手机号绑定成功", TestSupport.toast());
        assertEquals(phone2, user().getPhone());
        // the password was set too: the bound phone logs in with it
        String token = UserInfoUtils.getInstance().getUserInfoEntity().getToken();
        new UserViewModel().loginByPhone(null, "", phone2, "abc123");
        waitFor(() -> !token.equals(UserInfoUtils.getInstance().getUserInfoEntity().getToken()));
    }

    @Test
    public void modeAndLoginAreRequiredAndButtonFollowsTheMode() {
        BindPhoneActivity missing = start(-2);
        // Without the extra, setup ends in finish with a parameter toast; TYPE_PHONE without a
        // login does the same with a not-logged-in toast.
        assertTrue(missing.isFinishing());
        assertEquals("参数错误！", TestSupport.toast());
        BindPhoneActivity guest = start(BindPhoneActivity.TYPE_PHONE);
        assertTrue(guest.isFinishing());
        assertEquals("当前状态未登录", TestSupport.toast());

        String phone = registerUser();
        BindPhoneActivity activate = start(BindPhoneActivity.TYPE_PHONE);
        assertFalse(activate.isFinishing());
        assertEquals("激 活 手 机 号", text(activate, R.id.tvTipsTitle));
        assertEquals(View.GONE, activate.findViewById(R.id.etInputPassword).getVisibility());
        // In activate mode the phone is prefilled from the registered user and the password field
        // is hidden, so a code alone enables the button.
        assertEquals(phone, text(activate, R.id.etInputPhone));
        fill(activate, R.id.etInputVerifyCode, "123456");
        assertTrue(activate.findViewById(R.id.btnComplete).isEnabled());

        BindPhoneActivity bind = start(BindPhoneActivity.TYPE_THIRD);
        assertEquals("绑 定 手 机 号", text(bind, R.id.tvTipsTitle));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.etInputPassword).getVisibility());
        fill(bind, R.id.etInputPhone, phone);
        fill(bind, R.id.etInputVerifyCode, "123456");
        // A spaces-only password counts as empty in bind mode and keeps the button disabled.
        fill(bind, R.id.etInputPassword, "   ");
        View complete = bind.findViewById(R.id.btnComplete);
        assertFalse(complete.isEnabled());
        fill(bind, R.id.etInputPassword, "abc123");
        assertTrue(complete.isEnabled());
    }
}
