/*
 * Typed holder for the activity_test layout: inflate creates the tree and bind finds the single
 * required button, jump_login_activity, under it, throwing a NullPointerException with the
 * resource name if it is absent.
 */
package com.jx.jzmetronomeapp.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.login.R;

public final class ActivityTestBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button jumpLoginActivity;
    /**
     * Only bind calls this, so jumpLoginActivity is never null on a constructed instance.
     */
    private ActivityTestBinding(ConstraintLayout rootView, Button jumpLoginActivity) {
        this.rootView = rootView;
        this.jumpLoginActivity = jumpLoginActivity;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    public static ActivityTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static ActivityTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and added manually only when attachToParent is true; a
        // null parent with true fails at addView.
        View root = inflater.inflate(R.layout.activity_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    public static ActivityTestBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.jump_login_activity;
            Button jumpLoginActivity = ViewBindings.findChildViewById(rootView, id);
            if (jumpLoginActivity == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout; a layout with another root type fails here with
            // ClassCastException.
            return new ActivityTestBinding((ConstraintLayout) rootView, jumpLoginActivity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
