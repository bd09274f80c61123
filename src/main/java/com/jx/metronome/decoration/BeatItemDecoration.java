/*
 * Sets the horizontal gaps between beat items in a RecyclerView, choosing the gap by item count:
 * up to 6 items spread out to fill the parent width, 7 to 10 get a fixed 6dp, and more than 10 get
 * the 4dp minimum. getItemOffsets asks calculateSpacing for the gap on each call and then decides
 * which side of each item receives it. dpToPx converts every dp value through the held Context.
 */
package com.jx.metronome.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 节拍项间距装饰
 */
public class BeatItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used only for display metrics in dpToPx; a null Context is tolerated there and falls back to
     * a fixed density.
     */
    private Context context;
    
    // 标准间距
    private static final int STANDARD_SPACING_DP = 8;
    // 最小可接受间距
    private static final int MIN_SPACING_DP = 4;
    // 每个节拍最小宽度
    private static final int MIN_ITEM_WIDTH_DP = 20;
    
    public BeatItemDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) return;

        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets set here.
        if (position == RecyclerView.NO_POSITION) return;

        int parentWidth = parent.getWidth();
        // Before the first layout pass the parent reports width 0, so the width-based formula
        // can't run; the first item gets 4dp on both sides and later items get 4dp on the right
        // only.
        if (parentWidth == 0) {
            // 容器宽度为0时使用默认间距
            outRect.left = position == 0 ? dpToPx(MIN_SPACING_DP) : 0;
            outRect.right = dpToPx(MIN_SPACING_DP);
            Log.d("BeatItemDecoration", "Container width is 0, using default spacing");
            return;
        }

        // 计算最优间距
        int spacing = calculateSpacing(parentWidth, itemCount);

        // Up to 10 items, the first item gets spacing on both sides and every item gets it on the
        // right, which gives N+1 equal gaps across the row, the same count calculateSpacing
        // divides the free width by. Above 10, no item has a left offset and the last item has no
        // right one, which leaves N-1 gaps.
        if (itemCount > 10) {
            // 11-16个节拍：紧凑布局，最后一个元素无右边距
            if (position == 0) {
                // 第一个元素：左边距为0
                outRect.left = 0;
                outRect.right = position == itemCount - 1 ? 0 : spacing;
            } else {
                // 其他元素：左边距为0，右边距为spacing
                outRect.left = 0;
                outRect.right = position == itemCount - 1 ? 0 : spacing;
            }
            Log.d("BeatItemDecoration", "Compact layout (11-16 items): position=" + position + ", spacing=" + spacing + 
                  ", left=" + outRect.left + ", right=" + outRect.right);
        } else {
            // 1-10个节拍：正常布局
            if (position == 0) {
                // 第一个元素：左右都设置spacing
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                // 其他元素：左边距为0，右边距为spacing
                outRect.left = 0;
                outRect.right = spacing;
            }
            Log.d("BeatItemDecoration", "Standard layout (1-10 items): position=" + position + ", spacing=" + spacing + 
                  ", left=" + outRect.left + ", right=" + outRect.right);
        }
        outRect.top = 0;
        outRect.bottom = 0;
    }

    /**
     * 计算最优间距
     * 1-6个节拍按容器宽度计算间距，7-10个节拍使用6dp间距，11-16个节拍使用最小间距
     */
    private int calculateSpacing(int containerWidth, int itemCount) {
        // The item width is estimated as one sixth of the width left after seven 8dp gaps, clamped
        // to 50–100dp, and the leftover is split into itemCount+1 gaps. Example at density 2 with
        // a 1080px parent and 4 items: 1080-112=968, 968/6=161 stays inside the clamp,
        // 1080-4*161=436, 436/5=87px per gap.
        if (itemCount <= 6) {
            // 1-6个元素：按标准间距估算可用宽度
            int availableWidth = containerWidth - (dpToPx(STANDARD_SPACING_DP) * 7);
            
            // 计算标准节拍块宽度
            int maxSmallItemWidth = dpToPx(100); // 上限
            int minSmallItemWidth = dpToPx(50);  // 下限
            int standardItemWidth = Math.max(Math.min(availableWidth / 6, maxSmallItemWidth), minSmallItemWidth);
            
            // 计算实际可用间距
            int totalItemWidth = standardItemWidth * itemCount;
            // If the clamped widths exceed the container, the leftover goes negative. For example,
            // 4 items raised to 100px in a 300px parent give -100/5=-20, and the 4dp floor below
            // takes over.
            int totalAvailableSpace = containerWidth - totalItemWidth;
            
            // 第一个元素有spacing，其他元素间距相等
            int calculatedSpacing = totalAvailableSpace / (itemCount + 1);
            
            // 确保不小于最小可接受间距
            int finalSpacing = Math.max(calculatedSpacing, dpToPx(MIN_SPACING_DP));
            
            Log.d("BeatItemDecoration", "calculateSpacing(1-6): itemCount=" + itemCount + ", containerWidth=" + containerWidth + 
                  ", standardItemWidth=" + standardItemWidth + ", calculatedSpacing=" + calculatedSpacing + ", finalSpacing=" + finalSpacing);
            
            return finalSpacing;
        } else if (itemCount <= 10) {
            // 7-10个元素：使用中等间距
            int mediumSpacing = dpToPx(6); // 6dp间距
            Log.d("BeatItemDecoration", "calculateSpacing(7-10): itemCount=" + itemCount + ", mediumSpacing=" + mediumSpacing);
            return mediumSpacing;
        } else {
            // 11-16个元素：使用最小间距
            int minSpacing = dpToPx(MIN_SPACING_DP); // 4dp最小间距
            Log.d("BeatItemDecoration", "calculateSpacing(11-16): itemCount=" + itemCount + ", minSpacing=" + minSpacing);
            return minSpacing;
        }
    }
    
    /**
     * With a Context the result uses the real display density and the int cast truncates it.
     * Without one, density 2 is assumed and the value is rounded, so 8dp becomes 16px.
     */
    private int dpToPx(int dp) {
        // 添加空值检查，防止context为null时崩溃
        if (context == null) {
            Log.w("BeatItemDecoration", "Context is null, using default density for dp conversion");
            // 默认密度 (density=2.0)
            return (int) (dp * 2.0f + 0.5f);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
