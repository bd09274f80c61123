/*
 * Binds the set_beat_and_note_dialog layout: a LinearLayout root holding two NumberPicker widgets
 * from com.shawnlin.numberpicker, a RecyclerView, close and save texts, a hint text, a title text
 * and a vip icon. Callers get the tree from inflate, or pass an existing view to bind. bind
 * resolves the eight children one by one under the root and constructs the binding only if all of
 * them are present. A missing child stops the lookups at that point and raises a
 * NullPointerException with that child's resource name, so a partly filled binding is never
 * returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;
import com.shawnlin.numberpicker.NumberPicker;

public final class SetBeatAndNoteDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker beatPicker;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final RecyclerView cvSubList;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView subHint;

  @NonNull
  public final NumberPicker subPicker;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Several parameters share a type (two NumberPickers and four TextViews), so the compiler cannot
   * catch a reordering; the call in bind must keep this exact order or views end up in the wrong
   * fields.
   */
  private SetBeatAndNoteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NumberPicker beatPicker, @NonNull TextView closeBtn,
      @NonNull RecyclerView cvSubList, @NonNull TextView saveBtn, @NonNull TextView subHint,
      @NonNull NumberPicker subPicker, @NonNull TextView tvDialogTitle,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.beatPicker = beatPicker;
    this.closeBtn = closeBtn;
    this.cvSubList = cvSubList;
    this.saveBtn = saveBtn;
    this.subHint = subHint;
    this.subPicker = subPicker;
    this.tvDialogTitle = tvDialogTitle;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetBeatAndNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBeatAndNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root its layout params; the addView below
    // then attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.set_beat_and_note_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBeatAndNoteDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are missing the earliest one is reported;
      // for instance, if both cv_sub_list and vip_icon are absent, the break happens at
      // cv_sub_list and vip_icon is never checked.
      id = R.id.beatPicker;
      NumberPicker beatPicker = ViewBindings.findChildViewById(rootView, id);
      if (beatPicker == null) {
        break missingId;
      }

      id = R.id.close_btn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.cv_sub_list;
      // The result is cast to the variable's type on assignment, so a view with this id that is
      // not a RecyclerView fails with ClassCastException rather than coming back null.
      RecyclerView cvSubList = ViewBindings.findChildViewById(rootView, id);
      if (cvSubList == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.sub_hint;
      TextView subHint = ViewBindings.findChildViewById(rootView, id);
      if (subHint == null) {
        break missingId;
      }

      id = R.id.subPicker;
      NumberPicker subPicker = ViewBindings.findChildViewById(rootView, id);
      if (subPicker == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new SetBeatAndNoteDialogBinding((LinearLayout) rootView, beatPicker, closeBtn,
          cvSubList, saveBtn, subHint, subPicker, tvDialogTitle, vipIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
