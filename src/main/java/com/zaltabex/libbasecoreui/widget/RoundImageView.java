/*
 * ImageView that clips its drawing to a rounded rectangle over the full view bounds. The clip path
 * is rebuilt on each draw from the current size.
 */
package com.zaltabex.libbasecoreui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 圆角图片：按圆角矩形裁剪后绘制，默认圆角 8dp。
 */
public class RoundImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fixed at 8dp converted to pixels; no attribute or setter changes it.
        radius = SizeUtils.dp2px(8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view with zero width or height skips the clip and draws normally.
        if (radius > 0 && getWidth() > 0 && getHeight() > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // save and restoreToCount wrap the clip, so it applies only to this super.onDraw call
            // and not to later drawing on the same canvas.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
    }
}
