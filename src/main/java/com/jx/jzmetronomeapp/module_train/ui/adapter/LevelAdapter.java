/*
 * Binds a list of LevelTrainData to level_view_item rows. For each level it shows whether the
 * level is locked, which lock and VIP badges apply, and up to three stars earned from its
 * productPoint. The constructor hands the list to setData, and every row gets the same holder.
 * onBindView reads the item by position and the static BeanUserInfo.isVip() at each bind, so a
 * change in VIP state appears once rows are bound again.
 */
package com.jx.jzmetronomeapp.module_train.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jx.jzmetronomeapp.common.base.adapter.AppAdapter;
import com.jx.jzmetronomeapp.common.base.adapter.BaseAdapter;
import com.jx.jzmetronomeapp.common.data.BeanUserInfo;
import com.jx.jzmetronomeapp.library_trainutils.data.LevelTrainData;
import com.jx.jzmetronomeapp.module_train.R;

import java.util.List;

public class LevelAdapter extends AppAdapter<LevelTrainData> {

    public LevelAdapter(Context context, List<LevelTrainData> data) {
        super(context);
        setData(data);
    }

    @Override
    public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this holder and the level_view_item layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        /**
         * Field initializers run after the super constructor that receives level_view_item, so
         * these lookups happen once per holder, after that call.
         */
        private TextView levelText = findViewById(R.id.level_text);
        private TextView levelTextTitle = findViewById(R.id.level_text_title);
        private TextView starView = findViewById(R.id.star_1);
        private TextView starView2 = findViewById(R.id.star_2);
        private TextView starView3 = findViewById(R.id.star_3);
        private TextView vipView = findViewById(R.id.vip_icon);
        private TextView cardView = findViewById(R.id.is_have_level_card);
        private ImageView lockView = findViewById(R.id.lock);
        private ImageView vipLockView = findViewById(R.id.vip_lock);
        private ConstraintLayout constraintLayout = findViewById(R.id.level_adapter_layout);

        public ViewHolder() {
            super(R.layout.level_view_item);
        }

        @Override
        public void onBindView(int position) {
            // Badge defaults come from VIP state: non-VIP rows show the VIP tag and the plain
            // lock, and VIP rows show the VIP lock. The blocks below then adjust these per item.
            if (!BeanUserInfo.isVip()) {
                vipView.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.VISIBLE);
                vipLockView.setVisibility(View.GONE);
            }else {
                vipView.setVisibility(View.GONE);
                vipLockView.setVisibility(View.VISIBLE);
                lockView.setVisibility(View.GONE);
            }
            // A productPoint of -1 marks a locked level: the row and card are unselected, the lock
            // matching the VIP state is shown, and both texts turn translucent black.
            if (getItem(position).getProductPoint() == -1) {
                constraintLayout.setSelected(false);
                cardView.setSelected(false);
                if (BeanUserInfo.isVip()) {
                    vipLockView.setVisibility(View.VISIBLE);
                }else {
                    lockView.setVisibility(View.VISIBLE);
                }
                levelText.setTextColor(Color.parseColor("#26000000"));
                levelTextTitle.setTextColor(Color.parseColor("#26000000"));
            }else {
                if (BeanUserInfo.isVip()) {
                    vipLockView.setVisibility(View.GONE);
                }else {
                    lockView.setVisibility(View.GONE);
                }
                constraintLayout.setSelected(true);
                cardView.setSelected(true);
                levelText.setTextColor(Color.WHITE);
                levelTextTitle.setTextColor(Color.WHITE);
            }
            // The first row always looks unlocked and has no badges, overriding the point-based
            // state above even when its point is -1.
            if (position == 0) {
                lockView.setVisibility(View.GONE);
                vipLockView.setVisibility(View.GONE);
                vipView.setVisibility(View.GONE);
                cardView.setSelected(true);
                constraintLayout.setSelected(true);
                levelText.setTextColor(Color.WHITE);
                levelTextTitle.setTextColor(Color.WHITE);
            }
            // Stars light at 33, 66 and 99 points. For example, 70 selects the first two and
            // leaves the third off, and -1 leaves all three off.
            if (getItem(position).getProductPoint() >= 33) {
                starView.setSelected(true);
            }else {
                starView.setSelected(false);
            }
            if (getItem(position).getProductPoint() >= 66) {
                starView2.setSelected(true);
            }else {
                starView2.setSelected(false);
            }
            if (getItem(position).getProductPoint() >= 99) {
                starView3.setSelected(true);
            }else {
                starView3.setSelected(false);
            }

            levelText.setText(getItem(position).getLevel());
        }
    }
}
