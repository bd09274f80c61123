/*
 * Binds the common_beats_item layout, exposing imgMore, textIndex, tvBeatsNote, tvBpm and
 * tvFileNamee as fields alongside the root ConstraintLayout. inflate creates the view tree and
 * passes it to bind. bind resolves every child and builds the instance through the private
 * constructor. A view that already exists can also be bound directly, without inflating.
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

import com.jx.jzmetronomeapp.home.R;

public final class CommonBeatsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final TextView textIndex;

  @NonNull
  public final TextView tvBeatsNote;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvFileNamee;

  private CommonBeatsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgMore,
      @NonNull TextView textIndex, @NonNull TextView tvBeatsNote, @NonNull TextView tvBpm,
      @NonNull TextView tvFileNamee) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.textIndex = textIndex;
    this.tvBeatsNote = tvBeatsNote;
    this.tvBpm = tvBpm;
    this.tvFileNamee = tvFileNamee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBeatsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBeatsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_beats_item, parent, false);
    // Attaching here rather than inside the inflater keeps the inflated root as the value bound
    // below. Passing true to the inflater would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBeatsItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.text_index;
      TextView textIndex = ViewBindings.findChildViewById(rootView, id);
      if (textIndex == null) {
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

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException, and only after every child lookup has succeeded.
      return new CommonBeatsItemBinding((ConstraintLayout) rootView, imgMore, textIndex,
          tvBeatsNote, tvBpm, tvFileNamee);
    }
    // getResourceName turns the failed id into its full name, such as package:id/tv_bpm when
    // tv_bpm alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
