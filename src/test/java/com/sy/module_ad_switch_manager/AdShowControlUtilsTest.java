package com.sy.module_ad_switch_manager;

import static com.sy.module_ad_switch_manager.AdShowControlUtils.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.sy.module_ad_switch_manager.constants.KVConstants;
import com.sy.module_ad_switch_manager.utils.MmkvUtils;
import com.zaltabex.lib_data.entity.key.AdvancedAdListEntity.PointConfig;
import com.zaltabex.lib_data.entity.key.AdvancedAdListEntity.ShowModeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks the AdShowControlUtils gates against a ShowModeConfig: which loader runs (seen in the
 * log), which listener callbacks fire, and the counters kept in MMKV.
 */
@RunWith(RobolectricTestRunner.class)
public class AdShowControlUtilsTest {

    private final List<String> events = new ArrayList<>();
    private FragmentActivity a;
    private FrameLayout box;
    private OnVideoAdListener listener;

    @Before
    public void setUp() {
        a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        box = new FrameLayout(a);
        // Records every listener callback name, in call order.
        listener = (OnVideoAdListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OnVideoAdListener.class}, (p, m, args) -> events.add(m.getName()));
        // With reward video fill on, a type-3 ad plays to the end: onAdShow, onRewardVerify,
        // onVideoComplete, onAdClose.
        AdSwitchManger.setRewardVideoFill(true);
    }

    @After
    public void tearDown() {
        setShowModeConfig(null);
        AdSwitchManger.setRewardVideoFill(false);
    }

    /** Stand-in loaders reached since the last call (their log lines). */
    private static List<String> loaded() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Picks loader names such as loadInteractionAd out of messages of the form "loadXxxAd:
            // ...".
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(load\\w+Ad): ").matcher(item.msg);
            if (m.find()) {
                out.add(m.group(1));
            }
        }
        // Clearing the log makes each call return only the loads since the previous call.
        ShadowLog.clear();
        return out;
    }

    /**
     * Every point is switched on (switch 1) with the same rate and ad type.
     */
    private static ShowModeConfig config(int rate, int type) {
        ShowModeConfig c = new ShowModeConfig();
        c.first_start.ad_switch = 1;
        c.first_start.ad_rate = rate;
        c.first_start.ad_type = type;
        for (PointConfig p : new PointConfig[]{c.tab_config, c.t1_config, c.t2_config, c.t3_config, c.t4_config,
                c.t5_config, c.banner, c.information}) {
            p.first_point_switch = 1;
            p.ad_rate = rate;
            p.ad_type = type;
        }
        return c;
    }

    @Test
    public void frequencyRuleShowsOnceTheCountReachesTheRate() {
        // With rate 2 the count runs 1, 2 and drops to 0 on the call that shows, so six calls give
        // 1,2,0,1,2,0. The two calls below the rate report onAdLoadError.
        setShowModeConfig(config(2, 3));
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            checkShowHomeAd(a, true, false, "t", listener);
            counts.add(MmkvUtils.get(KVConstants.ALREADY_USE_COUNT_FIRSTLOADAD, -1));
        }
        assertEquals(List.of(1, 2, 0, 1, 2, 0), counts);
        assertEquals(List.of("onAdLoadError", "onAdLoadError", "onAdShow", "onRewardVerify", "onVideoComplete",
                "onAdClose", "onAdLoadError", "onAdLoadError", "onAdShow", "onRewardVerify", "onVideoComplete",
                "onAdClose"), events);
        // -1 means the key was never written; the home check does not touch the tab-1 counter.
        assertEquals(-1, MmkvUtils.get(KVConstants.ALREADY_USE_COUNT_TAB + "1", -1));

        // With rate 0 every call shows and the counter stays at 0.
        setShowModeConfig(config(0, 1));
        loaded();
        for (int i = 0; i < 3; i++) {
            checkShowTab1Ad(a, "t", null);
        }
        assertEquals(List.of("loadInteractionAd", "loadInteractionAd", "loadInteractionAd"), loaded());
        assertEquals(0, MmkvUtils.get(KVConstants.ALREADY_USE_COUNT_TAB + "1", -1));

        // For the flow check with rate 1, the first call only counts to 1 and loads nothing.
        setShowModeConfig(config(1, 1));
        events.clear();
        checkShowFlowAd(a, true, false, "t", box, listener);
        assertEquals(List.of("onAdLoadError"), events);
        assertEquals(List.of(), loaded());
        assertEquals(1, MmkvUtils.get(KVConstants.ALREADY_USE_COUNT_FLOW, -1));
    }

    @Test
    public void refusalsTellTheListenerAndLeaveCountersAlone() {
        setShowModeConfig(config(1, 1));
        loaded();
        // Both argument pairs (true, true) and (false, false) are refused, and nothing is counted.
        checkShowHomeAd(a, true, true, "t", listener);
        checkShowHomeAd(a, false, false, "t", listener);
        checkShowTabAd(a, true, true, "t", listener);
        checkShowTabAd(a, false, false, "t", listener);
        checkShowFlowAd(a, true, true, "t", box, listener);
        checkShowFlowAd(a, false, false, "t", box, listener);
        checkShowBannerAd(a, true, true, "t", box);
        checkShowBannerAd(a, false, false, "t", box);
        // A fresh ShowModeConfig has every switch off.
        ShowModeConfig off = new ShowModeConfig();
        for (ShowModeConfig c : new ShowModeConfig[]{off, null}) {
            setShowModeConfig(c);
            // The home check is skipped for a null config because without a config it still loads
            // an interstitial.
            if (c != null) {
                checkShowHomeAd(a, true, false, "t", listener);
            }
            checkShowTabAd(a, true, false, "t", listener);
            checkShowTab1Ad(a, "t", listener);
            checkShowTab2Ad(a, "t", listener);
            checkShowTab3Ad(a, "t", listener);
            checkShowTab4Ad(a, "t", listener);
            checkShowTab5Ad(a, "t", listener);
            checkShowFlowAd(a, true, false, "t", box, listener);
            checkShowBannerAd(a, true, false, "t", box);
        }
        // 6 refusals with a listener from the first block (banner has none), 8 for the off config,
        // and 7 for null, which has no home call.
        assertEquals(6 + 8 + 7, events.size());
        assertEquals(Set.of("onAdLoadError"), new HashSet<>(events));
        assertEquals(List.of(), loaded());
        for (String k : new String[]{KVConstants.ALREADY_USE_COUNT_FIRSTLOADAD, KVConstants.ALREADY_USE_COUNT_TABALL,
                KVConstants.ALREADY_USE_COUNT_TAB + "1", KVConstants.ALREADY_USE_COUNT_BANNER,
                KVConstants.ALREADY_USE_COUNT_FLOW}) {
            assertEquals(k, -1, MmkvUtils.get(k, -1));
        }
    }

    @Test
    public void withoutConfigOnlyTheHomeCheckShowsAnInterstitial() {
        loaded();
        checkShowHomeAd(a, true, false, "t", listener);
        assertEquals(List.of("loadInteractionAd"), loaded());
        assertEquals(List.of("onAdLoadError"), events);
        assertEquals(-1, MmkvUtils.get(KVConstants.ALREADY_USE_COUNT_FIRSTLOADAD, -1));
        checkShowHomeAd(a, true, true, "t", null);
        checkShowTabAd(a, true, false, "t", null);
        assertEquals(List.of(), loaded());
    }

    @Test
    public void adTypesReachTheirLoadersAndOtherTypesPickOneAtRandom() {
        String[] loaders = {"loadInteractionAd", "loadFullScreenVideoAd", "loadRewardVideoAd"};
        // Types 1, 2 and 3 each reach their own loader. Only type 3, with fill on, reaches
        // onAdShow.
        for (int type = 1; type <= 3; type++) {
            setShowModeConfig(config(0, type));
            loaded();
            checkShowTabAd(a, true, false, "t", listener);
            assertEquals(List.of(loaders[type - 1]), loaded());
        }
        assertEquals(List.of("onAdLoadError", "onAdLoadError", "onAdShow"), events.subList(0, 3));
        // Type 0 picks a loader at random. Missing one of the three in 40 calls has a chance of
        // about 3 × (2/3)^40 ≈ 3e-7.
        setShowModeConfig(config(0, 0));
        for (int i = 0; i < 40; i++) {
            checkShowTab2Ad(a, "t", null);
        }
        assertEquals(Set.of(loaders), new HashSet<>(loaded()));
        events.clear();
        // Flow and banner checks ignore the ad type and always use their own loaders.
        checkShowFlowAd(a, true, false, "t", box, listener);
        checkShowBannerAd(a, true, false, "t", box);
        assertEquals(List.of("loadInformationFlowAd", "loadBannerAd"), loaded());
        assertEquals(List.of("onAdLoadError"), events);
    }

    @Test
    public void helperQueriesReadTheConfig() {
        assertTrue(isModeConfigEmpty());
        assertFalse(isBaojiMode() || isT1AdOpen() || isT1AdCountInRate());
        ShowModeConfig c = config(1, 1);
        // Type 2 makes isBaojiMode true and type 1 makes it false.
        c.type = 2;
        setShowModeConfig(c);
        assertFalse(isModeConfigEmpty());
        assertTrue(isBaojiMode() && isT1AdOpen() && isT1AdCountInRate());
        // One tab-1 check with rate 1 moves the count out of the rate.
        checkShowTab1Ad(a, "t", null);
        assertFalse(isT1AdCountInRate());
        // The config object is changed after it was set, and the queries see the change because
        // the utility holds this same instance.
        c.type = 1;
        c.t1_config.first_point_switch = 2;
        assertFalse(isBaojiMode() || isT1AdOpen());
    }
}
