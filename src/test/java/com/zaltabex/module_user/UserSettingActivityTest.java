/*
 * Clicks through the four rows of the settings screen in one test. Rating opens the app's market
 * page, feedback and about-us start their screens, and clearing the cache empties both cache
 * directories behind a confirm dialog and a short loading dialog. The test builds the activity
 * directly with Robolectric and does not use UserModuleTestBase, so it needs no server or user.
 */
package com.zaltabex.module_user;

import static com.zaltabex.TestSupport.nextStarted;
import static com.zaltabex.TestSupport.startedClass;
import static com.zaltabex.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.zaltabex.libbasecoreui.feedback.OneFeedbackActivity;
import com.zaltabex.libbasecoreui.ui.AboutUsActivity;
import com.zaltabex.module_user.activity.setting.UserSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Test
    public void fourRowsRateFeedbackClearCacheAndAboutUs() throws Exception {
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // One file in each of the internal and external cache directories proves that clearing
        // removes both.
        File inner = new File(activity.getCacheDir(), "a.tmp");
        File outer = new File(activity.getExternalCacheDir(), "b.tmp");
        assertTrue(inner.createNewFile() && outer.createNewFile());

        // The stVipContainer row fires ACTION_VIEW on the market URI for this package.
        activity.findViewById(R.id.stVipContainer).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());

        activity.findViewById(R.id.stUserFeedBack).performClick();
        assertEquals(OneFeedbackActivity.class.getName(), startedClass());

        activity.findViewById(R.id.stClearCache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming closes the dialog and deletes the files at once; a separate loading dialog
        // then stays up until 1.5 s of looper time pass, followed by the success toast.
        dialog.findViewById(R.id.base_tv_tips_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(inner.exists() || outer.exists());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != dialog && loading.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(loading.isShowing());
        assertEquals("清理成功", toast());

        activity.findViewById(R.id.stAboutUs).performClick();
        assertEquals(AboutUsActivity.class.getName(), startedClass());
    }
}
