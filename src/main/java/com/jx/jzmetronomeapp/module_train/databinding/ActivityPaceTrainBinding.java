/*
 * Gives typed references to the views of the activity_pace_train layout, so callers can reach them
 * without doing their own id lookups. Callers either start at one of the two inflate methods,
 * which build the view tree and pass its root to bind, or call bind on a tree they already have.
 * bind looks up every required id in a fixed order. It then either builds an instance through the
 * private constructor or throws on the first id it cannot find. All references are final fields
 * set once, so an instance keeps pointing at the tree it was bound to.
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
 * The constructor is private, so instances come only from bind, and none of the 26 public view
 * references is null once an instance is returned.
 */
public final class ActivityPaceTrainBinding implements ViewBinding {
  /**
   * This is the view passed to bind. It is stored already cast to ConstraintLayout and is exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * beat1 to beat4 are bound to ids beat_1 to beat_4. If a view of another class sat under one of
   * these ids, the generic lookup result would fail its implicit cast with a ClassCastException.
   */
  @NonNull
  public final LinearLayout beat1;

  @NonNull
  public final LinearLayout beat2;

  @NonNull
  public final LinearLayout beat3;

  @NonNull
  public final LinearLayout beat4;

  @NonNull
  public final Button btnCymbal;

  @NonNull
  public final Button btnDrumSet;

  /**
   * There are eight circles, circle1 to circle8. They are held as plain View, so a caller needs
   * its own cast to use any subclass methods.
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

  /**
   * The dividing lines are numbered 0 to 7 while the circles run 1 to 8, so there are eight of
   * each, and index n of one does not match index n of the other.
   */
  @NonNull
  public final View dividingLine0;

  @NonNull
  public final View dividingLine1;

  @NonNull
  public final View dividingLine2;

  @NonNull
  public final View dividingLine3;

  @NonNull
  public final View dividingLine4;

  @NonNull
  public final View dividingLine5;

  @NonNull
  public final View dividingLine6;

  @NonNull
  public final View dividingLine7;

  /**
   * icBack, restartPlay and titleText are TextViews; llView is held only as a View.
   */
  @NonNull
  public final TextView icBack;

  @NonNull
  public final View llView;

  @NonNull
  public final TextView restartPlay;

  @NonNull
  public final TextView titleText;

  /**
   * The arguments are stored unchanged. Most parameters share the type View, so if two were
   * swapped in the call in bind, the code would still compile but bind the wrong views.
   */
  private ActivityPaceTrainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout beat1,
      @NonNull LinearLayout beat2, @NonNull LinearLayout beat3, @NonNull LinearLayout beat4,
      @NonNull Button btnCymbal, @NonNull Button btnDrumSet, @NonNull View circle1,
      @NonNull View circle2, @NonNull View circle3, @NonNull View circle4, @NonNull View circle5,
      @NonNull View circle6, @NonNull View circle7, @NonNull View circle8,
      @NonNull View dividingLine0, @NonNull View dividingLine1, @NonNull View dividingLine2,
      @NonNull View dividingLine3, @NonNull View dividingLine4, @NonNull View dividingLine5,
      @NonNull View dividingLine6, @NonNull View dividingLine7, @NonNull TextView icBack,
      @NonNull View llView, @NonNull TextView restartPlay, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.beat1 = beat1;
    this.beat2 = beat2;
    this.beat3 = beat3;
    this.beat4 = beat4;
    this.btnCymbal = btnCymbal;
    this.btnDrumSet = btnDrumSet;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circle6 = circle6;
    this.circle7 = circle7;
    this.circle8 = circle8;
    this.dividingLine0 = dividingLine0;
    this.dividingLine1 = dividingLine1;
    this.dividingLine2 = dividingLine2;
    this.dividingLine3 = dividingLine3;
    this.dividingLine4 = dividingLine4;
    this.dividingLine5 = dividingLine5;
    this.dividingLine6 = dividingLine6;
    this.dividingLine7 = dividingLine7;
    this.icBack = icBack;
    this.llView = llView;
    this.restartPlay = restartPlay;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind, which is the outermost view of the layout, not any parent it
    // was added to.
    return rootView;
  }

  @NonNull
  public static ActivityPaceTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaceTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it. Attaching is left
    // false because, with true, LayoutInflater would return the parent instead of the layout's own
    // root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_pace_train, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise addView throws a
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // If the layout lacks any required id, bind throws, and in the attach case the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks all 26 ids in the order the fields are declared. When several views are missing, only
   * the first one in this order is reported.
   */
  @NonNull
  public static ActivityPaceTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every break leaves this labeled block and skips the return, so there is a single failure
    // path below it.
    missingId: {
      id = R.id.beat_1;
      // Example: if beat_1 to beat_4 are found but btn_cymbal is not, the break happens with id
      // still set to R.id.btn_cymbal, and that is the id reported.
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

      id = R.id.btn_cymbal;
      Button btnCymbal = ViewBindings.findChildViewById(rootView, id);
      if (btnCymbal == null) {
        break missingId;
      }

      id = R.id.btn_drum_set;
      Button btnDrumSet = ViewBindings.findChildViewById(rootView, id);
      if (btnDrumSet == null) {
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

      id = R.id.dividing_line_0;
      View dividingLine0 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine0 == null) {
        break missingId;
      }

      id = R.id.dividing_line_1;
      View dividingLine1 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine1 == null) {
        break missingId;
      }

      id = R.id.dividing_line_2;
      View dividingLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine2 == null) {
        break missingId;
      }

      id = R.id.dividing_line_3;
      View dividingLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine3 == null) {
        break missingId;
      }

      id = R.id.dividing_line_4;
      View dividingLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine4 == null) {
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

      // The cast is checked only after every lookup succeeds; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivityPaceTrainBinding((ConstraintLayout) rootView, beat1, beat2, beat3, beat4,
          btnCymbal, btnDrumSet, circle1, circle2, circle3, circle4, circle5, circle6, circle7,
          circle8, dividingLine0, dividingLine1, dividingLine2, dividingLine3, dividingLine4,
          dividingLine5, dividingLine6, dividingLine7, icBack, llView, restartPlay, titleText);
    }
    // getResourceName returns the "package:type/entry" form, so a missing title_text gives a
    // message ending in ":id/title_text".
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never hold a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
