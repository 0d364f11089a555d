/*
 * Checks the host screen's bottom tab bar. It must start with four labelled tabs on page 0,
 * showing HomePageFragment. Tapping each tab must move the ViewPager to the matching page and
 * fragment type. Fragments are looked up through the pager adapter, not the fragment manager.
 * collectTexts is shared with AppStart and MineFragmentTest to read visible text from a view tree.
 */
package com.zaltabex.module_host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.JPTabBar;
import com.zaltabex.module_home.fragment.HomePageFragment;
import com.zaltabex.module_home.fragment.PetFragment;
import com.zaltabex.module_home.fragment.PetKnowledgeFragment;
import com.zaltabex.module_host.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsAndTapSwitchesPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        JPTabBar tabBar = activity.findViewById(R.id.tabbar);
        ViewPager pager = activity.findViewById(R.id.viewPager);

        List<String> texts = new ArrayList<>();
        collectTexts(tabBar, texts);
        // collectTexts visits children by index, so this list is the tab labels in child order.
        assertEquals(List.of("首页", "猫语", "宠知识", "我的"), texts);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pagerFragment(activity, 0) instanceof HomePageFragment);

        Class<?>[] pages = {HomePageFragment.class, PetFragment.class, PetKnowledgeFragment.class, MineFragment.class};
        // Tabs are tapped from last to first, so the first tap, on index 3, already leaves the
        // starting page 0 and every tap changes the page.
        for (int i = 3; i >= 0; i--) {
            ((ViewGroup) tabBar).getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(pages[i].isInstance(pagerFragment(activity, i)));
        }
    }

    /**
     * Asks the pager's adapter for the item at this position; callers check only its type.
     */
    private static Object pagerFragment(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        return pager.getAdapter().instantiateItem(pager, position);
    }

    /**
     * Depth-first walk that appends the text of each visible TextView and does not look inside it.
     * Visibility is tested only on the TextView itself, so one inside a GONE parent is still
     * collected. Buttons and EditTexts are TextViews and are included.
     */
    static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
