/*
 * Holds the record-file layout's root, a recycler view and two included sub-layouts, each included
 * one wrapped in its own binding object. inflate inflates the layout and hands the root to bind.
 * bind finds each child by id, wraps the two included roots, and builds the instance only if all
 * three are present; otherwise it throws naming the first absent id.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.LoadingViewBinding;
import com.jx.jzmetronomeapp.home.R;

public final class FragmentRecordFileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A binding for the included loading layout rather than a View, so its own fields give access
     * to that layout's children.
     */
    @NonNull
    public final LoadingViewBinding loadView;

    @NonNull
    public final NoFileViewBinding noFileView;

    @NonNull
    public final RecyclerView showRecyclerView;

    private FragmentRecordFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull LoadingViewBinding loadView, @NonNull NoFileViewBinding noFileView,
            @NonNull RecyclerView showRecyclerView) {
        this.rootView = rootView;
        this.loadView = loadView;
        this.noFileView = noFileView;
        this.showRecyclerView = showRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecordFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; when attachToParent is true, addView adds the
        // root once and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_record_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecordFileBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.load_view;
            View loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }
            // The include's root is found by the include's id and then bound by its own binding
            // class, which is why the field stores a binding object.
            LoadingViewBinding binding_loadView = LoadingViewBinding.bind(loadView);

            id = R.id.no_file_view;
            View noFileView = ViewBindings.findChildViewById(rootView, id);
            if (noFileView == null) {
                break missingId;
            }
            NoFileViewBinding binding_noFileView = NoFileViewBinding.bind(noFileView);

            id = R.id.show_recycler_view;
            // Assignment to RecyclerView casts the found view, so an element of another type under
            // this id fails with ClassCastException instead of the missing-view error.
            RecyclerView showRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (showRecyclerView == null) {
                break missingId;
            }

            return new FragmentRecordFileBinding((ConstraintLayout) rootView, binding_loadView,
                    binding_noFileView, showRecyclerView);
        }
        // Reached only by a break; id then holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
