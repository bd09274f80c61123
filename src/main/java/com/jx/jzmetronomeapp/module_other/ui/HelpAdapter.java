/*
 * RecyclerView adapter that draws one title row per key. A tap opens ActivityWebView with the
 * title, the address looked up in the map and a flag for the support icon. The titles come from
 * the key list, but the row count and the last-row check come from the map size. The list and the
 * map must therefore have the same number of entries.
 */
package com.jx.jzmetronomeapp.module_other.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.webview.ActivityWebView;
import com.jx.jzmetronomeapp.module_other.R;

import java.util.HashMap;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.HelpViewHolder> {
    private Context context;
    private HashMap<String, String> dataList;
    private List<String> keyList;

    public HelpAdapter(Context context, HashMap<String, String> dataList, List<String> keyList) {
        this.context = context;
        this.dataList = dataList;
        this.keyList = keyList;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives every row its own type, so holders are never
        // reused across positions.
        return position;
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.help_center_item, parent, false);
        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {
        String key = keyList.get(position);
        holder.tvTutorialTitle.setText(key);

        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ActivityWebView.class);
            intent.putExtra("title_text", key);
            // The address is looked up when the row is clicked. A key with no map entry sends a
            // null "show_url".
            intent.putExtra("show_url", this.dataList.get(key));
            intent.putExtra("isNeedKefu", true);
            context.startActivity(intent);
        });

        // The divider is hidden only on the last row. With three map entries, position 2 has no
        // line and positions 0 and 1 keep theirs.
        if (position == dataList.size() - 1) {
            holder.view_tutorial_line.setVisibility(View.GONE);
        } else {
            holder.view_tutorial_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count is the map size, not the key list size.
        return dataList.size();
    }

    public static class HelpViewHolder extends RecyclerView.ViewHolder {
        TextView tvTutorialTitle;
        View view_tutorial_line;

        public HelpViewHolder(View itemView) {
            super(itemView);
            tvTutorialTitle = itemView.findViewById(R.id.tv_tutorial_title);
            view_tutorial_line = itemView.findViewById(R.id.view_tutorial_line);
        }
    }

}
