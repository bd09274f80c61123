/*
 * Lists six fixed instrument sounds and keeps one selected position, which starts at the first
 * sound. Clicking an unselected row moves the selection there, clicking the selected row leaves it
 * as it is, and both cases then call the listener. The first two sounds never show the VIP badge;
 * the others show it to users who are not VIP. clearSelection can set the position to -1, and
 * getSelectSound then falls back to the first sound.
 */
package com.jx.metronome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.metronome.R;
import com.jx.metronomelib.data.InstrumentSound;

import java.util.ArrayList;
import java.util.List;

/**
 * 音色选择适配器
 *
 */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {

    /**
     * 音色数据列表
     */
    private final List<InstrumentSound> soundList;

    /**
     * 当前选中的项位置
     */
    private int selectedPosition = 0;

    /**
     * 点击监听器
     */
    private OnItemClickListener onItemClickListener;

    /**
     * 是否可以取消所有选择
     */
    private boolean canCancelAll = false;

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(InstrumentSound sound, int position);
    }

    public SoundAdapter() {
        this.soundList = createSoundData();
    }

    /**
     * 创建音色数据
     */
    private List<InstrumentSound> createSoundData() {
        List<InstrumentSound> list = new ArrayList<>();
        list.add(InstrumentSound.FAST_BOARD);
        list.add(InstrumentSound.FAST_BOARD_HEAVY);
        list.add(InstrumentSound.DRUM);
        list.add(InstrumentSound.WOODEN_FISH);
        list.add(InstrumentSound.WOODPECKER);
        list.add(InstrumentSound.DIDI);
        return list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sound_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured at bind time; the click handler below uses this value.
        final int currentPosition = holder.getAdapterPosition();
        InstrumentSound sound = soundList.get(currentPosition);

        holder.tvSoundName.setText(sound.getChineseName());

        // Rows 0 and 1 always hide the badge; every other row hides it only for VIP users.
        if (currentPosition==0||currentPosition==1) {
            holder.tvVipIcon.setVisibility(View.GONE);
        }else {
            holder.tvVipIcon.setVisibility(BeanUserInfo.isVip()?View.GONE:View.VISIBLE);
        }

        // 设置选中状态
        holder.tvSoundName.setSelected(currentPosition == selectedPosition);

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // 点击未选中的项时切换选择
            if (currentPosition != selectedPosition) {
                // Clicks cannot clear the selection; only clearSelection sets it to -1.
                setSelectedPosition(currentPosition);
            }

            // 触发点击监听
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(sound, currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return soundList != null ? soundList.size() : 0;
    }

    /**
     * 设置点击监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 获取当前选中位置
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置选中位置
     * @param position 要选中的位置
     */
    public void setSelectedPosition(int position) {
        // Rebinds the old row and the new row, skipping -1 on either side; the same position
        // passed twice rebinds that row twice.
        int oldPosition = selectedPosition;
        selectedPosition = position;

        // 刷新旧位置，清除选中状态
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }

        // 刷新新位置，设置选中状态
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    /**
     * 获取当前选择的音色
     */
    public InstrumentSound getSelectSound() {
        // With no selection or an out-of-range position, the first sound is returned instead of
        // null.
        if (selectedPosition != -1 && selectedPosition < soundList.size()) {
            return soundList.get(selectedPosition);
        }
        return soundList.get(0); // 默认返回第一个音色
    }

    /**
     * 根据存储值初始化选择
     */
    public void initSpSelect(String soundBeatName) {
        if (soundBeatName == null) {
            return;
        }
        for (int i = 0; i < soundList.size(); i++) {
            // The first sound whose preference value matches is selected without a rebind; with no
            // match the default position 0 stays.
            if (soundList.get(i).getPreferenceValue().equals(soundBeatName)) {
                selectedPosition = i;
                return;
            }
        }
    }

    /**
     * 清除选择
     */
    public void clearSelection() {
        int oldPosition = selectedPosition;
        selectedPosition = -1;

        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
    }

    /**
     * 检查是否有选中项
     */
    public boolean hasSelection() {
        return selectedPosition != -1;
    }

    // ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSoundName;
        ImageView tvVipIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSoundName = itemView.findViewById(R.id.tv_sound_name);
            tvVipIcon = itemView.findViewById(R.id.tv_vip_icon);
        }
    }
}
