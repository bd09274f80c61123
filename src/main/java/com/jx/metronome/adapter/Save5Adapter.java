/*
 * Shows the five most recently saved beat settings, newest first, as rows of the form beats/note
 * BPM, read from shared preferences. refreshList loads the stored list, keeps its last five
 * entries, reverses them and submits them to ListAdapter. Tapping a row passes its entry to
 * SharedPreferencesConfig.updateMainFragment.
 */
package com.jx.metronome.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.delegate.data.FileData;
import com.jx.jzmetronomeapp.common.delegate.data.SaveBeatsFile;
import com.jx.metronome.R;

import java.util.Collections;
import java.util.List;

public class Save5Adapter extends ListAdapter<SaveBeatsFile, Save5Adapter.VH> {

    public Save5Adapter() {
        // Both callbacks return false, so DiffUtil treats every row of a new list as a new item
        // and replaces all rows on each submission.
        super(new DiffUtil.ItemCallback<SaveBeatsFile>() {
            @Override
            public boolean areItemsTheSame(@NonNull SaveBeatsFile oldItem, @NonNull SaveBeatsFile newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull SaveBeatsFile oldItem, @NonNull SaveBeatsFile newItem) {
                return false;
            }
        });
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_5_item, parent, false);
        return new VH(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        SaveBeatsFile saveBeatsFile = getItem(position);
        // For example, beats 4, note 4 and bpm 120 display as "4/4 120BPM".
        holder.text.setText(saveBeatsFile.getBeats()+"/"+saveBeatsFile.getNote()+" "+saveBeatsFile.getBpm()+"BPM");

        holder.itemView.setOnClickListener(v->{
            // Uses the position captured when the row was bound and casts the item to FileData for
            // the update.
            SharedPreferencesConfig.getInstance().updateMainFragment((FileData) getItem(position));
        });
    }

    class VH extends RecyclerView.ViewHolder {
        TextView text;

        VH(View v) {
            super(v);
            text = v.findViewById(R.id.tv_text);
        }
    }

    public void refreshList(Runnable refreshListener){
        List<SaveBeatsFile> list = SharedPreferencesConfig.getInstance().getListValue("save_beats_file_list", SaveBeatsFile.class);
        int size = list.size();
        // Keeps the last five stored entries; with 8 entries this is indices 3 to 7, and with
        // fewer than five it keeps all of them.
        List<SaveBeatsFile> saveBeatsFiles = list.subList(Math.max(0, size - 5), size);
        // Reverses the sublist in place so the most recently stored entry comes first.
        Collections.reverse(saveBeatsFiles);
        // The runnable runs once ListAdapter has committed the new list.
        submitList(saveBeatsFiles,refreshListener);
    }

}
