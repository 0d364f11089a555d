/*
 * Robolectric tests for the pet voice grids and playback, the VIP lock on paid voices, the
 * knowledge tabs and the XML parser. host() puts one fragment in a bare FragmentActivity after
 * making every MediaPlayer report a 500 ms sound, so playback ends once the looper clock moves
 * past it. Pager pages are reached through the adapter's instantiateItem, and started web pages
 * are read back from the activity's shadow. Dialog, user, idle and flow-ad helpers come from
 * HomePageTest.
 */
package com.zaltabex.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zaltabex.module_home.HomePageTest.dialogText;
import static com.zaltabex.module_home.HomePageTest.idle;
import static com.zaltabex.module_home.HomePageTest.resId;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sy.module_ad_switch_manager.AdShowControlUtils;
import com.zaltabex.libbasecoreui.ui.PrivacyWebActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_home.fragment.PetFragment;
import com.zaltabex.module_home.fragment.PetKnowledgeFragment;
import com.zaltabex.module_home.fragment.PetVoiceFragment;
import com.zaltabex.module_home.model.JinxuanModel;
import com.zaltabex.module_home.model.VoiceModel;
import com.zaltabex.module_home.model.ZhishiModel;
import com.zaltabex.module_home.utils.MyXmlParser;
import com.zaltabex.module_home.utils.PetDataProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PetVoiceAndKnowledgeTest {
    private FragmentActivity activity;

    @After
    public void tearDown() {
        AdShowControlUtils.setShowModeConfig(null);
    }

    private void host(Fragment fragment) {
        // Set before the activity exists so players created during setup already get the short
        // duration.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    @Test
    public void petTabsShowVoiceGridsAndFreeVoicePlaysUntilItEnds() {
        host(new PetFragment());
        SmartTabLayout tabs = activity.findViewById(R.id.stl_pet_voice);
        ViewPager pager = activity.findViewById(R.id.vp_pet_voice);
        List<List<VoiceModel>> voices = Arrays.asList(MyXmlParser.parseCatVoice(activity), MyXmlParser.parseDogVoice(activity));
        String[] titles = {"猫语", "狗语"};
        // Tabs are visited from index 1 down to 0, which leaves the cat page current for the
        // playback part.
        for (int i = 1; i >= 0; i--) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i)).getText().toString());
            tabs.getTabAt(i).performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
            RecyclerView rv = page(pager, i).findViewById(R.id.rv_pet_voice);
            // Every voice in the parsed list must appear in order with its name.
            for (int p = 0; p < voices.get(i).size(); p++) {
                assertEquals(voices.get(i).get(p).getName(), title(rv.findViewHolderForAdapterPosition(p).itemView));
            }
        }
        RecyclerView cats = page(pager, 0).findViewById(R.id.rv_pet_voice);
        // Playback below relies on the first cat voice being free for a non-VIP.
        assertTrue(voices.get(0).get(0).isFree());
        View row = cats.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.iv_play).performClick();
        // While the sound plays, the button shows the stop icon and is disabled, and the animation
        // replaces the default icon.
        assertEquals(R.mipmap.icon_voice_stop, resId(row, R.id.iv_play));
        assertFalse(row.findViewById(R.id.iv_play).isEnabled());
        assertEquals(View.GONE, row.findViewById(R.id.iv_voice_default).getVisibility());
        AnimationDrawable anim = (AnimationDrawable) ((ImageView) row.findViewById(R.id.iv_voice)).getDrawable();
        assertTrue(anim.isRunning());
        // Advancing one second passes the 500 ms duration, so completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the sound ends
        // The row is looked up again because completion may have rebound the item.
        row = cats.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.mipmap.icon_voice_play, resId(row, R.id.iv_play));
        assertTrue(row.findViewById(R.id.iv_play).isEnabled());
        assertFalse(anim.isRunning());
    }

    @Test
    public void paidVoiceLockedForNonVipUntilVip() {
        host(PetVoiceFragment.newInstance(VoiceModel.TYPE_CAT));
        RecyclerView rv = activity.findViewById(R.id.rv_pet_voice);
        List<VoiceModel> cats = MyXmlParser.parseCatVoice(activity);
        int paid = 0;
        // Index of the first non-free cat voice.
        while (cats.get(paid).isFree()) {
            paid++;
        }
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_voice_lock).getVisibility());
        View row = rv.findViewHolderForAdapterPosition(paid).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.cl_voice_lock).getVisibility());
        row.findViewById(R.id.iv_play).performClick();
        assertEquals(HomePageTest.VIP_TIP, dialogText());
        // The play icon stays, showing that the locked tap started nothing.
        assertEquals(R.mipmap.icon_voice_play, resId(row, R.id.iv_play));

        HomePageTest.setUser(UserInfoUtils.VIP_TYPE_FOREVER);
        // Rebinding makes the rows pick up the new VIP state.
        rv.getAdapter().notifyDataSetChanged();
        idle();
        row = rv.findViewHolderForAdapterPosition(paid).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.cl_voice_lock).getVisibility());
        ShadowDialog.reset();
        row.findViewById(R.id.iv_play).performClick();
        // A VIP plays the paid voice directly, with no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(R.mipmap.icon_voice_stop, resId(row, R.id.iv_play));
    }

    @Test
    public void knowledgeTabsShowHeaderAndListFreeOpensPaidAsksForVip() {
        HomePageTest.flowAdCounted();
        host(new PetKnowledgeFragment());
        SmartTabLayout tabs = activity.findViewById(R.id.stl_pet_knowledge);
        ViewPager pager = activity.findViewById(R.id.vp_pet_knowledge);
        String[] titles = {"推荐", "问答", "知识"};
        // Header titles expected for each tab, in tab order.
        String[] headers = {"猫咪打喷嚏的四大原因分析", "新手养猫前需要准备些什么？（上）", "夏季养猫雷区！你避开了吗？"};
        List<List<JinxuanModel>> lists = Arrays.asList(PetDataProvider.getPetRecommendList(),
                PetDataProvider.getPetQsList(), PetDataProvider.getPetKnowledgeList());
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i)).getText().toString());
            tabs.getTabAt(i).performClick();
            idle();
            View page = page(pager, i);
            View header = page.findViewById(R.id.cltag);
            assertEquals(headers[i], title(header));
            header.performClick();
            // Each header opens a web page with an https URL.
            assertTrue(started().startsWith("https://"));
            RecyclerView rv = page.findViewById(R.id.rv_pet_content);
            List<JinxuanModel> list = lists.get(i);
            assertEquals(list.size(), rv.getAdapter().getItemCount());
            // Checks the first two rows of each tab: free ones open their URL, paid ones show the
            // VIP tip.
            for (int p = 0; p < 2; p++) {
                View row = rv.findViewHolderForAdapterPosition(p).itemView;
                assertEquals(list.get(p).getTitle(), title(row));
                // Cleared so dialogText reads only the dialog from this tap.
                ShadowDialog.reset();
                row.performClick();
                if (list.get(p).isFree()) {
                    assertEquals(list.get(p).getUrl(), started());
                } else {
                    assertNull(shadowOf(activity).getNextStartedActivity());
                    assertEquals(HomePageTest.VIP_TIP, dialogText());
                }
            }
        }
        assertTrue(HomePageTest.flowAdCount() >= 3); // the flow-ad check ran on the pages' resumes
    }

    @Test
    public void parserConvertsTypesAndReadsZhishiItems() {
        Context app = RuntimeEnvironment.getApplication();
        // Cat item 2 is expected to be paid and typed as a cat, which checks the parser's
        // string-to-boolean and type conversion.
        VoiceModel v = MyXmlParser.parseCatVoice(app).get(2);
        assertEquals(Arrays.asList("生气", "cat_3", false, true), Arrays.asList(v.getName(), v.getResName(), v.isFree(), v.isCat()));
        for (VoiceModel dog : MyXmlParser.parseDogVoice(app)) {
            assertEquals(VoiceModel.TYPE_DOG, dog.getType());
            // getIdentifier returns 0 for a missing name, so every dog voice must name a packaged
            // raw sound.
            assertTrue(app.getResources().getIdentifier(dog.getResName(), "raw", app.getPackageName()) > 0);
        }
        List<ZhishiModel> items = MyXmlParser.parseZhishiItems(app);
        assertEquals(3, items.size());
        // The middle of three items, with counts kept as strings and both name fields read.
        ZhishiModel item = items.get(1);
        assertEquals(Arrays.asList("哈哈哈哈哈哈，这些个猫的脑回路怎么是这个亚子", "5.8w", "6130", "doc2", "doc2.html"),
                Arrays.asList(item.getTitle(), item.getsCount(), item.getmCount(), item.getResName(), item.getDocName()));
    }

    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(PrivacyWebActivity.KEY_URL);
    }

    private static View page(ViewPager pager, int i) {
        // instantiateItem returns the fragment the pager already holds at that position, so
        // getView is its live view.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }
}
