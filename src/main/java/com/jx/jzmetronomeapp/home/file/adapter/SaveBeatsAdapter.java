/*
 * Shows SaveBeatsFile entries as swipeable, numbered rows from fragment_file_item. Each holder
 * finds its views once at creation and fills them from the item at its position on every bind. The
 * list is handed to the base adapter through setData in the constructor.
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
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;
import com.jx.jzmetronomeapp.common.utils.TextFilter;
import com.jx.jzmetronomeapp.home.R;
import com.jx.metronomelib.data.DrawableConfig;

import java.util.List;

public class SaveBeatsAdapter extends AppAdapter<SaveBeatsFile> {
    public SaveBeatsAdapter(@NonNull Context context, List<SaveBeatsFile> data) {
        super(context);
        setData(data);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new SaveBeatsAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView imgMore;
        private TextView imgDelete;
        private TextView tvFileName;
        private TextView tvBeatsNote;
        private TextView indexText;
        private TextView tvBpm;
        private SwipeRevealLayout swipeRevealLayout;

        public ViewHolder() {
            // Inflates fragment_file_item, whose swipe container has the record_save_swipe_layout
            // ID rather than the record_swipe_layout ID used by the recordings row.
            super(R.layout.fragment_file_item);
            imgMore = findViewById(R.id.img_more);
            imgDelete = findViewById(R.id.img_delete);
            tvFileName = findViewById(R.id.tv_file_namee);
            tvBeatsNote = findViewById(R.id.tv_beats_note);
            indexText = findViewById(R.id.text_index);
            tvBpm = findViewById(R.id.tv_bpm);
            swipeRevealLayout = findViewById(R.id.record_save_swipe_layout);
        }

        @Override
        public void onBindView(int position) {
            // The file name is passed through TextFilter.filterText with argument 6 before
            // display; the stored name is not changed.
            tvFileName.setText(TextFilter.filterText(getItem(position).getFileName(), 6));
            tvBeatsNote.setText(getItem(position).getStringBeats());
            tvBpm.setText(getItem(position).getBpm() + " BPM");
            // The icon comes from DrawableConfig.getSmallIcon, looked up by the item's note and
            // subIndex, and is set as the background.
            imgMore.setBackground(getDrawable(DrawableConfig.getSmallIcon(getItem(position).getNote(), getItem(position).getSubIndex())));
            // One-based numbering: position 0 shows "1".
            indexText.setText(String.valueOf(position + 1));
            // Closing without animation on every bind keeps a recycled holder from showing a
            // previous row's swiped-open state.
            swipeRevealLayout.close(false);
        }
    }
}
