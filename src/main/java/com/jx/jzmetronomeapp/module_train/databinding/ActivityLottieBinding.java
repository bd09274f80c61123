/*
 * Binds the result screen. inflate builds the layout and passes the root to bind, which finds the
 * average text, the next-level button, the back and header views and the three star images by id,
 * then returns them as public final fields. Every lookup has to succeed, or bind throws with the
 * name of the first id it could not find.
 */
package com.jx.jzmetronomeapp.module_train.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.module_train.R;

/**
 * View binding for the activity_lottie layout: the result screen after a level.
 */
public final class ActivityLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avgContent;

  @NonNull
  public final Button btnNextLevel;

  @NonNull
  public final TextView icBack;

  @NonNull
  public final View llView;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  private ActivityLottieBinding(@NonNull ConstraintLayout rootView, @NonNull TextView avgContent,
      @NonNull Button btnNextLevel, @NonNull TextView icBack, @NonNull View llView,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull ImageView star3) {
    this.rootView = rootView;
    this.avgContent = avgContent;
    this.btnNextLevel = btnNextLevel;
    this.icBack = icBack;
    this.llView = llView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLottieBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns each failed lookup into a jump to the throw below, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.avg_content;
      TextView avgContent = ViewBindings.findChildViewById(rootView, id);
      if (avgContent == null) {
        break missingId;
      }

      id = R.id.btn_next_level;
      Button btnNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnNextLevel == null) {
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

      // The stars are bound in the order star_1, star_2, star_3, so if several are missing, only
      // star_1 (or the first missing one) is named.
      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      // Both this cast and the generic lookups above cast implicitly, so a view of the wrong type
      // fails with ClassCastException rather than the missing-view message.
      return new ActivityLottieBinding((ConstraintLayout) rootView, avgContent, btnNextLevel,
          icBack, llView, star1, star2, star3);

    }
    // getResourceName gives the full package:type/name form of the id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
