/*
 * Shows two fixed human voices, woman then man, as rows with a name, an icon, a VIP badge and a
 * selection marker, and tracks at most one selected position, where -1 means none. Clicking an
 * unselected row selects it and clicking the selected row clears it; either way the registered
 * listener then gets that row's voice and position. setSelectedPosition and clearSelection rebind
 * only the rows affected. initSpSelect sets the position from a stored preference value without
 * any refresh, so it needs to run before the rows are first bound.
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
import com.jx.metronomelib.data.HumanVoice;

import java.util.ArrayList;
import java.util.List;

/**
 * 人声选择适配器
 *
 */
public class HumanVoiceAdapter extends RecyclerView.Adapter<HumanVoiceAdapter.ViewHolder> {

    /**
     * 人声数据列表
     */
    private final List<HumanVoice> peopleVoiceList;

    /**
     * 当前选中的项位置
     */
    private int selectedPosition = -1;

    /**
     * 点击监听器
     */
    private OnItemClickListener onItemClickListener;

    public HumanVoiceAdapter() {
        this.peopleVoiceList = createPeopleVoiceData();
    }

    /**
     * 创建人声数据
     */
    private List<HumanVoice> createPeopleVoiceData() {
        List<HumanVoice> list = new ArrayList<>();
        list.add(HumanVoice.WOMAN);
        list.add(HumanVoice.MAN);
        return list;
    }

    @NonNull
    @Override
    public HumanVoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.human_item, parent, false);
        return new HumanVoiceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HumanVoiceAdapter.ViewHolder holder, int position) {
        // The position is captured at bind time, and the click handler below uses this captured
        // value.
        final int currentPosition = holder.getAdapterPosition();
        HumanVoice humanVoice = peopleVoiceList.get(currentPosition);

        holder.tvVoiceName.setText(humanVoice.getChineseName());
        holder.ivVoiceImg.setImageResource(humanVoice.getIconRes());

        // The badge is hidden for VIP users and shown for everyone else; it only updates when the
        // row is bound again.
        holder.tvVipIcon.setVisibility(BeanUserInfo.isVip()?View.GONE:View.VISIBLE);

        // 设置选中状态
        holder.vSelector.setSelected(currentPosition == selectedPosition);

        // 设置点击事件
        holder.itemView.setOnClickListener(v -> {
            // The toggle happens before the listener runs, so getSelectedPosition called inside
            // the callback already returns the new state, -1 after a deselect.
            if (currentPosition != selectedPosition) {
                setSelectedPosition(currentPosition);
            } else {
                // 点击已选中的项取消选择
                clearSelection();
            }

            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(humanVoice, currentPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return peopleVoiceList != null ? peopleVoiceList.size() : 0;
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
     * @param position 要选中的位置，传 -1 表示取消选择
     */
    public void setSelectedPosition(int position) {
        // Rebinds both the old row and the new row; -1 is skipped on either side because it is not
        // a real row, and passing the current position rebinds that row twice.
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

    /**
     * Getter
     */
    public List<HumanVoice> getPeopleVoiceList() {
        // Returns the adapter's own list object, not a copy.
        return peopleVoiceList;
    }

    /**
     * 获取当前选择的声音
     */
    public HumanVoice getPeopleVoice() {
        // Returns null when nothing is selected or the stored position is past the end of the
        // list.
        if (selectedPosition != -1 && selectedPosition < peopleVoiceList.size()) {
            return peopleVoiceList.get(selectedPosition);
        }
        return null;
    }


    /**
     * sp文件中找到保存的位置
     */
    public void initSpSelect(String voiceName){
        if (voiceName == null) {
            return;
        }
        for (int i = 0; i < peopleVoiceList.size(); i++) {
            // The first voice whose preference value equals the stored name is selected; with no
            // match the selection stays as it was, and no rows are rebound.
            if (peopleVoiceList.get(i).getPreferenceValue().equals(voiceName)) {
                selectedPosition = i;
                return;
            }
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(HumanVoice humanVoice, int position);
    }

    // ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivVoiceImg;
        TextView tvVoiceName;
        View vSelector;
        ImageView tvVipIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivVoiceImg = itemView.findViewById(R.id.iv_voice_img);
            vSelector = itemView.findViewById(R.id.v_selector);

            tvVoiceName = itemView.findViewById(R.id.tv_voice_name);

            tvVipIcon = itemView.findViewById(R.id.tv_vip_icon);

        }
    }
}
