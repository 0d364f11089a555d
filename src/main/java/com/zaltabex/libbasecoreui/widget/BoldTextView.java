/*
 * TextView that is always bold. Each constructor chains to the three-argument one, which applies
 * the BOLD style on top of the typeface set by the attributes.
 */
package com.zaltabex.libbasecoreui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 粗体文字。
 */
public class BoldTextView extends TextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
