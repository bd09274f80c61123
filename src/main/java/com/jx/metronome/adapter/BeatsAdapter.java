/*
 * Shows an ordered list of beats, each a beat number with a volume, as BeatItemView cells in a
 * RecyclerView, and sizes every cell from the attached RecyclerView's width and the current beat
 * count. Callers change the list through the beat methods, each of which sends the matching notify
 * call so the view stays in step, and read it back with getAllBeatsAsMap. Until
 * onAttachedToRecyclerView has stored the RecyclerView, and while its width is zero or there are
 * no items, every cell gets a fixed 80dp. The width used for up to six beats is computed once and
 * cached until resetStandardWidth clears it.
 */
package com.jx.metronome.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.metronome.view.BeatItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 拍子适配器
 *
 */
public class BeatsAdapter extends RecyclerView.Adapter<BeatsAdapter.BeatViewHolder> {
    
    // 拍子数据
    private List<BeatItem> beatItems;
    private Context context;
    /**
     * Handed to every BeatItemView on each bind, so all cells report clicks to the same listener.
     */
    private final BeatItemView.OnBeatClickListener listener;

    /**
     * Set on attach; calculateItemWidth reads its width, and while it is null every cell falls
     * back to 80dp.
     */
    private RecyclerView recyclerView;

    /**
     * -1 means not computed yet; calculateStandardItemWidth fills it once and resetStandardWidth
     * sets it back to -1.
     */
    private int standardItemWidth = -1; // 1-6个拍子时的统一宽度
    private static final int MIN_ITEM_WIDTH_DP = 20;
    private static final int MIN_SPACING_DP = 4;
    private static final int STANDARD_SPACING_DP = 8;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
    
    /**
     * 拍子项
     */
    public static class BeatItem {
        private int beatNo;
        /**
         * Stays 1 when the one-argument constructor is used.
         */
        private int volume = 1;
        
        public BeatItem(int beatNo) {
            this.beatNo = beatNo;
        }
        public BeatItem(int beatNo,int volume) {
            this.beatNo = beatNo;
            this.volume = volume;
        }
        
        public int getBeatNo() {
            return beatNo;
        }
        
        public void setBeatNo(int beatNo) {
            this.beatNo = beatNo;
        }
        
        public int getVolume() {
            return volume;
        }
        
        public void setVolume(int volume) {
            this.volume = volume;
        }
    }
    
    /**
     * 拍子视图持有者
     */
    public static class BeatViewHolder extends RecyclerView.ViewHolder {
        private BeatItemView beatItemView;
        
        public BeatViewHolder(@NonNull BeatItemView itemView) {
            super(itemView);
            this.beatItemView = itemView;
        }
        
        /**
         * Runs on every bind because holders are recycled, so number, volume and listener must all
         * be set again.
         */
        public void bind(BeatItem beatItem,BeatItemView.OnBeatClickListener listener) {
            beatItemView.setBeatNo(beatItem.getBeatNo());
            beatItemView.setVolume(beatItem.getVolume());
            beatItemView.setOnBeatClickListener(listener);
        }
    }
    
    public BeatsAdapter(Context context,BeatItemView.OnBeatClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.beatItems = new ArrayList<>();
    }
    
