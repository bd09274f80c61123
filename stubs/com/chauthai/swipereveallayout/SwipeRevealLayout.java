/*
 * Stand-in for SwipeRevealLayout of com.chauthai.swipereveallayout (swipe-reveal-layout, served only
 * by JitPack, not by Maven Central). A swipe-to-reveal row: the first child is the menu, laid at the
 * right edge behind the second child, the main view, which the user drags to the left to uncover
 * the menu. It holds only the members the app calls (the XML constructor and close).
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == mainView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(getPaddingLeft() - menuWidth(), Math.min(getPaddingLeft(), left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return menuWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Open on a fling to the left, or when released past half of the menu.
                boolean open = xvel < 0 || (xvel == 0 && child.getLeft() - getPaddingLeft() < -menuWidth() / 2);
                dragHelper.settleCapturedViewAt(getPaddingLeft() - (open ? menuWidth() : 0), child.getTop());
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        });
    }

    /**
     * Slides the main view back over the menu, animated or at once.
     */
    public void close(boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        if (animation) {
            dragHelper.smoothSlideViewTo(main, getPaddingLeft(), main.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            main.offsetLeftAndRight(getPaddingLeft() - main.getLeft());
        }
    }

    private View mainView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // A new layout pass keeps the main view where the user left it.
        View main = mainView();
        int offset = main == null ? 0 : main.getLeft() - getPaddingLeft();
        super.onLayout(changed, left, top, right, bottom);
        if (main != null) {
            main.offsetLeftAndRight(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
