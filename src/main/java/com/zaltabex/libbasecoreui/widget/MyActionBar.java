/*
 * Builds a title bar in code as one horizontal row: a back icon, a centered bold title and a blank
 * the same width as the icon. The back icon finishes the Activity reached from the view's context.
 * The title comes from android:text in the layout or from setTitle later.
 */
package com.zaltabex.libbasecoreui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.zaltabex.libbasecoreui.R;

/**
 * 页面标题栏：左侧返回按钮（关闭所在页面），中间标题。
 * 标题可在布局中用 android:text 设置，或调用 setTitle。
 */
public class MyActionBar extends LinearLayout {

    private final TextView tvTitle;

    public MyActionBar(Context context) {
        this(context, null);
    }

    public MyActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 48dp matches the square back icon, so the row is always at least as tall as its tap
        // target.
        setMinimumHeight(SizeUtils.dp2px(48));

        int iconSize = SizeUtils.dp2px(48);
        int iconPadding = SizeUtils.dp2px(14);

        ImageView ivBack = new ImageView(context);
        ivBack.setId(R.id.base_iv_action_back);
        ivBack.setImageResource(R.mipmap.base_ic_back);
        ivBack.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        ivBack.setContentDescription("返回");
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context may be a wrapper, so it is unwrapped to find the Activity. If none
                // is found, the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        addView(ivBack, new LayoutParams(iconSize, iconSize));

        tvTitle = new TextView(context);
        tvTitle.setId(R.id.base_tv_action_title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setSingleLine(true);
        // Width 0 with weight 1 gives the title all the space left between the two 48dp side
        // views.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // 右侧留出与返回按钮同宽的空白，让标题居中
        addView(new View(context), new LayoutParams(iconSize, iconSize));

        if (attrs != null) {
            // Reads only android:text from the layout attributes. The TypedArray is recycled right
            // after the single read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence title = a.getText(0);
            a.recycle();
            if (title != null) {
                tvTitle.setText(title);
            }
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private static Activity findActivity(Context context) {
        // Follows the base contexts until it reaches an Activity. A context that is not a
        // ContextWrapper ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
