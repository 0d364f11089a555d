/*
 * Adds spacing between the items of a RecyclerView. Every item except the last gets a bottom or
 * right offset, chosen by the list orientation.
 */
package com.zaltabex.libbasecoreui.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表的条目间距：相邻两项之间留出 space 像素（横向列表在右侧，纵向列表在下方），最后一项不留。
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * space is in pixels and is applied exactly as given.
     */
    public CustomItemDecoration(Context context, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // NO_POSITION means the view has no adapter position. The last item, at count - 1, gets no
        // offset, so with 3 items only positions 0 and 1 get spacing.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            return;
        }
        // Only a LinearLayoutManager or a subclass set to VERTICAL gets bottom spacing. Every
        // other case, including a missing layout manager, gets right spacing.
        boolean vertical = parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.bottom = space;
        } else {
            outRect.right = space;
        }
    }
}
