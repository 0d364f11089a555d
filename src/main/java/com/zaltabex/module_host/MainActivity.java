/*
 * Hosts the main screen, a ViewPager of four fragments switched by a bottom tab bar. Three
 * fragments come from ARouter paths and the fourth is created directly. Their order in the list
 * sets the page order and must match the annotated title and icon arrays, because the tab bar is
 * tied to the pager by position. After the pager is set up, onCreate refreshes user info by token
 * when the pay switch is on and a user module provider exists, then checks for updates. Each
 * resume asks the ad control helper whether to show a home ad, passing the ad switch and the VIP
 * status.
 */
package com.zaltabex.module_host;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaltabex.lib_provider.ProviderManager;
import com.zaltabex.libbasecoreui.adapter.DefaultViewPagerAdapter;
import com.zaltabex.libbasecoreui.baseswitch.SwitchKeyUtils;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.module_host.R;
import com.zaltabex.module_host.databinding.ActivityMainBinding;
import com.zaltabex.module_host.fragment.MineFragment;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.sy.module_ad_switch_manager.AdShowControlUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * The tab bar library reads these through the annotations. The title, selected icon and normal
     * icon at the same index form one tab; for example, index 1 pairs the second title with
     * ic_bar_maoyu_sel and ic_bar_maoyu_nor.
     */
    @Titles
    private static final String[] mTitles = {"首页", "猫语", "宠知识", "我的"};
    @SeleIcons
    private static final int[] mSeleIcons = {
            R.mipmap.ic_bar_home_sel,
            R.mipmap.ic_bar_maoyu_sel,
            R.mipmap.ic_bar_czs_sel,
            R.mipmap.ic_bar_wode_sel
    };

    @NorIcons
    private static final int[] mNormalIcons = {
            R.mipmap.ic_bar_home_nor,
            R.mipmap.ic_bar_maoyu_nor,
            R.mipmap.ic_bar_czs_nor,
            R.mipmap.ic_bar_wode_nor
    };
    private ActivityMainBinding binding;
    private Fragment homeFragment;
    private Fragment petFragment;
    private Fragment petKnowledgeFragment;
    private Fragment mineFragment;
    private List<Fragment> fragmentList;
    private DefaultViewPagerAdapter defaultViewPagerAdapter;
    private final String NewInteractionAdTag = "NewInteractionAdTag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each route result is cast to Fragment, so every path must resolve to a Fragment for the
        // cast to pass.
        homeFragment = (Fragment) ARouter.getInstance().build("/home/route/HOME_PAGE").navigation();
        petFragment = (Fragment) ARouter.getInstance().build("/home/route/PET_PAGE").navigation();
        petKnowledgeFragment = (Fragment) ARouter.getInstance().build("/home/route/PET_KNOWLEDGE_PAGE").navigation();
        mineFragment = new MineFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(petFragment);
        fragmentList.add(petKnowledgeFragment);
        fragmentList.add(mineFragment);
        initAdapter();
        if (SwitchKeyUtils.getPayStatus()) {
            if (ProviderManager.getInstance().getUserModuleProvider() != null) {
                ProviderManager.getInstance().getUserModuleProvider().updateUserInfoByToken();
            }
        }
        checkAppUpdate();
    }


    private void initAdapter() {
        defaultViewPagerAdapter = new DefaultViewPagerAdapter(getSupportFragmentManager(), fragmentList,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(defaultViewPagerAdapter);
        // Runs after setAdapter, so the tab bar is attached to a pager that already holds all four
        // pages.
        binding.tabbar.setContainer(binding.viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back from another screen checks the
        // home ad again.
        AdShowControlUtils.checkShowHomeAd(MainActivity.this,
                SwitchKeyUtils.getAdStatus(), UserInfoUtils.getInstance().isVip(),
                NewInteractionAdTag, null);
    }
}
