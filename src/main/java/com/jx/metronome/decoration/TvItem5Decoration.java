/*
 * Separates stacked items with a top gap of UtilsSystem.dp2pxScale of 10 on every item after the
 * first. The list therefore has no gap above its first item or below its last.
 */
package com.jx.metronome.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.utils.UtilsSystem;

public class TvItem5Decoration extends RecyclerView.ItemDecoration {

    private final int spacing; // px

    public TvItem5Decoration(Context context) {
        this.spacing = UtilsSystem.dp2pxScale(context,10);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position keep their offsets untouched.
        if(position == RecyclerView.NO_POSITION)return;

        outRect.left    = 0;
        outRect.right   = 0;
        outRect.bottom  = 0;

        if (position > 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }
}