    @NonNull
    @Override
    public BeatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is built in code and has no layout params yet, so the first onBindViewHolder
        // creates them.
        BeatItemView beatItemView = new BeatItemView(context);
        return new BeatViewHolder(beatItemView);
    }
    
    @Override
    public void onBindViewHolder(@NonNull BeatViewHolder holder, int position) {
        BeatItem beatItem = beatItems.get(position);
        // Recomputed on every bind from the current item count, so the width follows the number of
        // beats shown at bind time.
        int itemWidth = calculateItemWidth();
       ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // A fresh view gets new RecyclerView.LayoutParams with the computed width and wrap-content
        // height; a recycled view keeps its params and only its width changes.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams.width = itemWidth;
        }
        holder.itemView.setLayoutParams(layoutParams);
        holder.bind(beatItem,listener);
    }
    
    @Override
    public int getItemCount() {
        return beatItems.size();
    }

    /**
     * Splits the container into six cells with seven 8dp gaps, then clamps the result to
     * 50..100dp; at 1px per dp, 360px gives (360 - 56) / 6 = 50, which lands on the 50dp floor.
     */
    private int calculateStandardItemWidth(int containerWidth) {

        // The cached value is returned whatever containerWidth is passed, so a changed container
        // width needs resetStandardWidth before it takes effect.
        if (standardItemWidth != -1) {
            return standardItemWidth;
        }

        int STANDARD_COUNT=6;

        int availableWidth = containerWidth - (STANDARD_COUNT + 1) * dpToPx(STANDARD_SPACING_DP);
        int calculatedWidth = availableWidth / STANDARD_COUNT;

        int maxWidth = dpToPx(100);
        int minWidth = dpToPx(50);

        standardItemWidth = Math.max(Math.min(calculatedWidth, maxWidth), minWidth);

        Log.d("BeatsAdapter", "calculateStandardItemWidth: containerWidth=" + containerWidth +
                ", availableWidth=" + availableWidth + ", calculatedWidth=" + calculatedWidth +
                ", finalStandardWidth=" + standardItemWidth);

        return standardItemWidth;
    }
    
    /**
     * 计算项目宽度
     */
    private int calculateItemWidth() {
        if (recyclerView == null) {
            return dpToPx(80);
        }

        int containerWidth = recyclerView.getWidth();

        if (containerWidth == 0) {
            return dpToPx(80);
        }

        int itemCount = getItemCount();
        if (itemCount == 0) {
            return dpToPx(80);
        }

        int MIN_ITEM_WIDTH_PX = dpToPx(MIN_ITEM_WIDTH_DP);
        int MIN_SPACING_PX = dpToPx(MIN_SPACING_DP);

        // With one to six beats every cell has the same standard width, so a short bar does not
        // stretch its cells across the row.
        if (itemCount <= 6) {
            int standardWidth = calculateStandardItemWidth(containerWidth);
            Log.d("BeatsAdapter", "calculateItemWidth(1-6): itemCount=" + itemCount +
                    ", containerWidth=" + containerWidth + ", standardWidth=" + standardWidth);
            return standardWidth;
        }

        // For seven to ten beats, eleven-style gaps of 6dp sit around each item; at 1px per dp, 8
        // beats in 360px give (360 - 9 * 6) / 8 = 38, above the 20dp minimum.
        if (itemCount <= 10) {
            int spacing = dpToPx(6);
            int totalSpacingNeeded = (itemCount + 1) * spacing;
            int availableForItems = containerWidth - totalSpacingNeeded;
            int equalWidth = availableForItems / itemCount;
            int finalWidth = Math.max(equalWidth, MIN_ITEM_WIDTH_PX);

            Log.d("BeatsAdapter", "calculateItemWidth(7-10): itemCount=" + itemCount +
                    ", containerWidth=" + containerWidth + ", finalWidth=" + finalWidth);
            return finalWidth;
        }

        // 11-16个拍子：压缩间距
        int actualSpacing = MIN_SPACING_PX;
        // Above ten beats only the count - 1 inner gaps of 4dp are reserved; at 1px per dp, 16
        // beats in 360px leave 360 - 60 = 300, so 300 / 16 = 18 per cell.
        int totalSpacingNeeded = (itemCount - 1) * actualSpacing;
        int availableForItems = containerWidth - totalSpacingNeeded;

        int usableWidth = availableForItems;
        // When the gaps alone use up the whole width, the width is recomputed with count - 2 gaps
        // so the division below works from the container width instead of a non-positive value.
        if (availableForItems <= 0) {
            usableWidth = containerWidth - MIN_SPACING_PX * Math.max(0, itemCount - 2);
        }

        int calculatedWidth = usableWidth / itemCount;

        // 确保项目宽度不小于最小值，并且不会导致溢出
        calculatedWidth = Math.max(calculatedWidth, dpToPx(15));

        // 再次检查是否会导致溢出
        if (calculatedWidth * itemCount + totalSpacingNeeded > containerWidth) {
            // Falls back to the space left after the gaps, but the 15dp floor still applies, so
            // the result is never below 15dp.
            calculatedWidth = Math.max(availableForItems / itemCount, dpToPx(15));
        }

        Log.d("BeatsAdapter", "calculateItemWidth(11-16): itemCount=" + itemCount +
                ", containerWidth=" + containerWidth + ", finalWidth=" + calculatedWidth +
                ", actualSpacing=" + totalSpacingNeeded +
                ", totalWidth=" + (calculatedWidth * itemCount + totalSpacingNeeded));

        return calculatedWidth;
     }
    
    /**
     * dp转px
     */
    private int dpToPx(int dp) {
        // applyDimension returns a float and the cast truncates it; for example, 8dp at density
        // 2.625 is 21.0, which becomes 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
    
    // ==================== 拍子操作方法 ====================
    
    /**
     * 更新拍子标签
     */
    public void updateBeats(TreeMap<Integer, Integer> beats) {
        beatItems.clear();
        
        for (int i = 0; i < beats.size(); i++) {
            Integer beatValue = beats.get(i);
            if (beatValue != null) {
                beatItems.add(new BeatItem(i, beatValue));
            }
        }
        
        notifyDataSetChanged();
    }
    /**
     * 添加节拍（带音量）
     */
    public void addBeat(int noteValue, int volume) {
        // noteValue becomes the beat number, and the item is appended at the end, which is the
        // only position notified.
        BeatItem newItem = new BeatItem(noteValue, volume);
        beatItems.add(newItem);
        notifyItemInserted(beatItems.size() - 1);
    }
    
    /**
     * 添加节拍
     */
    public void addBeat(int noteValue) {
        BeatItem newItem = new BeatItem(noteValue);
        beatItems.add(newItem);
        notifyItemInserted(beatItems.size() - 1);
    }
    
    /**
     * 删除最后一个拍子
     */
    public boolean removeLastBeat() {
        // An empty list returns false, which lets removeLastBeats count only removals that really
        // happened.
        if (beatItems.isEmpty()) {
            return false;
        }
        
        int position = beatItems.size() - 1;
        beatItems.remove(position);
        notifyItemRemoved(position);
        return true;
    }
    
    /**
     * 删除多个拍子（从末尾开始）
     * @param count 要删除的个数
     * @return 实际删除的个数
     */
    public int removeLastBeats(int count) {
        // The count is clipped to the list size; a zero or negative count skips the loop and
        // returns 0.
        int actualRemoveCount = Math.min(count, beatItems.size());
        int removedCount = 0;
        
        for (int i = 0; i < actualRemoveCount; i++) {
            if (removeLastBeat()) {
                removedCount++;
            }
        }
        
        return removedCount;
    }
    
    /**
     * 当输入节拍数减少时，调整拍子显示
     * @param newBeatCount 新的节拍数
     * @return 实际删除的拍子个数
     */
    public int adjustBeatCountTo(int newBeatCount) {
        // A negative target counts as zero, which removes every beat one at a time, with one
        // notifyItemRemoved per beat.
        if (newBeatCount < 0) {
            newBeatCount = 0;
        }
        
        int currentCount = beatItems.size();
        
        // 如果新个数比当前少，需要删除
        if (newBeatCount < currentCount) {
            // Example: with 7 beats and a target of 4, the last 3 beats are removed and 3 is
            // returned; a larger target leaves the list unchanged.
            int deleteCount = currentCount - newBeatCount;
            return removeLastBeats(deleteCount);
        }
        
        // 如果新个数比当前多，不删除拍子
        // 如果相等，也不需要操作
        return 0;
    }
    
    /**
     * 清空所有拍子
     */
    public void clearAllBeats() {
        // The size is read before clearing because the range notification needs the number of rows
        // that were removed.
        int itemCount = beatItems.size();
        beatItems.clear();
        notifyItemRangeRemoved(0, itemCount);
    }
    
    /**
     * 获取当前拍子个数
     */
    public int getBeatCount() {
        return beatItems.size();
    }
    
    /**
     * 获取指定位置的拍子
     */
    public BeatItem getBeatItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        if (position >= 0 && position < beatItems.size()) {
            return beatItems.get(position);
        }
        return null;
    }
    
    /**
     * 获取所有拍子数据（用于保存）
     */
    public TreeMap<Integer,Integer> getAllBeatsAsMap() {
        // Keyed by beat number rather than list position, so entries come back sorted by beat
        // number, and a repeated number keeps the volume of its later item.
        TreeMap<Integer,Integer> result = new TreeMap<>();

        for (int i = 0; i < beatItems.size(); i++) {
            BeatItem beatItem = beatItems.get(i);
            result.put(beatItem.getBeatNo(), beatItem.getVolume());
        }
        
        return result;
    }

    /**
     * Forces the six-beat width to be measured again on the next bind, e.g. after the container
     * width changes.
     */
    public void resetStandardWidth() {
        standardItemWidth = -1;
    }

    public void blinkView(View view){
        // Any view that is not a BeatItemView is ignored.
        if (!(view instanceof BeatItemView)) {
            return;
        }
        BeatItemView beatItemView = (BeatItemView) view;
        beatItemView.blink();
    }

}
