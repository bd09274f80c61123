/*
 * Shows each DoneItem as a row built from done_list_view. The no-payload path goes through the
 * base adapter's two-argument onBindViewHolder, and ViewHolder.onBindView writes the item's time,
 * duration and name. A bind that carries a payload goes to onBindViewItemHolder, which changes
 * nothing in the row.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.worklist.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jx.jzmetronomeapp.common.base.adapter.AppAdapter;
import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.library_threadqueuee.R;
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.data.DoneItem;

import java.util.List;

public class DoneItemAdapter extends AppAdapter<DoneItem> {
    public DoneItemAdapter(Context context, List<DoneItem> items) {
        super(context);
        setData(items);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This is the only holder type created, which is what makes the cast in the payload branch
        // hold.
        return new DoneItemAdapter.ViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<?>.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Android passes an empty payload list for a full rebind, and a non-empty one when an item
        // changed notification carried a payload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewItemHolder((DoneItemAdapter.ViewHolder) holder, position);
        }
    }

    public void onBindViewItemHolder(DoneItemAdapter.ViewHolder holder, int position) {

    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        /**
         * These lookups run after super(R.layout.done_list_view), because Java runs field
         * initializers once the superclass constructor has returned.
         */
        private TextView doneItemName = findViewById(R.id.done_item_name),
                doneItemSize = findViewById(R.id.done_item_size),
                doneItemTime = findViewById(R.id.done_item_time),
                doneItemDuration = findViewById(R.id.done_item_duration);
        private ImageView doneMoreImage = findViewById(R.id.done_item_more),
                donePlayImage = findViewById(R.id.done_item_play),
                doneItemVip = findViewById(R.id.done_item_vip);

        public ViewHolder() {
            super(R.layout.done_list_view);
        }

        @Override
        public void onBindView(int position) {
            // getItem is evaluated again for each setter, so all three read the item at the same
            // position.
            doneItemTime.setText(getItem(position).getTime());
            doneItemDuration.setText(getItem(position).getDuration());
            doneItemName.setText(getItem(position).getName());
        }
    }
}
