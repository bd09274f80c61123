/*
 * Holds the views of the activity_common_title layout, made either by inflating the layout or by
 * binding a root that is already inflated. bind looks up the four required ids under the root and
 * either returns a binding with all of them or throws naming the first id it could not find.
 */
package com.jx.jzmetronomeapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.R;

/**
 * Binding for the activity_common_title layout (a status-bar spacer over a bar with back, title
 * and customer-service icon); its root must be a LinearLayout.
 */
public final class ActivityCommonTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View llCommonTitleView;

  @NonNull
  public final ImageView ivCommonTitleBack;

  @NonNull
  public final ImageView ivCommonTitleKefu;

  @NonNull
  public final TextView tvCommonTitle;

  private ActivityCommonTitleBinding(@NonNull LinearLayout rootView, @NonNull View llCommonTitleView, @NonNull ImageView ivCommonTitleBack, @NonNull ImageView ivCommonTitleKefu, @NonNull TextView tvCommonTitle) {
    this.rootView = rootView;
    this.llCommonTitleView = llCommonTitleView;
    this.ivCommonTitleBack = ivCommonTitleBack;
    this.ivCommonTitleKefu = ivCommonTitleKefu;
    this.tvCommonTitle = tvCommonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root itself, so bind always gets the layout
    // root, not the parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on a miss; id still holds the id just tried, so the
    // message after the block names it.
    missingId: {
      id = R.id.ll_common_title_view;
      View llCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (llCommonTitleView == null) {
        break missingId;
      }

      id = R.id.iv_common_title_back;
      ImageView ivCommonTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_common_title_kefu;
      ImageView ivCommonTitleKefu = ViewBindings.findChildViewById(rootView, id);
      if (ivCommonTitleKefu == null) {
        break missingId;
      }

      id = R.id.tv_common_title;
      TextView tvCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTitle == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // only after all four ids were found.
      return new ActivityCommonTitleBinding((LinearLayout) rootView, llCommonTitleView, ivCommonTitleBack, ivCommonTitleKefu, tvCommonTitle);
    }
    // getResourceName gives the full name in package:id/entry form, so for a missing back icon the
    // message ends in id/iv_common_title_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
