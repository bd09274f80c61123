/*
 * Shows one cell per drawable resource id in showDrawable, starting with SubGap.ONE_ARRAY, and
 * highlights the cell whose index equals currentSelectIndex. Tapping a cell that is not
 * highlighted only reports its index through RealTimeEvent.clickSub; the highlight moves when the
 * caller then calls updateView with that index. updateShowDrawable swaps in a new array and
 * rebinds every cell, and the item count is always the length of the current array.
 */
package com.jx.metronome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.metronome.R;
import com.jx.metronomelib.data.SubGap;

/**
 * 节拍切分适配器
 *
 */
public class SubListAdapter extends RecyclerView.Adapter<SubListAdapter.SubItem> {

    private Context context;

    /**
     * An index into showDrawable, starting at the originSelect passed to the constructor.
     */
    private int currentSelectIndex;

    private RealTimeEvent realTimeEvent;

    /**
     * Drawable resource ids, one per cell; the array length is the item count.
     */
    private int[] showDrawable = SubGap.ONE_ARRAY;

    public SubListAdapter(Context context, int originSelect, RealTimeEvent realTimeEvent) {
        this.context = context;
        this.realTimeEvent=realTimeEvent;
        currentSelectIndex = originSelect;
    }

    public void updateShowDrawable( int[]  showDrawable) {
        this.showDrawable = showDrawable;
        // A full rebind is used because the new array may have a different length.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SubItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.sub_list_item, parent, false);
        return new SubItem(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull SubItem holder, int position) {
        final int adapterPosition = holder.getAdapterPosition();
        // The cell's drawable id at this index is set as the image view's background.
        holder.ivSub.setBackgroundResource(showDrawable[adapterPosition]);
        holder.itemView.setSelected(currentSelectIndex == adapterPosition);

        holder.itemView.setOnClickListener(v->{
            // A tap on the highlighted cell does nothing and is not reported.
            if (holder.itemView.isSelected()) {
                return;
            }
            if (realTimeEvent != null) {
                realTimeEvent.clickSub(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return showDrawable.length;
    }

    /**
     * 更新视图
     *
     * @param position 当前选中的位置
     */
    public void updateView(int position) {
        // Rebinds the previously highlighted cell and the newly highlighted one; if the index does
        // not change, the same cell is rebound twice.
        int oldPosition = currentSelectIndex;
        currentSelectIndex = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }

    /**
     * 获取当前选中的节拍标签索引
     */
    public int getCurrentSelectIndex() {
        return currentSelectIndex;
    }

    /**
     * 需要实现的接口
     */
    public interface RealTimeEvent{
        /** 选择的切分 */
        void clickSub(int gap);
    }

    public static class SubItem extends RecyclerView.ViewHolder {
        ImageView ivSub;
        public SubItem(@NonNull View itemView) {
            super(itemView);
            ivSub = itemView.findViewById(R.id.iv_sub_icon);
        }
    }


}
