/*
 * Shows RecordFile recordings as swipeable rows from record_file_item, with a play/stop icon
 * driven by each item's play flag. A full bind sets the text, icon and swipe state. A bind with a
 * payload refreshes only the play/stop icon, so a caller can toggle playback on one row without
 * rebinding the rest. onBindViewItemHolder is the shared icon step, used by both paths.
 */
package com.jx.jzmetronomeapp.home.file.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.jx.jzmetronomeapp.common.base.adapter.AppAdapter;
import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.delegate.data.RecordFile;
import com.jx.jzmetronomeapp.common.utils.TextFilter;
import com.jx.jzmetronomeapp.home.R;
import com.jx.metronomelib.data.DrawableConfig;

import java.util.List;

public class RecordFileAdapter extends AppAdapter<RecordFile> {
    public RecordFileAdapter(@NonNull Context context, List<RecordFile> data) {
        super(context);
        setData(data);
    }

    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private ViewHolder viewHolder;

    /**
     * Payload contents are never read; any non-empty payload takes the icon-only path. The cast
     * holds because onCreateViewHolder only creates this adapter's ViewHolder.
     */
    public void onBindViewHolder(@NonNull BaseAdapter<?>.ViewHolder holder, int position, List<Object> payloads) {
        //如果要支持局部更新，以下判断不能删除
        if (payloads.isEmpty()) {
            //没有局部更新的数据
            onBindViewHolder(holder, position);
        } else {
            //有局部更新的数据
            onBindViewItemHolder((ViewHolder) holder, position);
        }
    }

    /**
     * Maps the play flag to the icon that shows the next action: true shows ic_stop, false shows
     * ic_play.
     */
    public void onBindViewItemHolder(ViewHolder holder, int position) {
        if (getItem(position).getPlay() == true) {
            holder.imgPlay.setBackground(getDrawable(R.drawable.ic_stop));
        } else {
            holder.imgPlay.setBackground(getDrawable(R.drawable.ic_play));
        }
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One holder type for all rows; viewType is ignored.
        viewHolder = new ViewHolder();
        return viewHolder;
    }

    public final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView imgPlay;
        private ImageView imgMore;
        private TextView tvFileName;
        private TextView tvBeatsNote;
        private TextView tvBpm;
        private SwipeRevealLayout swipeRevealLayout;


        public ViewHolder() {
            super(R.layout.record_file_item);
            imgPlay = findViewById(R.id.img_play);
            imgMore = findViewById(R.id.img_more);
            tvFileName = findViewById(R.id.tv_file_namee);
            tvBeatsNote = findViewById(R.id.tv_beats_note);
            tvBpm = findViewById(R.id.tv_bpm);
            swipeRevealLayout = findViewById(R.id.record_swipe_layout);
        }

        @Override
        public void onBindView(int position) {

            tvFileName.setText(TextFilter.filterText(getItem(position).getFileName(), 6));
            tvBeatsNote.setText(getItem(position).getStringBeats());
            tvBpm.setText(getItem(position).getBpm() + " BPM");
            // Reuses the payload path's icon logic so full and partial binds always agree on the
            // play/stop icon.
            onBindViewItemHolder(this, position);
            imgMore.setBackground(getDrawable(DrawableConfig.getSmallIcon(getItem(position).getNote(), getItem(position).getSubIndex())));
            // Holders are recycled, so the swipe layout is closed without animation on every full
            // bind; otherwise a reused row could appear already swiped open. The payload path
            // skips this, so an open row stays open while its icon changes.
            swipeRevealLayout.close(false);
        }
    }
}
