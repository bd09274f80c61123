/*
 * Holds typed references to the views of the level_view_item layout, so a level row can be filled
 * without repeated lookups. inflate builds the view tree from that layout and hands it to bind.
 * bind looks up each required child by ID and creates the binding through the private constructor.
 * The root is a ConstraintLayout that also serves as levelAdapterLayout, so both fields refer to
 * the same object. If any required child is absent, bind throws rather than returning a partial
 * binding.
 */
package com.jx.jzmetronomeapp.module_train.databinding;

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

import com.jx.jzmetronomeapp.module_train.R;

public final class LevelViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView isHaveLevelCard;

  @NonNull
  public final ConstraintLayout levelAdapterLayout;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView levelTextTitle;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final TextView star1;

  @NonNull
  public final TextView star2;

  @NonNull
  public final TextView star3;

  @NonNull
  public final View view1;

  @NonNull
  public final TextView vipIcon;

  @NonNull
  public final ImageView vipLock;

  private LevelViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView isHaveLevelCard, @NonNull ConstraintLayout levelAdapterLayout,
      @NonNull TextView levelText, @NonNull TextView levelTextTitle, @NonNull ImageView lock,
      @NonNull TextView star1, @NonNull TextView star2, @NonNull TextView star3,
      @NonNull View view1, @NonNull TextView vipIcon, @NonNull ImageView vipLock) {
    this.rootView = rootView;
    this.isHaveLevelCard = isHaveLevelCard;
    this.levelAdapterLayout = levelAdapterLayout;
    this.levelText = levelText;
    this.levelTextTitle = levelTextTitle;
    this.lock = lock;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.view1 = view1;
    this.vipIcon = vipIcon;
    this.vipLock = vipLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree, so the caller must add getRoot() to a parent itself, for
    // example when the row is used in a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below, so when
    // attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.level_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelViewItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view's ID, which the error message then names.
    missingId: {
      id = R.id.is_have_level_card;
      TextView isHaveLevelCard = ViewBindings.findChildViewById(rootView, id);
      if (isHaveLevelCard == null) {
        break missingId;
      }

      // The root itself is taken as levelAdapterLayout rather than searched for among its
      // children, and the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout levelAdapterLayout = (ConstraintLayout) rootView;

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_text_title;
      TextView levelTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (levelTextTitle == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.star_1;
      TextView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      TextView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      TextView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      TextView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_lock;
      ImageView vipLock = ViewBindings.findChildViewById(rootView, id);
      if (vipLock == null) {
        break missingId;
      }

      return new LevelViewItemBinding((ConstraintLayout) rootView, isHaveLevelCard,
          levelAdapterLayout, levelText, levelTextTitle, lock, star1, star2, star3, view1, vipIcon,
          vipLock);
    }
    // Turns the numeric ID into its resource name, so the exception shows the layout's own ID
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
