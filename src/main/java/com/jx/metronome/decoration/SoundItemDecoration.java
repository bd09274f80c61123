/*
 * Spaces items in groups of three. Each item whose position is not a multiple of 3 gets a left
 * gap, and every item gets a top gap, including the first row. Both gaps equal
 * UtilsSystem.dp2pxScale of 10.
 */
package com.jx.metronome.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.utils.UtilsSystem;

/**
 * 音色选择示例
 */
public class SoundItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    public SoundItemDecoration(Context context){
        super();
        left= top = UtilsSystem.dp2pxScale(context,10);
    }
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if(position == RecyclerView.NO_POSITION)return;

        // "row" is position modulo 3, which is 0 for positions 0, 3, 6 and so on; only those items
        // get no left offset.
        int row = position % 3;

        // 非第一列添加左侧间距
        if(row > 0){
            outRect.left=left;
        }else{
            outRect.left=0;
        }
        outRect.right=0;
        outRect.top=top;
        outRect.bottom=0;

    }
}
