/*
 * Robolectric UI tests for the home module. They cover the picked-article grid, the article list
 * page, the web page, the translator buttons with their permission and unlock logic, the
 * paid-feature check and the translator screen. Most tests host HomePageFragment in a bare
 * FragmentActivity through home(), click views, and read started intents, the latest dialog and
 * toasts from shadows. Switches and users are set through MMKV and static flags; tearDown resets
 * the static unlock flags, ad fill and show-mode config. The static helpers are reused by
 * PetVoiceAndKnowledgeTest.
 */
package com.zaltabex.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.module_ad_switch_manager.AdShowControlUtils;
import com.sy.module_ad_switch_manager.AdSwitchManger;
import com.zaltabex.TestSupport;
import com.zaltabex.lib_data.constants.KVConstants;
import com.zaltabex.lib_data.entity.key.AdvancedAdListEntity;
import com.zaltabex.libbasecoreui.baseswitch.PublicFunction;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.libbasecoreui.utils.PrivacyConstantsUtils;
import com.zaltabex.module_home.activity.PetArticleListActivity;
import com.zaltabex.module_home.activity.PetLanguageTranslateActivity;
import com.zaltabex.module_home.fragment.HomePageFragment;
import com.zaltabex.module_home.model.JinxuanModel;
import com.zaltabex.module_home.model.VoiceModel;
import com.zaltabex.module_home.utils.MyXmlParser;
import com.zaltabex.module_home.utils.PetDataProvider;
import com.zaltabex.module_home.utils.ProfileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Dialog text expected whenever a non-VIP taps a locked item.
     */
    static final String VIP_TIP = "该功能为会员专享，开通会员即可使用";
    private final Application app = RuntimeEnvironment.getApplication();
    private FragmentActivity activity;

    /**
     * Resets static state that would otherwise leak into later tests; values saved to MMKV are not
     * reset here.
     */
    @After
    public void tearDown() {
        KVConstants.KEY_MAOYU = false;
        KVConstants.KEY_GOUYU = false;
        AdSwitchManger.setRewardVideoFill(false);
        AdShowControlUtils.setShowModeConfig(null);
    }

    /**
     * commitNow adds the fragment synchronously, and idle then runs posted work such as list
     * layout before any views are read.
     */
    private View home() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomePageFragment()).commitNow();
        idle();
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void pickedGridShowsArticlesFreeOneOpensLockedOneAsksForVip() throws Exception {
        RecyclerView rv = home().findViewById(R.id.rv_jingxuan);
        List<JinxuanModel> list = PetDataProvider.getPetJinxuanArticleList();
        assertEquals(list.size(), rv.getAdapter().getItemCount());
        // Only positions 0 and 2 are sampled; the isFree branch below decides which outcome each
        // must show.
        for (int i : new int[]{0, 2}) {
            rv.scrollToPosition(i);
            idle();
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            JinxuanModel m = list.get(i);
            assertEquals(m.getTitle(), text(item, R.id.tv_title));
            assertEquals(m.getMsgCount(), text(item, R.id.tv_star_count));
            assertEquals(m.getImgId(), resId(item, R.id.iv_jingxuan));
            List<Integer> profiles = ProfileUtils.getProfileList();
            // The avatar index is the message count modulo the profile count. For example, a count
            // of 125 with 8 profiles picks index 5.
            assertEquals((int) profiles.get(Integer.parseInt(m.getMsgCount()) % profiles.size()), resId(item, R.id.iv_profile));
            item.performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            if (m.isFree()) {
                assertEquals(m.getUrl(), page.getStringExtra(PrivacyWebActivity.KEY_URL));
            } else {
                // A locked item starts nothing and shows the VIP dialog instead.
                assertNull(page);
                assertEquals(VIP_TIP, dialogText());
            }
        }
        // Opening each asset throws if any article URL names a file that is not packaged.
        for (JinxuanModel m : list) { // every local article page exists
            app.getAssets().open(m.getUrl().replace("file:///android_asset/", "")).close();
        }
    }

    @Test
    public void webPageLoadsArticleAndProtocolUrls() throws Exception {
        // loadedUrl opens the page this call started, checks its title and returns what its
        // WebView loaded.
        PrivacyWebActivity.jumpToPetKnowledgePage(app, "https://example.com/a");
        assertEquals("https://example.com/a", loadedUrl("宠物知识"));
        // Every protocol type must map to a title and to an asset URL that exists.
        for (PrivacyConstantsUtils.ProtocolType type : PrivacyConstantsUtils.ProtocolType.values()) {
            PrivacyWebActivity.start(app, type);
            String url = loadedUrl(PrivacyConstantsUtils.getTitle(type));
            assertEquals(PrivacyConstantsUtils.getUrl(type), url);
            app.getAssets().open(url.replace("file:///android_asset/", "")).close();
        }
    }

    @Test
    public void moreOpensArticleListWithHeaderListFlowAdAndBack() {
        // Configured before the list opens so the flow-ad check on that screen adds to the
        // counter.
        flowAdCounted();
        home().findViewById(R.id.tv_more).performClick();
        PetArticleListActivity list = Robolectric.buildActivity(PetArticleListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        List<JinxuanModel> articles = PetDataProvider.getPetJinxuanArticleList();
        assertEquals("精选文章", text(list.getWindow().getDecorView(), R.id.base_tv_action_title));
        View header = list.findViewById(R.id.cltag);
        assertEquals(articles.get(0).getTitle(), text(header, R.id.tv_title));
        RecyclerView rv = list.findViewById(R.id.rv_pet_article);
        // The first article fills the header, so the list holds the rest: one fewer item, starting
        // at article 1.
        assertEquals(articles.size() - 1, rv.getAdapter().getItemCount());
        assertEquals(articles.get(1).getTitle(), text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        assertEquals(1, flowAdCount()); // the flow-ad check ran for this non-VIP
        header.performClick();
        assertEquals(articles.get(0).getUrl(), shadowOf(list).getNextStartedActivity().getStringExtra(PrivacyWebActivity.KEY_URL));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick(); // free article, non-VIP
        assertEquals(articles.get(1).getUrl(), shadowOf(list).getNextStartedActivity().getStringExtra(PrivacyWebActivity.KEY_URL));
        list.findViewById(R.id.base_iv_action_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void translatorNeedsMicrophoneThenUnlockLogic() {
        View cat = home().findViewById(R.id.iv_maoyu_traslation);
        View dog = activity.findViewById(R.id.iv_gouyu_traslation);
        // The first tap happens without RECORD_AUDIO, so it only toasts and launches the
        // permission request.
        cat.performClick();
        idle();
        assertEquals("请先获取权限!", TestSupport.toast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // non-VIP, ads on, jili 0: the ad dialog; no fill -> toast, still locked
        cat.performClick();
        assertEquals("完整观看视频广告可免费解锁", dialogText());
        // Confirming with no reward fill shows a toast and leaves the cat translator locked.
        dialogButton(R.id.base_tv_tips_confirm);
        assertEquals("当前无广告推荐，请稍后再试或开通会员", TestSupport.toast());
        assertFalse(KVConstants.KEY_MAOYU);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // a full play unlocks and opens; the next tap opens without a dialog
        AdSwitchManger.setRewardVideoFill(true);
        cat.performClick();
        // With fill on, confirming sets KEY_MAOYU and opens the cat translator.
        dialogButton(R.id.base_tv_tips_confirm);
        assertTrue(KVConstants.KEY_MAOYU);
        assertTranslator("喵语翻译");
        // The dialog is cleared so the check below proves the unlocked tap shows none.
        ShadowDialog.reset();
        cat.performClick();
        assertTranslator("喵语翻译");
        assertNull(ShadowDialog.getLatestDialog());
        // member button, jili value not 0, ads off: the paid-feature check
        dog.performClick();
        // Cancelling the first dialog leaves the VIP tip showing.
        dialogButton(R.id.base_tv_tips_cancel);
        assertEquals(VIP_TIP, dialogText());
        // A forever-VIP user written into MMKV.
        setUser(UserInfoUtils.VIP_TYPE_FOREVER); // a VIP goes straight through
        ShadowDialog.reset();
        dog.performClick();
        assertTranslator("狗语翻译");
        assertNull(ShadowDialog.getLatestDialog());
        setUser(UserInfoUtils.VIP_TYPE_NONE);
        // With the reward-dialog switch at 1, a non-VIP tap lands on the VIP tip.
        MmkvUtils.save(SwitchKeyUtils.KEY_JILI_AD_DIALOG, 1);
        dog.performClick();
        assertEquals(VIP_TIP, dialogText());
        // Turning ads off still gives the tip and starts nothing while payment is on.
        MmkvUtils.save(SwitchKeyUtils.KEY_AD_STATUS, false);
        ShadowDialog.reset();
        dog.performClick();
        assertEquals(VIP_TIP, dialogText());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With payment off, the dog translator opens without setting its unlock flag.
        MmkvUtils.save(SwitchKeyUtils.KEY_PAY_STATUS, false);
        dog.performClick();
        assertTranslator("狗语翻译");
        assertFalse(KVConstants.KEY_GOUYU);
    }

    @Test
    public void checkCanUsedByPositionBranches() {
        // Sets up an activity before the check is called directly.
        home();
        // With false as the second argument, the check fails silently without a dialog.
        assertFalse(PublicFunction.checkCanUsedByPosition(2, false));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(PublicFunction.checkCanUsedByPosition(2, true));
        assertEquals(VIP_TIP, dialogText());
        // Not logged in, so confirming leads to the login page.
        dialogButton(R.id.base_tv_tips_confirm); // not logged in: the login page
        assertEquals("com.zaltabex.module_user.activity.login.LoginActivity", TestSupport.startedClass());
        setUser(UserInfoUtils.VIP_TYPE_NONE);
        // A logged-in non-VIP is sent to the open-VIP page instead.
        assertFalse(PublicFunction.checkCanUsedByPosition(3, true));
        dialogButton(R.id.base_tv_tips_confirm);
        assertEquals("com.zaltabex.module_user.activity.vip.OpenVipActivity", TestSupport.startedClass());
        ShadowDialog.reset();
        // Payment off lets the check pass even for a non-VIP.
        MmkvUtils.save(SwitchKeyUtils.KEY_PAY_STATUS, false);
        assertTrue(PublicFunction.checkCanUsedByPosition(4, true));
        MmkvUtils.save(SwitchKeyUtils.KEY_PAY_STATUS, true);
        // Payment back on, a forever VIP passes with no dialog.
        setUser(UserInfoUtils.VIP_TYPE_FOREVER);
        assertTrue(PublicFunction.checkCanUsedByPosition(1, true));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void translatorAnswersPersonWithPetSoundAndPetWithMeaning() {
        // Every MediaPlayer reports a 500 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        PetLanguageTranslateActivity.startActivity(app, "狗语翻译");
        PetLanguageTranslateActivity a = Robolectric.buildActivity(PetLanguageTranslateActivity.class,
                TestSupport.nextStarted()).setup().get();
        View root = a.getWindow().getDecorView();
        assertEquals("狗语翻译", text(root, R.id.tv_title));
        List<VoiceModel> dogs = MyXmlParser.parseDogVoice(a);
        String[] answers = {"翻译结果：", "它想说："};
        int[][] ids = {{R.id.record_human, R.id.rec_human_ret}, {R.id.record_pet, R.id.rec_pet_ret}};
        // Pass 0 records the person and pass 1 the pet. Each result must be that pass's prefix
        // followed by some dog voice name.
        for (int i = 0; i < 2; i++) {
            View record = a.findViewById(ids[i][0]);
            record.performClick();
            // The first tap starts recording and relabels the button; the second tap stops it and
            // fills the result.
            assertEquals("点击停止", text(root, ids[i][0]));
            record.performClick();
            String ret = text(root, ids[i][1]), prefix = answers[i];
            assertTrue(ret, dogs.stream().anyMatch(v -> ret.equals(prefix + v.getName())));
        }
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Checks that the next started screen is the translator with the given type extra.
     */
    private void assertTranslator(String type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PetLanguageTranslateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra(PetLanguageTranslateActivity.KEY_TYPE));
    }

    /** Opens the started web page; returns the URL it loaded. */
    private static String loadedUrl(String title) {
        PrivacyWebActivity page = Robolectric.buildActivity(PrivacyWebActivity.class, TestSupport.nextStarted()).setup().get();
        assertEquals(title, text(page.getWindow().getDecorView(), R.id.base_tv_action_title));
        return shadowOf((WebView) page.findViewById(R.id.base_web_view)).getLastLoadedUrl();
    }

    /** Flow ads on, shown once in 100 checks: each check inside the rate adds to the count. */
    static void flowAdCounted() {
        AdvancedAdListEntity.ShowModeConfig config = new AdvancedAdListEntity.ShowModeConfig();
        config.information.first_point_switch = 1;
        // A rate of 100 together with the first-point switch at 1 means each check counts toward
        // the flow-ad counter.
        config.information.ad_rate = 100;
        AdShowControlUtils.setShowModeConfig(config);
    }

    /**
     * Reads the ad library's own MMKV counter, which is separate from the app's MmkvUtils.
     */
    static int flowAdCount() {
        return com.sy.module_ad_switch_manager.utils.MmkvUtils.get(
                com.sy.module_ad_switch_manager.constants.KVConstants.ALREADY_USE_COUNT_FLOW, 0);
    }

    /** A logged-in user with the given vip type (4: forever). */
    static void setUser(int vipType) {
        // Writes lenient JSON with unquoted keys straight into MMKV. Token t makes the user logged
        // in, and no expiry is set.
        MmkvUtils.save(UserInfoUtils.KEY_USER_INFO, "{token:t,userInfo:{vip_info:{vip_type:" + vipType + "}}}");
    }

    static String dialogText() {
        // Fails if the latest dialog was dismissed; throws if no dialog was ever shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.base_tv_tips_content);
    }

    private static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idles so work posted by the click finishes before the caller asserts.
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int resId(View root, int id) {
        // Needs a drawable that Robolectric created from a resource id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs only tasks already due on the main looper; it does not advance the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
