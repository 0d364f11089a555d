/*
 * Gives every item the same offsets whatever its position: half the horizontal space on each side
 * and the full vertical space below.
 */
package com.zaltabex.libbasecoreui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格/瀑布流列表的间距：左右各留水平间距的一半（两列之间合起来是一个水平间距），下方留垂直间距。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    /**
     * @param horizontalSpace 相邻两列之间的距离（像素）
     * @param verticalSpace   相邻两行之间的距离（像素）
     */
    public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Uses integer division. A horizontal space of 15 gives 7 on each side, so two
        // neighbouring columns end up 14 apart, and the outer edges also get 7.
        outRect.left = horizontalSpace / 2;
        outRect.right = horizontalSpace / 2;
        outRect.bottom = verticalSpace;
    }
}
