/*
 * Binds the record_file_item row layout to typed fields. The root is a SwipeRevealLayout holding a
 * ConstraintLayout row with play and more icons, text for the file name, beats and BPM, and the
 * delete, rename and share views. The inflate overloads build the tree and pass its root to bind,
 * which finds each child in a fixed order and stops at the first missing ID with an exception
 * naming it. Adapters and other callers then reach the views through the public fields.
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

public final class RecordFileItemBinding implements ViewBinding {
  @NonNull
  private final SwipeRevealLayout rootView;

  /**
   * Despite the img prefix, the delete, rename and share views are TextView instances, so the
   * layout must declare them as text views or the typed lookup will not match.
   */
  @NonNull
  public final TextView imgDelete;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final TextView imgRename;

  @NonNull
  public final TextView imgShared;

  @NonNull
  public final ConstraintLayout realRecordLayout;

  /**
   * Always the same object as rootView, because bind casts the root itself instead of searching
   * for a child; both fields refer to one SwipeRevealLayout.
   */
  @NonNull
  public final SwipeRevealLayout recordSwipeLayout;

  @NonNull
  public final TextView tvBeatsNote;

  @NonNull
  public final TextView tvBpm;

  /**
   * Field and ID keep the tv_file_namee spelling used in the layout; renaming one without the
   * other breaks the lookup.
   */
  @NonNull
  public final TextView tvFileNamee;

  private RecordFileItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull TextView imgDelete,
      @NonNull ImageView imgMore, @NonNull ImageView imgPlay, @NonNull TextView imgRename,
      @NonNull TextView imgShared, @NonNull ConstraintLayout realRecordLayout,
      @NonNull SwipeRevealLayout recordSwipeLayout, @NonNull TextView tvBeatsNote,
      @NonNull TextView tvBpm, @NonNull TextView tvFileNamee) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgMore = imgMore;
    this.imgPlay = imgPlay;
    this.imgRename = imgRename;
    this.imgShared = imgShared;
    this.realRecordLayout = realRecordLayout;
    this.recordSwipeLayout = recordSwipeLayout;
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
  public static RecordFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so bind receives the row root rather than the parent,
    // which is what the SwipeRevealLayout cast in bind needs.
    View root = inflater.inflate(R.layout.record_file_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the single-argument inflate never
      // takes this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordFileItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and id always holds the ID being searched, so after a break
    // it still names the view that failed.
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

      id = R.id.img_play;
      ImageView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_rename;
      TextView imgRename = ViewBindings.findChildViewById(rootView, id);
      if (imgRename == null) {
        break missingId;
      }

      id = R.id.img_shared;
      TextView imgShared = ViewBindings.findChildViewById(rootView, id);
      if (imgShared == null) {
        break missingId;
      }

      id = R.id.real_record_layout;
      ConstraintLayout realRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (realRecordLayout == null) {
        break missingId;
      }

      // No search here: the root view carries the record_swipe_layout ID, so it is cast directly
      // and id is left unchanged; a root of another type throws ClassCastException instead of the
      // missing-view exception.
      SwipeRevealLayout recordSwipeLayout = (SwipeRevealLayout) rootView;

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

      return new RecordFileItemBinding((SwipeRevealLayout) rootView, imgDelete, imgMore, imgPlay,
          imgRename, imgShared, realRecordLayout, recordSwipeLayout, tvBeatsNote, tvBpm,
          tvFileNamee);
    }
    // Example: if the first six children are found but tv_bpm is not, id still equals R.id.tv_bpm,
    // and the message ends with its full resource name in package:id/tv_bpm form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
