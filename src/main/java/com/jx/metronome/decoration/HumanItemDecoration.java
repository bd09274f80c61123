/*
 * Indents every item that has an adapter position by a fixed left offset and leaves the other
 * sides at zero. The offset is UtilsSystem.dp2pxScale of 15, computed once in the constructor.
 */
package com.jx.metronome.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.utils.UtilsSystem;

public class HumanItemDecoration  extends RecyclerView.ItemDecoration {

    private final int left;
    public HumanItemDecoration(Context context){
        super();
        left= UtilsSystem.dp2pxScale(context,15);
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position are skipped.
        if(position == RecyclerView.NO_POSITION)return;

        outRect.left=left;
        outRect.right=0;
        outRect.top=0;
        outRect.bottom=0;

    }
}
