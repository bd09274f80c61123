/*
 * Holds typed references to the views of the help-center layout, including two RecyclerViews and a
 * nested ConstraintLayout. inflate builds R.layout.activity_help_center and passes the root to
 * bind. bind looks up ten required children in order, wrapping only the title child in
 * ActivityCommonTitleBinding. When all ten are present it returns the instance; at the first miss
 * it throws a NullPointerException naming that id.
 */
package com.jx.jzmetronomeapp.module_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.ActivityCommonTitleBinding;
import com.jx.jzmetronomeapp.module_other.R;

public final class ActivityHelpCenterBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. It is distinct from helpUse, which is a ConstraintLayout
   * child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Title child wrapped in its own binding, so its views are reached through hcTitle.
   */
  @NonNull
  public final ActivityCommonTitleBinding hcTitle;

  @NonNull
  public final TextView helpHowUseTitle;

  @NonNull
  public final View helpHowUseView;

  /**
   * List view found by id. This class only holds the reference and sets nothing on it, so any
   * adapter or layout manager comes from the caller.
   */
  @NonNull
  public final RecyclerView helpOftenList;

  @NonNull
  public final View helpOftenPart;

  @NonNull
  public final TextView helpOftenTitle;

  @NonNull
  public final View helpOftenView;

  /**
   * A ConstraintLayout child, not the root. bind finds it by R.id.help_use like the other
   * children.
   */
  @NonNull
  public final ConstraintLayout helpUse;

  @NonNull
  public final RecyclerView helpUseList;

  @NonNull
  public final View helpUsePart;

  /**
   * Called only from bind, once every child has been found.
   */
  private ActivityHelpCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityCommonTitleBinding hcTitle, @NonNull TextView helpHowUseTitle,
      @NonNull View helpHowUseView, @NonNull RecyclerView helpOftenList,
      @NonNull View helpOftenPart, @NonNull TextView helpOftenTitle, @NonNull View helpOftenView,
      @NonNull ConstraintLayout helpUse, @NonNull RecyclerView helpUseList,
      @NonNull View helpUsePart) {
    this.rootView = rootView;
    this.hcTitle = hcTitle;
    this.helpHowUseTitle = helpHowUseTitle;
    this.helpHowUseView = helpHowUseView;
    this.helpOftenList = helpOftenList;
    this.helpOftenPart = helpOftenPart;
    this.helpOftenTitle = helpOftenTitle;
    this.helpOftenView = helpOftenView;
    this.helpUse = helpUse;
    this.helpUseList = helpUseList;
    this.helpUsePart = helpUsePart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. The optional
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_help_center, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.hc_title;
      View hcTitle = ViewBindings.findChildViewById(rootView, id);
      if (hcTitle == null) {
        // A miss here leaves id at R.id.hc_title, so the message names the title child.
        break missingId;
      }
      ActivityCommonTitleBinding binding_hcTitle = ActivityCommonTitleBinding.bind(hcTitle);

      id = R.id.help_how_use_title;
      TextView helpHowUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpHowUseTitle == null) {
        break missingId;
      }

      id = R.id.help_how_use_view;
      View helpHowUseView = ViewBindings.findChildViewById(rootView, id);
      if (helpHowUseView == null) {
        break missingId;
      }

      id = R.id.help_often_list;
      RecyclerView helpOftenList = ViewBindings.findChildViewById(rootView, id);
      if (helpOftenList == null) {
        break missingId;
      }

      id = R.id.help_often_part;
      View helpOftenPart = ViewBindings.findChildViewById(rootView, id);
      if (helpOftenPart == null) {
        break missingId;
      }

      id = R.id.help_often_title;
      TextView helpOftenTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpOftenTitle == null) {
        break missingId;
      }

      id = R.id.help_often_view;
      View helpOftenView = ViewBindings.findChildViewById(rootView, id);
      if (helpOftenView == null) {
        break missingId;
      }

      id = R.id.help_use;
      ConstraintLayout helpUse = ViewBindings.findChildViewById(rootView, id);
      if (helpUse == null) {
        break missingId;
      }

      id = R.id.help_use_list;
      RecyclerView helpUseList = ViewBindings.findChildViewById(rootView, id);
      if (helpUseList == null) {
        break missingId;
      }

      id = R.id.help_use_part;
      View helpUsePart = ViewBindings.findChildViewById(rootView, id);
      if (helpUsePart == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A different root type throws ClassCastException.
      return new ActivityHelpCenterBinding((ConstraintLayout) rootView, binding_hcTitle,
          helpHowUseTitle, helpHowUseView, helpOftenList, helpOftenPart, helpOftenTitle,
          helpOftenView, helpUse, helpUseList, helpUsePart);
    }
    // id is the last one assigned before the break, so the message names exactly the first child
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
