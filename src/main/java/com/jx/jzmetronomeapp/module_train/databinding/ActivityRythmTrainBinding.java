/*
 * Binds the views of the activity_rythm_train layout to typed final fields, in the same way as the
 * pace-train binding but with 33 view references. Besides the beat rows, circles and dividing
 * lines, it also holds a pointer image, the views around the pointer and two text views for tvBpm
 * and tvBpm2. The inflate methods create the tree and hand the root to bind. bind checks each id
 * in turn and builds an instance only when all are present. Otherwise it stops at the first
 * missing id and throws with that id's resource name.
 */
package com.jx.jzmetronomeapp.module_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.module_train.R;

/**
 * Only bind can create an instance. Each returned instance covers exactly one bound tree, and all
 * 33 view fields are filled.
 */
public final class ActivityRythmTrainBinding implements ViewBinding {
  /**
   * This holds the root given to bind, typed as ConstraintLayout after the cast in bind. getRoot
   * hands out this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ids beat_1 to beat_4 also appear in the pace-train layout. R.id gives one value per name
   * in this module, so the two layouts share these ids, and lookups stay correct only because they
   * are confined to the tree passed to bind.
   */
  @NonNull
  public final LinearLayout beat1;

  @NonNull
  public final LinearLayout beat2;

  @NonNull
  public final LinearLayout beat3;

  @NonNull
  public final LinearLayout beat4;

  /**
   * The two buttons here are btnDrumKit and btnWoodenFish. Their ids are btn_drum_kit and
   * btn_wooden_fish, which differ from the pace-train buttons.
   */
  @NonNull
  public final Button btnDrumKit;

  @NonNull
  public final Button btnWoodenFish;

  /**
   * circle1 to circle8 map to circle_1 to circle_8 and are typed only as View.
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
   * dividingLine0 to dividingLine7 start at zero, so dividingLine7 is the eighth line, paired in
   * count but not in index with circle8.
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

  @NonNull
  public final TextView icBack;

  /**
   * ivPointer is the only ImageView in this binding. Its id is R.id.ivPointer, written in
   * camelCase, unlike the snake_case ids around it.
   */
  @NonNull
  public final ImageView ivPointer;

  /**
   * leftPointerDiv, rightPointerDiv, pointerTopView and pointerTopView2 are held as plain View and
   * are looked up by left_pointer_div, right_pointer_div, pointer_top_view and pointer_top_view_2.
   */
  @NonNull
  public final View leftPointerDiv;

  @NonNull
  public final View llView;

  @NonNull
  public final View pointerTopView;

  @NonNull
  public final View pointerTopView2;

  @NonNull
  public final TextView restartPlay;

  @NonNull
  public final View rightPointerDiv;

  @NonNull
  public final TextView titleText;

  /**
   * tvBpm and tvBpm2 use camelCase ids, R.id.tvBpm and R.id.tvBpm2. Renaming either id in the
   * layout would make bind fail at run time, not at compile time, only if the R field also
   * disappears.
   */
  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvBpm2;

