/*
 * Binds the required child views of the lead_layout layout to typed fields, so callers can reach
 * them without calling findViewById themselves. A caller either gets a binding from inflate, which
 * inflates the layout and then delegates to bind, or passes an already inflated root straight to
 * bind. bind looks up each child in a fixed order and only calls the private constructor once all
 * of them are found. It stops at the first absent view and throws, so a binding object never holds
 * a null view. getRoot hands back the ConstraintLayout root for adding to a window or parent.
 */
package com.jx.jzmetronomeapp.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.module_main.R;

public final class LeadLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so any other root
   * type fails with a ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView beatRightAhead;

  @NonNull
  public final ImageView bpmLeftAhead;

  /**
   * Each ConstraintLayout Group applies visibility and elevation changes to all the views it
   * references, so one call on group1..group4 shows or hides a whole set of views together.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final Group group4;

  @NonNull
  public final ImageView ivLaba1;

  @NonNull
  public final ImageView ivLaba2;

  @NonNull
  public final ImageView ivLaba3;

  @NonNull
  public final ImageView ivLaba4;

  @NonNull
  public final ImageView noteRightAhead;

  @NonNull
  public final ImageView tapLeftAhead;

  @NonNull
  public final TextView tv1Hint;

  @NonNull
  public final TextView tv1Next;

  @NonNull
  public final TextView tv2Back;

  @NonNull
  public final TextView tv2Hint;

  @NonNull
  public final TextView tv2Next;

  @NonNull
  public final TextView tv3Back;

  @NonNull
  public final TextView tv3Hint;

  @NonNull
  public final TextView tv3Next;

  @NonNull
  public final TextView tv4Hint;

  @NonNull
  public final TextView tv4Next;

  @NonNull
  public final ImageView wIvBeat;

  @NonNull
  public final ImageView wIvBpm;

  @NonNull
  public final ImageView wIvNote;

  @NonNull
  public final ImageView wIvTap;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded, which is what
   * makes the NonNull annotations on the fields hold.
   */
  private LeadLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView beatRightAhead,
      @NonNull ImageView bpmLeftAhead, @NonNull Group group1, @NonNull Group group2,
      @NonNull Group group3, @NonNull Group group4, @NonNull ImageView ivLaba1,
      @NonNull ImageView ivLaba2, @NonNull ImageView ivLaba3, @NonNull ImageView ivLaba4,
      @NonNull ImageView noteRightAhead, @NonNull ImageView tapLeftAhead, @NonNull TextView tv1Hint,
      @NonNull TextView tv1Next, @NonNull TextView tv2Back, @NonNull TextView tv2Hint,
      @NonNull TextView tv2Next, @NonNull TextView tv3Back, @NonNull TextView tv3Hint,
      @NonNull TextView tv3Next, @NonNull TextView tv4Hint, @NonNull TextView tv4Next,
      @NonNull ImageView wIvBeat, @NonNull ImageView wIvBpm, @NonNull ImageView wIvNote,
      @NonNull ImageView wIvTap) {
    this.rootView = rootView;
    this.beatRightAhead = beatRightAhead;
    this.bpmLeftAhead = bpmLeftAhead;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.group4 = group4;
    this.ivLaba1 = ivLaba1;
    this.ivLaba2 = ivLaba2;
    this.ivLaba3 = ivLaba3;
    this.ivLaba4 = ivLaba4;
    this.noteRightAhead = noteRightAhead;
    this.tapLeftAhead = tapLeftAhead;
    this.tv1Hint = tv1Hint;
    this.tv1Next = tv1Next;
    this.tv2Back = tv2Back;
    this.tv2Hint = tv2Hint;
    this.tv2Next = tv2Next;
    this.tv3Back = tv3Back;
    this.tv3Hint = tv3Hint;
    this.tv3Next = tv3Next;
    this.tv4Hint = tv4Hint;
    this.tv4Next = tv4Next;
    this.wIvBeat = wIvBeat;
    this.wIvBpm = wIvBpm;
    this.wIvNote = wIvNote;
    this.wIvTap = wIvTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is created without parent layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards, so bind receives
    // the layout root itself rather than the parent that inflate would return when attaching; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.lead_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeadLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one aborts with its ID.
    int id;
    // Labelled block: each step stores the resource ID in id before its lookup, so a break leaves
    // id naming the view that was not found; for example, if tv2_back is absent, the 14 lookups
    // before it succeed and id ends as R.id.tv2_back.
    missingId: {
      id = R.id.beat_right_ahead;
      // ViewBindings.findChildViewById searches the views beneath rootView for the ID and returns
      // null when nothing matches, which is what each null check below relies on.
      ImageView beatRightAhead = ViewBindings.findChildViewById(rootView, id);
      if (beatRightAhead == null) {
        break missingId;
      }

      id = R.id.bpm_left_ahead;
      ImageView bpmLeftAhead = ViewBindings.findChildViewById(rootView, id);
      if (bpmLeftAhead == null) {
        break missingId;
      }

      id = R.id.group_1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group_2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group_3;
      Group group3 = ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.group_4;
      Group group4 = ViewBindings.findChildViewById(rootView, id);
      if (group4 == null) {
        break missingId;
      }

      id = R.id.iv_laba_1;
      ImageView ivLaba1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLaba1 == null) {
        break missingId;
      }

      id = R.id.iv_laba_2;
      ImageView ivLaba2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLaba2 == null) {
        break missingId;
      }

      id = R.id.iv_laba_3;
      ImageView ivLaba3 = ViewBindings.findChildViewById(rootView, id);
      if (ivLaba3 == null) {
        break missingId;
      }

      id = R.id.iv_laba_4;
      ImageView ivLaba4 = ViewBindings.findChildViewById(rootView, id);
      if (ivLaba4 == null) {
        break missingId;
      }

      id = R.id.note_right_ahead;
      ImageView noteRightAhead = ViewBindings.findChildViewById(rootView, id);
      if (noteRightAhead == null) {
        break missingId;
      }

      id = R.id.tap_left_ahead;
      ImageView tapLeftAhead = ViewBindings.findChildViewById(rootView, id);
      if (tapLeftAhead == null) {
        break missingId;
      }

      id = R.id.tv1_hint;
      TextView tv1Hint = ViewBindings.findChildViewById(rootView, id);
      if (tv1Hint == null) {
        break missingId;
      }

      id = R.id.tv1_next;
      TextView tv1Next = ViewBindings.findChildViewById(rootView, id);
      if (tv1Next == null) {
        break missingId;
      }

      id = R.id.tv2_back;
      TextView tv2Back = ViewBindings.findChildViewById(rootView, id);
      if (tv2Back == null) {
        break missingId;
      }

      id = R.id.tv2_hint;
      TextView tv2Hint = ViewBindings.findChildViewById(rootView, id);
      if (tv2Hint == null) {
        break missingId;
      }

      id = R.id.tv2_next;
      TextView tv2Next = ViewBindings.findChildViewById(rootView, id);
      if (tv2Next == null) {
        break missingId;
      }

      id = R.id.tv3_back;
      TextView tv3Back = ViewBindings.findChildViewById(rootView, id);
      if (tv3Back == null) {
        break missingId;
      }

      id = R.id.tv3_hint;
      TextView tv3Hint = ViewBindings.findChildViewById(rootView, id);
      if (tv3Hint == null) {
        break missingId;
      }

      id = R.id.tv3_next;
      TextView tv3Next = ViewBindings.findChildViewById(rootView, id);
      if (tv3Next == null) {
        break missingId;
      }

      id = R.id.tv4_hint;
      TextView tv4Hint = ViewBindings.findChildViewById(rootView, id);
      if (tv4Hint == null) {
        break missingId;
      }

      id = R.id.tv4_next;
      TextView tv4Next = ViewBindings.findChildViewById(rootView, id);
      if (tv4Next == null) {
        break missingId;
      }

      id = R.id.w_iv_beat;
      ImageView wIvBeat = ViewBindings.findChildViewById(rootView, id);
      if (wIvBeat == null) {
        break missingId;
      }

      id = R.id.w_iv_bpm;
      ImageView wIvBpm = ViewBindings.findChildViewById(rootView, id);
      if (wIvBpm == null) {
        break missingId;
      }

      id = R.id.w_iv_note;
      ImageView wIvNote = ViewBindings.findChildViewById(rootView, id);
      if (wIvNote == null) {
        break missingId;
      }

      id = R.id.w_iv_tap;
      ImageView wIvTap = ViewBindings.findChildViewById(rootView, id);
      if (wIvTap == null) {
        break missingId;
      }

      // Reached only when all 26 child lookups returned non-null views.
      return new LeadLayoutBinding((ConstraintLayout) rootView, beatRightAhead, bpmLeftAhead,
          group1, group2, group3, group4, ivLaba1, ivLaba2, ivLaba3, ivLaba4, noteRightAhead,
          tapLeftAhead, tv1Hint, tv1Next, tv2Back, tv2Hint, tv2Next, tv3Back, tv3Hint, tv3Next,
          tv4Hint, tv4Next, wIvBeat, wIvBpm, wIvNote, wIvTap);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its package:type/entry
    // resource name, so the exception message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
