/*
 * A LinearLayoutManager whose scroll checks also depend on a switch, so a RecyclerView that uses
 * it can be frozen and unfrozen.
 */
package com.jx.metronome.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager whose scrolling can be switched off.
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * While false, both canScroll methods return false; while true, the result depends on the
     * orientation, as in the superclass.
     */
    private boolean scrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
