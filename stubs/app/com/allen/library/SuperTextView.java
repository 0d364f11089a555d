/*
 * Stand-in for SuperTextView (com.github.lygttpod:SuperTextView): a settings row usable from XML. It shows
 * the android:text given in the layout and takes clicks as any view.
 */
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here; the library's SuperTextView is a RelativeLayout.
 */
public class SuperTextView extends TextView {

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        setMinHeight(50 * dp);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(16 * dp, getPaddingTop(), 16 * dp, getPaddingBottom());
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textColor") == null) {
            setTextColor(Color.parseColor("#333333"));
        }
        setClickable(true);
    }
}
