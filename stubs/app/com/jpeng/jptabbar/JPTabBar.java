/*
 * Stand-in for JPTabBar (com.jpeng:JPTabBar): a horizontal bottom bar that builds one tab (icon + title)
 * per entry of the @Titles / @SeleIcons / @NorIcons static fields of the Activity it sits in.
 * setContainer(ViewPager) links it both ways: a tap selects the page, a page change selects the tab.
 */
package com.jpeng.jptabbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JPTabBar extends LinearLayout {

    /**
     * The tab text colours here are fixed values, and the bar's own XML attributes are never read.
     * The library takes the selected and normal colours from attributes on the bar
     * (TabSelectColor, TabNormalColor). This stub also fixes the icon size at 24dp and the title
     * size at 11sp instead of reading them from the layout.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#FF8A00");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");

    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private String[] mTitles;
    private int[] mSeleIcons;
    private int[] mNormalIcons;
    private boolean built;
    private int selected = -1;
    private ViewPager viewPager;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Links the bar and the pager both ways and selects the pager's current page.
     */
    public void setContainer(ViewPager pager) {
        this.viewPager = pager;
        buildTabs();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        buildTabs();
        if (selected < 0) {
            select(viewPager != null ? viewPager.getCurrentItem() : 0);
        }
    }

    private void buildTabs() {
        if (built) {
            return;
        }
        built = true;
        readAnnotatedFields();
        if (mTitles == null) {
            return;
        }
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        for (int i = 0; i < mTitles.length; i++) {
            final int index = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index, false);
                    }
                }
            });

            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(24 * dp, 24 * dp));

            TextView title = new TextView(getContext());
            title.setText(mTitles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 2 * dp, 0, 0);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            icons.add(icon);
            titles.add(title);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= titles.size()) {
            return;
        }
        selected = index;
        for (int i = 0; i < titles.size(); i++) {
            boolean on = i == index;
            int[] res = on ? mSeleIcons : mNormalIcons;
            if (res != null && i < res.length) {
                icons.get(i).setImageResource(res[i]);
            }
            titles.get(i).setTextColor(on ? COLOR_SELECTED : COLOR_NORMAL);
            getChildAt(i).setSelected(on);
        }
    }

    /** Reads the annotated static fields of the host Activity (private fields included). */
    private void readAnnotatedFields() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                try {
                    if (field.isAnnotationPresent(Titles.class) && mTitles == null) {
                        field.setAccessible(true);
                        mTitles = (String[]) field.get(activity);
                    } else if (field.isAnnotationPresent(SeleIcons.class) && mSeleIcons == null) {
                        field.setAccessible(true);
                        mSeleIcons = (int[]) field.get(activity);
                    } else if (field.isAnnotationPresent(NorIcons.class) && mNormalIcons == null) {
                        field.setAccessible(true);
                        mNormalIcons = (int[]) field.get(activity);
                    }
                } catch (IllegalAccessException | ClassCastException e) {
                    // a wrongly typed field is skipped
                }
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
