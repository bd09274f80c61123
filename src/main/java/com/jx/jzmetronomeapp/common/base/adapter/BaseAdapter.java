/*
 * Base RecyclerView adapter whose ViewHolder is an inner class, so a holder reaches the adapter's
 * context, listeners and attached RecyclerView. The holder constructor inflates the item layout,
 * records itself in mCreatingHolder for findViewById and routes item and child clicks to itself.
 * onBindViewHolder only calls the holder's onBindView.
 */
package com.jx.jzmetronomeapp.common.base.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 适配器基类：ViewHolder 按布局创建，条目与子 View 点击回调。
 * Listeners must be set before the adapter is given to the RecyclerView: a holder wires them up
 * when it is created.
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;
    /**
     * Set while attached to a RecyclerView and null otherwise; it is the inflate parent and the
     * value passed to the click listeners.
     */
    private RecyclerView mRecyclerView;
    private OnItemClickListener mItemClickListener;
    /**
     * Child listeners keyed by view id; setting a second listener for the same id replaces the
     * first.
     */
    private final SparseArray<OnChildClickListener> mChildClickListeners = new SparseArray<>();
    /**
     * The last holder whose constructor ran; findViewById reads its item view, so it points at the
     * right holder only during that holder's construction.
     */
    private ViewHolder mCreatingHolder;

    public BaseAdapter(Context context) {
        mContext = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mRecyclerView = null;
    }

    public Context getContext() {
        return mContext;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(mContext, id);
    }

    /**
     * Finds a view in the item of the holder being built. It belongs to the adapter, not to the
     * holder, so that holders extending the raw BaseAdapter.ViewHolder keep the generic result;
     * holders call it from their constructor and field initialisers.
     */
    public <V extends View> V findViewById(@IdRes int id) {
        return mCreatingHolder.itemView.findViewById(id);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnChildClickListener(@IdRes int id, OnChildClickListener listener) {
        mChildClickListeners.put(id, listener);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(@LayoutRes int id) {
            // The RecyclerView is the inflate parent so the item gets its layout params, while
            // attachToRoot false leaves adding it to the RecyclerView; before attachment the
            // parent is null.
            this(LayoutInflater.from(mContext).inflate(id, mRecyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            mCreatingHolder = this;
            if (mItemClickListener != null) {
                itemView.setOnClickListener(this);
            }
            for (int i = 0; i < mChildClickListeners.size(); i++) {
                // A child id not found in this item's layout gives null and is skipped, so one
                // listener may cover ids that only some view types have.
                View child = itemView.findViewById(mChildClickListeners.keyAt(i));
                if (child != null) {
                    child.setOnClickListener(this);
                }
            }
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View view) {
            // NO_POSITION (-1) and positions past the current item count are dropped, so listeners
            // never get an index outside the data.
            int position = getLayoutPosition();
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            if (view == itemView) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(mRecyclerView, view, position);
                }
                return;
            }
            OnChildClickListener listener = mChildClickListeners.get(view.getId());
            if (listener != null) {
                listener.onChildClick(mRecyclerView, view, position);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }
}
