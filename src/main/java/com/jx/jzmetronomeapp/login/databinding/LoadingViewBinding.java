/*
 * Typed holder for the loading_view layout with a progress bar and a text view; besides standalone
 * use through inflate, ActivityLoginBinding.bind calls bind on its login_loading child, so a
 * loading view missing either child also makes that outer bind fail.
 */
package com.jx.jzmetronomeapp.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.login.R;

public final class LoadingViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ProgressBar fgGainPb;
    public final TextView fgGainTvLoading;
    private LoadingViewBinding(ConstraintLayout rootView, ProgressBar fgGainPb,
            TextView fgGainTvLoading) {
        this.rootView = rootView;
        this.fgGainPb = fgGainPb;
        this.fgGainTvLoading = fgGainTvLoading;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static LoadingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static LoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.loading_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Checks fg_gain_pb and then fg_gain_tv_loading; the first one missing decides the id in the
     * exception message.
     */
    public static LoadingViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.fg_gain_pb;
            ProgressBar fgGainPb = ViewBindings.findChildViewById(rootView, id);
            if (fgGainPb == null) {
                break missingId;
            }
            id = R.id.fg_gain_tv_loading;
            TextView fgGainTvLoading = ViewBindings.findChildViewById(rootView, id);
            if (fgGainTvLoading == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root, which also applies to the login_loading
            // view passed in from ActivityLoginBinding.
            return new LoadingViewBinding((ConstraintLayout) rootView, fgGainPb, fgGainTvLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
