/*
 * Binds the view_bpm_group layout: a ConstraintLayout root with eleven required children. These
 * are add and reduce bpm images, a sub note image, a beat and note LinearLayout, a tap text, and
 * texts for the hint, beat, bpm type, bpm value, current file and note. inflate builds the view
 * tree and passes it to bind, which resolves the children in alphabetical id order and builds the
 * binding only when all eleven exist. The first absent id ends the lookups and is reported by
 * resource name in a NullPointerException, and later ids are not checked.
 */
package com.jx.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;

public final class ViewBpmGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView hintText1;

  @NonNull
  public final ImageView ivAddBpm;

  @NonNull
  public final ImageView ivReduceBpm;

  @NonNull
  public final ImageView ivSubNote;

  /**
   * Typed as LinearLayout, so the ll_beat_and_note id must sit on a LinearLayout or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llBeatAndNote;

  @NonNull
  public final TextView tapBtn;

  @NonNull
  public final TextView tvBeat;

  @NonNull
  public final TextView tvBpmType;

  @NonNull
  public final TextView tvBpmValue;

  @NonNull
  public final TextView tvHintCurrentFile;

  @NonNull
  public final TextView tvNote;

  /**
   * Eleven positional parameters, eight of them TextViews, so bind must pass them in exactly this
   * order; a swap would still compile and bind the wrong views to the fields.
   */
  private ViewBpmGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView hintText1,
      @NonNull ImageView ivAddBpm, @NonNull ImageView ivReduceBpm, @NonNull ImageView ivSubNote,
      @NonNull LinearLayout llBeatAndNote, @NonNull TextView tapBtn, @NonNull TextView tvBeat,
      @NonNull TextView tvBpmType, @NonNull TextView tvBpmValue,
      @NonNull TextView tvHintCurrentFile, @NonNull TextView tvNote) {
    this.rootView = rootView;
    this.hintText1 = hintText1;
    this.ivAddBpm = ivAddBpm;
    this.ivReduceBpm = ivReduceBpm;
    this.ivSubNote = ivSubNote;
    this.llBeatAndNote = llBeatAndNote;
    this.tapBtn = tapBtn;
    this.tvBeat = tvBeat;
    this.tvBpmType = tvBpmType;
    this.tvBpmValue = tvBpmValue;
    this.tvHintCurrentFile = tvHintCurrentFile;
    this.tvNote = tvNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBpmGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBpmGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching; the addView below attaches the view and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_bpm_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBpmGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // With eleven lookups the reported id depends on order: if tap_btn and tv_note are both
      // missing, the break happens at tap_btn, the sixth lookup, and tv_note is never reached.
      id = R.id.hint_text_1;
      TextView hintText1 = ViewBindings.findChildViewById(rootView, id);
      if (hintText1 == null) {
        break missingId;
      }

      id = R.id.iv_add_bpm;
      ImageView ivAddBpm = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBpm == null) {
        break missingId;
      }

      id = R.id.iv_reduce_bpm;
      ImageView ivReduceBpm = ViewBindings.findChildViewById(rootView, id);
      if (ivReduceBpm == null) {
        break missingId;
      }

      id = R.id.iv_sub_note;
      ImageView ivSubNote = ViewBindings.findChildViewById(rootView, id);
      if (ivSubNote == null) {
        break missingId;
      }

      id = R.id.ll_beat_and_note;
      LinearLayout llBeatAndNote = ViewBindings.findChildViewById(rootView, id);
      if (llBeatAndNote == null) {
        break missingId;
      }

      id = R.id.tap_btn;
      TextView tapBtn = ViewBindings.findChildViewById(rootView, id);
      if (tapBtn == null) {
        break missingId;
      }

      id = R.id.tv_beat;
      TextView tvBeat = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat == null) {
        break missingId;
      }

      id = R.id.tv_bpm_type;
      TextView tvBpmType = ViewBindings.findChildViewById(rootView, id);
      if (tvBpmType == null) {
        break missingId;
      }

      id = R.id.tv_bpm_value;
      TextView tvBpmValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBpmValue == null) {
        break missingId;
      }

      id = R.id.tv_hint_current_file;
      TextView tvHintCurrentFile = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCurrentFile == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ViewBpmGroupBinding((ConstraintLayout) rootView, hintText1, ivAddBpm, ivReduceBpm,
          ivSubNote, llBeatAndNote, tapBtn, tvBeat, tvBpmType, tvBpmValue, tvHintCurrentFile,
          tvNote);
    }
    // id keeps the value set just before the failed lookup, so the message names exactly the view
    // that stopped the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
