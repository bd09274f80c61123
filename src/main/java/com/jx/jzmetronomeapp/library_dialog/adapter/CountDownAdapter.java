/*
 * Lists countdown lengths as selectable text items and turns the selected item back into a number
 * of minutes. One special item takes its label from a stored custom minute count. The full bind in
 * ViewHolder.onBindView and the payload bind share the same logic. selectPosition marks one row as
 * selected, and countDownCustomize holds the custom minutes last read while binding, which
 * getMinValue returns for the special item.
 */
package com.jx.jzmetronomeapp.library_dialog.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jx.jzmetronomeapp.common.base.adapter.AppAdapter;
import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.library_dialog.R;
import com.jx.jzmetronomeapp.library_dialog.data.CountDownData;

import java.util.List;

public class CountDownAdapter extends AppAdapter<CountDownData> {

    /**
     * Index of the highlighted row, 0 by default. Changing it redraws nothing until the rows are
     * rebound.
     */
    private int selectPosition = 0;
    private int countDownCustomize = 0;

    public CountDownAdapter(Context context, List<CountDownData> countDownDataList) {
        super(context);
        setData(countDownDataList);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter<?>.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A non-empty payload list means a partial update, so the holder is refreshed directly
        // instead of through the full two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            onBindViewItemHolder((ViewHolder) holder, position);
        }
    }

    public void onBindViewItemHolder(ViewHolder holder, int position) {
        // Reads the stored custom minutes on each bind, which also refreshes the field that
        // getMinValue uses. A stored 0 keeps the plain label, while 15 shows as 15分钟.
        if (getItem(position).getTime().equals("自定义")) {
            countDownCustomize = SharedPreferencesConfig.getInstance().getIntValue("count_down_customize", 0);
            if (countDownCustomize == 0) {
                holder.countItem.setText("自定义");
            } else {
                holder.countItem.setText(countDownCustomize + "分钟");
            }
        } else {
            holder.countItem.setText(getItem(position).getTime());
        }

        if (selectPosition == position) {
            holder.countItem.setSelected(true);
        } else {
            holder.countItem.setSelected(false);
        }
    }

    @NonNull
    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getCountDownCustomize() {
        return countDownCustomize;
    }

    public void setCountDownCustomize(int countDownCustomize) {
        this.countDownCustomize = countDownCustomize;
    }

    /**
     * Parses the minutes from the selected label. For 30分钟, lastIndexOf gives 2 and substring(0,
     * 2) yields 30. The custom item returns the cached custom value, which is 0 if none was
     * stored. A label without that suffix makes substring throw.
     */
    public int getMinValue() {
        String time = getItem(selectPosition).getTime();
        if (time.equals("自定义")) {
            return countDownCustomize;
        }
        return Integer.parseInt(time.substring(0, time.lastIndexOf("分钟")));
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never reuses a
     * holder from one position at another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private TextView countItem;

        private ViewHolder() {
            super(R.layout.count_down_item);
            countItem = findViewById(R.id.count_item);
        }

        @Override
        public void onBindView(int position) {
            if (getItem(position).getTime().equals("自定义")) {
                countDownCustomize = SharedPreferencesConfig.getInstance().getIntValue("count_down_customize", 0);
                if (countDownCustomize == 0) {
                    countItem.setText("自定义");
                } else {
                    countItem.setText(countDownCustomize + "分钟");
                }
            } else {
                countItem.setText(getItem(position).getTime());
            }

            if (selectPosition == position) {
                countItem.setSelected(true);
            } else {
                countItem.setSelected(false);
            }
        }
    }
}
