/*
 * Shows each DoingItem as a row built from doing_list_view. A bind with no payload takes the base
 * adapter's two-argument onBindViewHolder, and ViewHolder.onBindView fills in the name, type and
 * state text and hides the progress widgets. A bind that carries any payload skips that path and
 * runs onBindViewItemHolder instead. That method shows the progress widgets and writes the item's
 * percentage into the text view that normally holds the state.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jx.jzmetronomeapp.common.base.adapter.AppAdapter;
import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.library_threadqueuee.R;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.data.DoingItem;

import java.util.List;

public class DoingItemAdapter extends AppAdapter<DoingItem> {
    public DoingItemAdapter(Context context, List<DoingItem> items) {
        super(context);
        setData(items);
    }
    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DoingItemAdapter.ViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<?>.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The cast holds because onCreateViewHolder only ever creates
            // DoingItemAdapter.ViewHolder.
            onBindViewItemHolder((DoingItemAdapter.ViewHolder) holder, position);
        }
    }

    public void onBindViewItemHolder(DoingItemAdapter.ViewHolder holder, int position) {
        holder.doingItemProgress.setVisibility(View.VISIBLE);
        // The state text is replaced here, so a progress of 45 shows "45%" and the bar is set to
        // 45 as well.
        holder.doingItemProgressText.setText(getItem(position).getProgress() + "%");
        holder.doingItemProgress.setProgress(getItem(position).getProgress());
        holder.doingLoadingProgress.setVisibility(View.VISIBLE);
        holder.bottomView.setVisibility(View.VISIBLE);
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        /**
         * Java runs field initializers after super(R.layout.doing_list_view) returns, so these
         * lookups run after the superclass constructor has been given the layout.
         */
        private TextView doingItemName = findViewById(R.id.doing_item_name),
                doingItemType = findViewById(R.id.doing_item_type),
                doingItemProgressText = findViewById(R.id.doing_item_progress);
        private ImageView doingItemDelete = findViewById(R.id.doing_item_delete), doingItemVip = findViewById(R.id.doing_item_vip);
        private ProgressBar doingItemProgress = findViewById(R.id.doing_progress), doingLoadingProgress = findViewById(R.id.doing_loading_progress);
        private View bottomView = findViewById(R.id.view_1);

        public ViewHolder() {
            super(R.layout.doing_list_view);
        }

        @Override
        public void onBindView(int position) {
            doingItemName.setText(getItem(position).getName());
            doingItemType.setText(getItem(position).getType());
            doingItemProgressText.setText(getItem(position).getState());
            // Resetting the bar and hiding the progress views means a recycled row that showed
            // progress after a payload bind goes back to the plain state.
            doingItemProgress.setProgress(0);
            doingItemProgress.setVisibility(View.GONE);
            doingLoadingProgress.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
    }
}
