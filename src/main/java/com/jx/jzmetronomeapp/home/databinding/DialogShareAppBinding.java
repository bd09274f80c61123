/*
 * Binds the dialog_share_app layout, giving typed access to the shareCancel text view and to the
 * RelativeLayout entries shareLink, shareQq, shareWc and shareWcGroup under a ConstraintLayout
 * root. Creation flows from inflate to bind to the private constructor. bind checks the five
 * children in a fixed order and stops at the first absent one.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.home.R;

public final class DialogShareAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shareCancel;

  @NonNull
  public final RelativeLayout shareLink;

  @NonNull
  public final RelativeLayout shareQq;

  @NonNull
  public final RelativeLayout shareWc;

  @NonNull
  public final RelativeLayout shareWcGroup;

  /**
   * Only bind calls this, after every argument has been found, so no final field is ever null.
   */
  private DialogShareAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView shareCancel,
      @NonNull RelativeLayout shareLink, @NonNull RelativeLayout shareQq,
      @NonNull RelativeLayout shareWc, @NonNull RelativeLayout shareWcGroup) {
    this.rootView = rootView;
    this.shareCancel = shareCancel;
    this.shareLink = shareLink;
    this.shareQq = shareQq;
    this.shareWc = shareWc;
    this.shareWcGroup = shareWcGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed even though attachment is deferred, so that the root's layout attributes
    // are resolved against it. With a null parent those layout params are dropped.
    View root = inflater.inflate(R.layout.dialog_share_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareAppBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path, with id
    // left set to the view that was not found.
    missingId: {
      id = R.id.share_cancel;
      TextView shareCancel = ViewBindings.findChildViewById(rootView, id);
      if (shareCancel == null) {
        break missingId;
      }

      id = R.id.share_link;
      RelativeLayout shareLink = ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.share_qq;
      RelativeLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_wc;
      RelativeLayout shareWc = ViewBindings.findChildViewById(rootView, id);
      if (shareWc == null) {
        break missingId;
      }

      id = R.id.share_wc_group;
      RelativeLayout shareWcGroup = ViewBindings.findChildViewById(rootView, id);
      if (shareWcGroup == null) {
        break missingId;
      }

      // Child lookups run in field declaration order. If both share_qq and share_wc are missing,
      // only share_qq is reported.
      return new DialogShareAppBinding((ConstraintLayout) rootView, shareCancel, shareLink, shareQq,
          shareWc, shareWcGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
