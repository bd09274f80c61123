/*
 * Binds the views of the fragment_file_item layout to typed final fields, with a SwipeRevealLayout
 * as the root, so callers can reach each view of the item directly. Both inflate overloads inflate
 * the layout and then hand the root to bind, and bind can also be called on a tree inflated
 * elsewhere. bind looks up every required child id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when all
 * views are present. The root is both returned by getRoot and stored as recordSaveSwipeLayout.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.jx.jzmetronomeapp.home.R;

public final class FragmentFileItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  @NonNull
  public final TextView imgDelete;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final TextView imgRename;

  /**
   * Same reference as rootView: bind casts the root instead of searching for a child, so getRoot
   * and this field return one object.
   */
  @NonNull
  public final SwipeRevealLayout recordSaveSwipeLayout;

  @NonNull
  public final ConstraintLayout saveBeatsLayout;

  @NonNull
  public final TextView textIndex;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvBeatsNote;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvFileNamee;

  /**
   * Private so instances come only from bind, after every view it receives has passed the null
   * check.
   */
  private FragmentFileItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull TextView imgDelete,
      @NonNull ImageView imgMore, @NonNull TextView imgRename,
      @NonNull SwipeRevealLayout recordSaveSwipeLayout,
      @NonNull ConstraintLayout saveBeatsLayout, @NonNull TextView textIndex,
      @NonNull TextView tvAuto, @NonNull TextView tvBeatsNote, @NonNull TextView tvBpm,
      @NonNull TextView tvFileNamee) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgMore = imgMore;
    this.imgRename = imgRename;
    this.recordSaveSwipeLayout = recordSaveSwipeLayout;
    this.saveBeatsLayout = saveBeatsLayout;
    this.textIndex = textIndex;
    this.tvAuto = tvAuto;
    this.tvBeatsNote = tvBeatsNote;
    this.tvBpm = tvBpm;
    this.tvFileNamee = tvFileNamee;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that the call returns the layout root
    // rather than the parent, which is what bind expects. The root is added by hand afterwards, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.img_delete;
      TextView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_rename;
      TextView imgRename = ViewBindings.findChildViewById(rootView, id);
      if (imgRename == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind requires a SwipeRevealLayout root and
      // throws ClassCastException otherwise.
      SwipeRevealLayout recordSaveSwipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.save_beats_layout;
      ConstraintLayout saveBeatsLayout = ViewBindings.findChildViewById(rootView, id);
      if (saveBeatsLayout == null) {
        break missingId;
      }

      id = R.id.text_index;
      TextView textIndex = ViewBindings.findChildViewById(rootView, id);
      if (textIndex == null) {
        break missingId;
      }

      id = R.id.tv_auto;
      TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tv_beats_note;
      TextView tvBeatsNote = ViewBindings.findChildViewById(rootView, id);
      if (tvBeatsNote == null) {
        break missingId;
      }

      id = R.id.tv_bpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tv_file_namee;
      TextView tvFileNamee = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNamee == null) {
        break missingId;
      }

      return new FragmentFileItemBinding((SwipeRevealLayout) rootView, imgDelete, imgMore, imgRename,
          recordSaveSwipeLayout, saveBeatsLayout, textIndex, tvAuto, tvBeatsNote, tvBpm,
          tvFileNamee);
    }
    // id still holds the lookup that failed. If img_delete and img_more are found but img_rename
    // is not, id is R.id.img_rename and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
