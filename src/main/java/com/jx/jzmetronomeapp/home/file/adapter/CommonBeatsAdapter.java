/*
 * Shows CommonBeatsFile entries as rows built from common_beats_item. Each holder finds its views
 * once at creation and fills them from the item at its position on every bind. The list is handed
 * to the base adapter through setData in the constructor.
 */
package com.jx.jzmetronomeapp.home.file.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jx.jzmetronomeapp.common.base.adapter.AppAdapter;
import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.delegate.data.CommonBeatsFile;
import com.jx.jzmetronomeapp.common.utils.TextFilter;
import com.jx.jzmetronomeapp.home.R;
import com.jx.metronomelib.data.DrawableConfig;

import java.util.List;

public class CommonBeatsAdapter extends AppAdapter<CommonBeatsFile> {
    public CommonBeatsAdapter(@NonNull Context context, List<CommonBeatsFile> data) {
        super(context);
        setData(data);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new CommonBeatsAdapter.ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView imgMore;
        private TextView imgDelete;
        private TextView tvFileName;
        private TextView tvBeatsNote;
        private TextView indexText;
        private TextView tvBpm;

        public ViewHolder() {
            super(R.layout.common_beats_item);
            imgMore = findViewById(R.id.img_more);
            imgDelete = findViewById(R.id.img_delete);
            tvFileName = findViewById(R.id.tv_file_namee);
            tvBeatsNote = findViewById(R.id.tv_beats_note);
            indexText = findViewById(R.id.text_index);
            tvBpm = findViewById(R.id.tv_bpm);
        }

        @Override
        public void onBindView(int position) {

            // The stored file name is passed through TextFilter.filterText with argument 6 before
            // display; the item itself is not changed.
            tvFileName.setText(TextFilter.filterText(getItem(position).getFileName(), 6));
            tvBeatsNote.setText(getItem(position).getStringBeats());
            // Example: an item with bpm 120 shows "120 BPM".
            tvBpm.setText(getItem(position).getBpm() + " BPM");
            // The icon comes from DrawableConfig.getSmallIcon, looked up by the item's note and
            // subIndex, and is set as the background rather than the image source.
            imgMore.setBackground(getDrawable(DrawableConfig.getSmallIcon(getItem(position).getNote(), getItem(position).getSubIndex())));
            // The row number is one-based: position 0 shows "1" and position 4 shows "5".
            indexText.setText(String.valueOf(position + 1));

        }
    }
}
