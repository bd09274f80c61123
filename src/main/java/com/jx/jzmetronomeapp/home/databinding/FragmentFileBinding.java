/*
 * Binds the fragment_file layout. Its ConstraintLayout root holds the btnCommonBeatsList,
 * btnRecordList and btnSaveBeatsList text views, a title, an included no-file layout, a
 * NoScrollViewPager and a nested ConstraintLayout. inflate creates the tree and hands it to bind.
 * bind looks up the seven children in turn and wraps no_file_view through NoFileViewBinding.bind.
 * It constructs the instance only when every lookup succeeds; the first absent id ends the process
 * with an exception that names it.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.viewpager.NoScrollViewPager;
import com.jx.jzmetronomeapp.home.R;

public final class FragmentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCommonBeatsList;

  @NonNull
  public final TextView btnRecordList;

  @NonNull
  public final TextView btnSaveBeatsList;

  @NonNull
  public final TextView fgFileTitle;

  @NonNull
  public final NoFileViewBinding noFileView;

  /**
   * Typed as NoScrollViewPager, so a view of another class under show_fragment_layout fails the
   * lookup's cast instead of returning null.
   */
  @NonNull
  public final NoScrollViewPager showFragmentLayout;

  /**
   * A separate ConstraintLayout inside the tree. It is found by id rather than taken from
   * rootView, although both have the same class.
   */
  @NonNull
  public final ConstraintLayout topFileLayout;

  /**
   * The seven child references are stored as given. Only bind supplies them, after each one has
   * passed its null check.
   */
  private FragmentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCommonBeatsList, @NonNull TextView btnRecordList,
      @NonNull TextView btnSaveBeatsList, @NonNull TextView fgFileTitle,
      @NonNull NoFileViewBinding noFileView, @NonNull NoScrollViewPager showFragmentLayout,
      @NonNull ConstraintLayout topFileLayout) {
    this.rootView = rootView;
    this.btnCommonBeatsList = btnCommonBeatsList;
    this.btnRecordList = btnRecordList;
    this.btnSaveBeatsList = btnSaveBeatsList;
    this.fgFileTitle = fgFileTitle;
    this.noFileView = noFileView;
    this.showFragmentLayout = showFragmentLayout;
    this.topFileLayout = topFileLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    // Attachment uses addView, so the returned binding still wraps the inflated root rather than
    // the parent that the inflater returns when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_common_beats_list;
      TextView btnCommonBeatsList = ViewBindings.findChildViewById(rootView, id);
      if (btnCommonBeatsList == null) {
        break missingId;
      }

      id = R.id.btn_record_list;
      TextView btnRecordList = ViewBindings.findChildViewById(rootView, id);
      if (btnRecordList == null) {
        break missingId;
      }

      id = R.id.btn_save_beats_list;
      TextView btnSaveBeatsList = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveBeatsList == null) {
        break missingId;
      }

      id = R.id.fg_file_title;
      TextView fgFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fgFileTitle == null) {
        break missingId;
      }

      id = R.id.no_file_view;
      View noFileView = ViewBindings.findChildViewById(rootView, id);
      if (noFileView == null) {
        break missingId;
      }
      // no_file_view is wrapped right after it is found, so binding_noFileView exists before the
      // view pager and top layout are checked.
      NoFileViewBinding binding_noFileView = NoFileViewBinding.bind(noFileView);

      id = R.id.show_fragment_layout;
      NoScrollViewPager showFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (showFragmentLayout == null) {
        break missingId;
      }

      id = R.id.top_file_layout;
      ConstraintLayout topFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFileLayout == null) {
        break missingId;
      }

      // Example: a tree missing only top_file_layout reaches the last check, breaks with id set to
      // R.id.top_file_layout, and throws without constructing anything.
      return new FragmentFileBinding((ConstraintLayout) rootView, btnCommonBeatsList, btnRecordList,
          btnSaveBeatsList, fgFileTitle, binding_noFileView, showFragmentLayout, topFileLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
