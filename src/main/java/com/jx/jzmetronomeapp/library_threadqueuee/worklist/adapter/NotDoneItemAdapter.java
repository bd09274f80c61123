/*
 * Shows each NotDoneItem as a row built from not_done_list_view, with the same split as the other
 * list adapters. An empty payload list triggers a full bind through the base adapter's
 * two-argument onBindViewHolder. A non-empty one calls onBindViewItemHolder, which leaves the row
 * untouched. On a full bind, ViewHolder.onBindView writes only the item's name and type.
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
import com.jx.jzmetronomeapp.library_threadqueuee.worklist.data.NotDoneItem;

import java.util.List;

public class NotDoneItemAdapter extends AppAdapter<NotDoneItem> {
    public NotDoneItemAdapter(Context context, List<NotDoneItem> items) {
        super(context);
        setData(items);
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<?>.ViewHolder holder,
                                 int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The cast to NotDoneItemAdapter.ViewHolder holds because onCreateViewHolder creates
            // only that class.
            onBindViewItemHolder((NotDoneItemAdapter.ViewHolder) holder, position);
        }
    }

    public void onBindViewItemHolder(NotDoneItemAdapter.ViewHolder holder, int position) {

    }

    /**
     * Its fields are found only after super(R.layout.not_done_list_view) has run, since Java runs
     * instance initializers once the superclass constructor returns.
     */
    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private ImageView notDoneFailText = findViewById(R.id.not_done_item_reason);
        private TextView notDoneItemName = findViewById(R.id.not_done_item_name), notDoneItemType = findViewById(R.id.not_done_item_type);
        private ImageView notDoneMoreImage = findViewById(R.id.not_done_item_more);
        private TextView notDoneFailReason = findViewById(R.id.not_done_fail_text);
        private ImageView notDoneVipImage = findViewById(R.id.not_done_item_vip);

        public ViewHolder() {
            super(R.layout.not_done_list_view);
        }

        @Override
        public void onBindView(int position) {
            // Only these two text views receive data from the item.
            notDoneItemName.setText(getItem(position).getName());
            notDoneItemType.setText(getItem(position).getType());
        }
    }
}
