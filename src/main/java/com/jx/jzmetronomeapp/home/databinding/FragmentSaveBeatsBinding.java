/*
 * Holds the save-beats layout's root plus the same three children as the record-file binding,
 * under the same ids: a loading include, a no-file include and a recycler view. inflate inflates
 * the layout and passes the root to bind, which finds each child, wraps the two includes in their
 * own bindings and builds the instance only if all are present, throwing with the first absent id
 * otherwise.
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

public final class FragmentSaveBeatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingViewBinding loadView;

    /**
     * Wraps the included no-file layout, so its children are reached through this binding's
     * fields.
     */
    @NonNull
    public final NoFileViewBinding noFileView;

    @NonNull
    public final RecyclerView showRecyclerView;

    private FragmentSaveBeatsBinding(@NonNull ConstraintLayout rootView,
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
    public static FragmentSaveBeatsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's XML layout params are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSaveBeatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here; addView below does any attaching, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_save_beats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSaveBeatsBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.load_view;
            View loadView = ViewBindings.findChildViewById(rootView, id);
            if (loadView == null) {
                break missingId;
            }
            // The loading include is bound before no_file_view is looked up, so a missing
            // no_file_view still aborts after this nested binding was made; it is simply
            // discarded.
            LoadingViewBinding binding_loadView = LoadingViewBinding.bind(loadView);

            id = R.id.no_file_view;
            View noFileView = ViewBindings.findChildViewById(rootView, id);
            if (noFileView == null) {
                break missingId;
            }
            NoFileViewBinding binding_noFileView = NoFileViewBinding.bind(noFileView);

            id = R.id.show_recycler_view;
            // The cast to RecyclerView happens at this assignment, so a wrong element type under
            // this id throws ClassCastException, not the missing-view error.
            RecyclerView showRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (showRecyclerView == null) {
                break missingId;
            }

            // Runs only after all three lookups succeeded.
            return new FragmentSaveBeatsBinding((ConstraintLayout) rootView, binding_loadView,
                    binding_noFileView, showRecyclerView);
        }
        // id is the last one tried, so the name fetched here, such as
        // package:id/show_recycler_view, is the view that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