  /**
   * The 34 parameters, counting the root, must line up with the argument list in bind. Because so
   * many are View, an ordering slip would not be caught by the compiler.
   */
  private ActivityRythmTrainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout beat1,
      @NonNull LinearLayout beat2, @NonNull LinearLayout beat3, @NonNull LinearLayout beat4,
      @NonNull Button btnDrumKit, @NonNull Button btnWoodenFish, @NonNull View circle1,
      @NonNull View circle2, @NonNull View circle3, @NonNull View circle4, @NonNull View circle5,
      @NonNull View circle6, @NonNull View circle7, @NonNull View circle8,
      @NonNull View dividingLine0, @NonNull View dividingLine1, @NonNull View dividingLine2,
      @NonNull View dividingLine3, @NonNull View dividingLine4, @NonNull View dividingLine5,
      @NonNull View dividingLine6, @NonNull View dividingLine7, @NonNull TextView icBack,
      @NonNull ImageView ivPointer, @NonNull View leftPointerDiv, @NonNull View llView,
      @NonNull View pointerTopView, @NonNull View pointerTopView2, @NonNull TextView restartPlay,
      @NonNull View rightPointerDiv, @NonNull TextView titleText, @NonNull TextView tvBpm,
      @NonNull TextView tvBpm2) {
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
    this.dividingLine0 = dividingLine0;
    this.dividingLine1 = dividingLine1;
    this.dividingLine2 = dividingLine2;
    this.dividingLine3 = dividingLine3;
    this.dividingLine4 = dividingLine4;
    this.dividingLine5 = dividingLine5;
    this.dividingLine6 = dividingLine6;
    this.dividingLine7 = dividingLine7;
    this.icBack = icBack;
    this.ivPointer = ivPointer;
    this.leftPointerDiv = leftPointerDiv;
    this.llView = llView;
    this.pointerTopView = pointerTopView;
    this.pointerTopView2 = pointerTopView2;
    this.restartPlay = restartPlay;
    this.rightPointerDiv = rightPointerDiv;
    this.titleText = titleText;
    this.tvBpm = tvBpm;
    this.tvBpm2 = tvBpm2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the outermost view of activity_rythm_train itself, even when inflate has added it to
    // a parent.
    return rootView;
  }

  @NonNull
  public static ActivityRythmTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and no attaching, so the root's layout params come only
    // from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRythmTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root instead of parent;
    // attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_rythm_train, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    // A failure in bind happens after the root may already have been added to parent, and inflate
    // does not undo that.
    return bind(root);
  }

  /**
   * Looks up the ids in the alphabetical order of the field names, from beat_1 to tvBpm2. That
   * order decides which id appears in the error when several are missing.
   */
  @NonNull
  public static ActivityRythmTrainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any check jumps past the return straight to the error path after this block.
    missingId: {
      id = R.id.beat_1;
      // Each lookup searches below rootView only. The generic result is cast to the declared type,
      // so a view of a different class under this id would throw a ClassCastException, not take
      // the missing-view path.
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

      id = R.id.ivPointer;
      // Example: if every view up to ic_back is found but ivPointer is not, id holds
      // R.id.ivPointer when the break happens, and the message names ivPointer.
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      id = R.id.left_pointer_div;
      View leftPointerDiv = ViewBindings.findChildViewById(rootView, id);
      if (leftPointerDiv == null) {
        break missingId;
      }

      id = R.id.ll_view;
      View llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.pointer_top_view;
      View pointerTopView = ViewBindings.findChildViewById(rootView, id);
      if (pointerTopView == null) {
        break missingId;
      }

      id = R.id.pointer_top_view_2;
      View pointerTopView2 = ViewBindings.findChildViewById(rootView, id);
      if (pointerTopView2 == null) {
        break missingId;
      }

      id = R.id.restart_play;
      TextView restartPlay = ViewBindings.findChildViewById(rootView, id);
      if (restartPlay == null) {
        break missingId;
      }

      id = R.id.right_pointer_div;
      View rightPointerDiv = ViewBindings.findChildViewById(rootView, id);
      if (rightPointerDiv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvBpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tvBpm2;
      TextView tvBpm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only after all 33 lookups succeed, so a root of
      // another type throws a ClassCastException here.
      return new ActivityRythmTrainBinding((ConstraintLayout) rootView, beat1, beat2, beat3, beat4,
          btnDrumKit, btnWoodenFish, circle1, circle2, circle3, circle4, circle5, circle6, circle7,
          circle8, dividingLine0, dividingLine1, dividingLine2, dividingLine3, dividingLine4,
          dividingLine5, dividingLine6, dividingLine7, icBack, ivPointer, leftPointerDiv, llView,
          pointerTopView, pointerTopView2, restartPlay, rightPointerDiv, titleText, tvBpm, tvBpm2);
    }
    // The id left over from the failed lookup is turned into its full resource name, for example
    // one ending in ":id/tvBpm2".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used so that callers see a failure at bind time instead of a null
    // field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
