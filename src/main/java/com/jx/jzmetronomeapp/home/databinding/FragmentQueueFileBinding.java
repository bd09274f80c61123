/*
 * Wraps the queue-file layout in an object whose final fields hold its root and six child views,
 * so callers reach them without repeated lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or hands an already inflated root straight
 * to bind. bind resolves every child by id and only then calls the private constructor, so an
 * instance either holds every view or is not built at all.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jx.jzmetronomeapp.home.R;

public final class FragmentQueueFileBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; bind casts the root to ConstraintLayout, so a layout
     * whose top element is another type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager fileListContent;

    @NonNull
    public final TextView fileText;

    @NonNull
    public final TabLayout fileTitleText;

    /**
     * A ConstraintLayout Group, so changing its visibility acts on the views it references in the
     * layout rather than on children it contains.
     */
    @NonNull
    public final Group haveFileGroup;

    /**
     * Held as plain View, so callers get only View methods from it without a cast, and bind checks
     * only that it exists.
     */
    @NonNull
    public final View llFileView;

    @NonNull
    public final ConstraintLayout workLayout;

    private FragmentQueueFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager fileListContent, @NonNull TextView fileText,
            @NonNull TabLayout fileTitleText, @NonNull Group haveFileGroup,
            @NonNull View llFileView, @NonNull ConstraintLayout workLayout) {
        this.rootView = rootView;
        this.fileListContent = fileListContent;
        this.fileText = fileText;
        this.fileTitleText = fileTitleText;
        this.haveFileGroup = haveFileGroup;
        this.llFileView = llFileView;
        this.workLayout = workLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQueueFileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout params from the XML are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQueueFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it; the inflater is
        // told not to attach, and attaching, when asked, is done once by addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_queue_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQueueFileBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out to the error below.
        int id;
        // id is overwritten before each lookup, so after a break it names exactly the view that
        // was not found; views already found are discarded and no object is built.
        missingId: {
            id = R.id.file_list_content;
            ViewPager fileListContent = ViewBindings.findChildViewById(rootView, id);
            if (fileListContent == null) {
                break missingId;
            }

            id = R.id.file_text;
            TextView fileText = ViewBindings.findChildViewById(rootView, id);
            if (fileText == null) {
                break missingId;
            }

            id = R.id.file_title_text;
            TabLayout fileTitleText = ViewBindings.findChildViewById(rootView, id);
            if (fileTitleText == null) {
                break missingId;
            }

            id = R.id.have_file_group;
            Group haveFileGroup = ViewBindings.findChildViewById(rootView, id);
            if (haveFileGroup == null) {
                break missingId;
            }

            id = R.id.ll_file_view;
            View llFileView = ViewBindings.findChildViewById(rootView, id);
            if (llFileView == null) {
                break missingId;
            }

            id = R.id.work_layout;
            ConstraintLayout workLayout = ViewBindings.findChildViewById(rootView, id);
            if (workLayout == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null, so every field of the new
            // instance is set.
            return new FragmentQueueFileBinding((ConstraintLayout) rootView, fileListContent,
                    fileText, fileTitleText, haveFileGroup, llFileView, workLayout);
        }
        // getResourceName gives the fully qualified name, in the form package:id/work_layout, so
        // the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
