package com.jx.jzmetronomeapp.library_dialog.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.utils.UtilsSystem;

/**
 * Even gaps between the cells of the count-down grid: 10dp between columns and between rows, none
 * on the outer edges.
 */
public class TimeItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing; // px

    public TimeItemDecoration(Context context) {
        this.spacing = UtilsSystem.dp2pxScale(context, 10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // Each column gives up the same total width, so the cells stay equally wide.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? spacing : 0;
        outRect.bottom = 0;
    }
}
