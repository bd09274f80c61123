/*
 * Spaces a grid so gaps appear only between cells: each cell except the last in its row gets
 * spacing on the right, and each cell below the first row gets spacing on top. There are no outer
 * margins. Row and column come from the adapter position and spanCount, so spanCount must equal
 * the layout manager's span count.
 */
package com.jx.metronome.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 音符间隔
 */
public class NoteItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;

    private final int spacing; // px
    private final int rowCount;  // 总行数（动态传入）

    public NoteItemDecoration(int spanCount, int rowCount, int spacingPixels) {
        this.spanCount = spanCount;
        this.rowCount = rowCount;
        this.spacing = spacingPixels;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if(position == RecyclerView.NO_POSITION)return;

        // Example with spanCount 5: position 7 is column 2, row 1, so it gets right and top
        // spacing; position 4 ends row 0 and gets neither.
        int column = position % spanCount;
        int row = position / spanCount;

        // 使用 space-between
        outRect.left    = 0;
        outRect.right   = 0;
        outRect.top     = 0;
        outRect.bottom  = 0;

        // 如果不是每行最后一列，右侧加间距
        if (column < spanCount - 1) {
            outRect.right = spacing;
        }
        // 如果不是第一行，上侧加间距
        if (row > 0) {
            outRect.top = spacing;
        }
    }
}
