/*
 * Caps a RecyclerView's height at a given number of rows by writing its layout height directly.
 * updateHeight measures the first laid-out child once and reuses that cached height on all later
 * calls. It sizes the list to min(count, maxItemCount) rows plus the gaps between them, and with
 * zero items it reverts to WRAP_CONTENT.
 */
package com.jx.metronome.decoration;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightDelegate {
    private static final String TAG = "MaxHeightDelegate";
    private final RecyclerView rv;
    private final int maxItemCount;
    private final int itemDecoration;      // 每项间的间距（单位：px）
    private int singleItemHeight = -1;     // 单个 item 的高度（延迟获取）

    public MaxHeightDelegate(RecyclerView rv,
                             int maxItemCount,
                             int itemDecoration) {
        this.rv           = rv;
        this.maxItemCount = maxItemCount;
        this.itemDecoration = itemDecoration;
    }

    public void updateHeight(int realItemCount) {

        ViewGroup.LayoutParams lp = rv.getLayoutParams();
        if(realItemCount == 0){
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rv.setLayoutParams(lp);
        }else{
            // 1. 延迟获取单个 item 高度（第一次执行时）
            if (singleItemHeight <= 0) {

                View child = rv.getChildAt(0);
                // With no laid-out child nothing can be measured and the height is left unchanged,
                // so the caller must call again after layout.
                if (child == null) {
                    return;
                }

                singleItemHeight = child.getHeight();
            }
            Log.d(TAG, "updateHeight: realItemCount = "+realItemCount);
            Log.d(TAG, "updateHeight: singleItemHeight = "+singleItemHeight);
            // 2. 计算想要的总高度
            int displayCount = Math.min(realItemCount, maxItemCount);  // ≤ 上限
            // Example: 120px rows, 10px gaps, maxItemCount 3 and 5 items give 3*120 + 2*10 =
            // 380px.
            int wantHeight = singleItemHeight * displayCount
                    + itemDecoration * (displayCount - 1);

            Log.d(TAG, "updateHeight: wantHeight = "+wantHeight);
            Log.d(TAG, "updateHeight: lp.height = "+lp.height);
            // 3. 只有高度真的需要变时才赋值，避免 requestLayout 重复
            if (lp.height != wantHeight) {
                lp.height = wantHeight;
                rv.setLayoutParams(lp);
            }
        }
    }
}
