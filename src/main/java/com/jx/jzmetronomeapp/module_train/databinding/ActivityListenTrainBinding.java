/*
 * Binds the listen-train screen. inflate builds the layout and hands the root to bind, which looks
 * up 22 child views by id in a fixed order and returns them through the private constructor as
 * public final fields. Because bind is the only path to an instance, every field has passed a null
 * check before anyone can read it. The beat containers, buttons, circles, dividing lines and
 * header views are all resolved once here, so callers work with the fields directly.
 */
package com.jx.jzmetronomeapp.module_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.module_train.R;

/**
 * View binding for the activity_listen_train layout: every field is a non-null view found by its
 * id.
 */
public final class ActivityListenTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout beat1;

  @NonNull
  public final LinearLayout beat2;

  @NonNull
  public final LinearLayout beat3;

  @NonNull
  public final LinearLayout beat4;

  @NonNull
  public final Button btnDrumKit;

  @NonNull
  public final Button btnWoodenFish;

  /**
   * The eight circles are typed as plain View, so callers can reach View-level state such as
   * visibility or background without a cast, but anything more specific needs one.
   */
  @NonNull
  public final View circle1;

  @NonNull
  public final View circle2;

  @NonNull
  public final View circle3;

  @NonNull
  public final View circle4;

  @NonNull
  public final View circle5;

  @NonNull
  public final View circle6;

  @NonNull
  public final View circle7;

  @NonNull
  public final View circle8;

  @NonNull
  public final View dividingLine5;

  @NonNull
  public final View dividingLine6;

  @NonNull
  public final View dividingLine7;

  @NonNull
  public final TextView icBack;

  @NonNull
  public final View llView;

  @NonNull
  public final ConstraintLayout playGroup;

  @NonNull
  public final TextView restartPlay;

  @NonNull
  public final TextView titleText;

  private ActivityListenTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout beat1, @NonNull LinearLayout beat2, @NonNull LinearLayout beat3,
      @NonNull LinearLayout beat4, @NonNull Button btnDrumKit, @NonNull Button btnWoodenFish,
      @NonNull View circle1, @NonNull View circle2, @NonNull View circle3, @NonNull View circle4,
      @NonNull View circle5, @NonNull View circle6, @NonNull View circle7, @NonNull View circle8,
      @NonNull View dividingLine5, @NonNull View dividingLine6, @NonNull View dividingLine7,
      @NonNull TextView icBack, @NonNull View llView, @NonNull ConstraintLayout playGroup,
      @NonNull TextView restartPlay, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.beat1 = beat1;
    this.beat2 = beat2;
    this.beat3 = beat3;
    this.beat4 = beat4;
    this.btnDrumKit = btnDrumKit;
    this.btnWoodenFish = btnWoodenFish;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circle6 = circle6;
    this.circle7 = circle7;
    this.circle8 = circle8;
    this.dividingLine5 = dividingLine5;
    this.dividingLine6 = dividingLine6;
    this.dividingLine7 = dividingLine7;
    this.icBack = icBack;
    this.llView = llView;
    this.playGroup = playGroup;
    this.restartPlay = restartPlay;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build the root's layout params
    // from it without attaching it; the addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_listen_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenTrainBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, the id goes into id, and a null result breaks out of this block with
    // that id still set. For example, if btn_drum_kit is the first id not found, the break leaves
    // R.id.btn_drum_kit in id, and the message below names it.
    missingId: {
      // The lookups run in field order, so when several ids are missing, only the first in this
      // order (beat_1 first, title_text last) is reported.
      id = R.id.beat_1;
      LinearLayout beat1 = ViewBindings.findChildViewById(rootView, id);
      if (beat1 == null) {
        break missingId;
      }

      id = R.id.beat_2;
      LinearLayout beat2 = ViewBindings.findChildViewById(rootView, id);
      if (beat2 == null) {
        break missingId;
      }

      id = R.id.beat_3;
      LinearLayout beat3 = ViewBindings.findChildViewById(rootView, id);
      if (beat3 == null) {
        break missingId;
      }

      id = R.id.beat_4;
      LinearLayout beat4 = ViewBindings.findChildViewById(rootView, id);
      if (beat4 == null) {
        break missingId;
      }

      id = R.id.btn_drum_kit;
      Button btnDrumKit = ViewBindings.findChildViewById(rootView, id);
      if (btnDrumKit == null) {
        break missingId;
      }

      id = R.id.btn_wooden_fish;
      Button btnWoodenFish = ViewBindings.findChildViewById(rootView, id);
      if (btnWoodenFish == null) {
        break missingId;
      }

      id = R.id.circle_1;
      View circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle_2;
      View circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle_3;
      View circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle_4;
      View circle4 = ViewBindings.findChildViewById(rootView, id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.circle_5;
      View circle5 = ViewBindings.findChildViewById(rootView, id);
      if (circle5 == null) {
        break missingId;
      }

      id = R.id.circle_6;
      View circle6 = ViewBindings.findChildViewById(rootView, id);
      if (circle6 == null) {
        break missingId;
      }

      id = R.id.circle_7;
      View circle7 = ViewBindings.findChildViewById(rootView, id);
      if (circle7 == null) {
        break missingId;
      }

      id = R.id.circle_8;
      View circle8 = ViewBindings.findChildViewById(rootView, id);
      if (circle8 == null) {
        break missingId;
      }

      id = R.id.dividing_line_5;
      View dividingLine5 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine5 == null) {
        break missingId;
      }

      id = R.id.dividing_line_6;
      View dividingLine6 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine6 == null) {
        break missingId;
      }

      id = R.id.dividing_line_7;
      View dividingLine7 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine7 == null) {
        break missingId;
      }

      id = R.id.ic_back;
      TextView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ll_view;
      View llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.play_group;
      // The generic lookup casts to ConstraintLayout, so a view with this id of another type fails
      // with ClassCastException instead of the missing-view error.
      ConstraintLayout playGroup = ViewBindings.findChildViewById(rootView, id);
      if (playGroup == null) {
        break missingId;
      }

      id = R.id.restart_play;
      TextView restartPlay = ViewBindings.findChildViewById(rootView, id);
      if (restartPlay == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast as well, so the layout's top element has to be a ConstraintLayout.
      return new ActivityListenTrainBinding((ConstraintLayout) rootView, beat1, beat2, beat3, beat4,
          btnDrumKit, btnWoodenFish, circle1, circle2, circle3, circle4, circle5, circle6, circle7,
          circle8, dividingLine5, dividingLine6, dividingLine7, icBack, llView, playGroup,
          restartPlay, titleText);

    }
    // Reached only through a break. getResourceName turns the int id into its package:type/name
    // form for the message, and it throws Resources.NotFoundException if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
