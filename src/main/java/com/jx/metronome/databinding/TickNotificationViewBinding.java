/*
 * Binds the tick_notification_view layout, whose RelativeLayout root also serves as the
 * notificationBg field, along with a button image, a close image and a text. bind takes the
 * background straight from the root by casting it. It then looks up the other three children by id
 * and throws a NullPointerException naming the first one it cannot find.
 */
package com.jx.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;

public final class TickNotificationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root view itself, so this field and getRoot return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout notificationBg;

  @NonNull
  public final ImageView notificationBtn;

  @NonNull
  public final ImageView notificationClose;

  @NonNull
  public final TextView notificationTv;

  private TickNotificationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout notificationBg, @NonNull ImageView notificationBtn,
      @NonNull ImageView notificationClose, @NonNull TextView notificationTv) {
    this.rootView = rootView;
    this.notificationBg = notificationBg;
    this.notificationBtn = notificationBtn;
    this.notificationClose = notificationClose;
    this.notificationTv = notificationTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TickNotificationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TickNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; the addView below attaches the view, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tick_notification_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TickNotificationViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // No lookup is needed because the background is the root; the cast throws ClassCastException
      // if the root is not a RelativeLayout, before any child is searched.
      RelativeLayout notificationBg = (RelativeLayout) rootView;

      // id is first assigned here, so the error path can only name one of the three looked-up
      // children, never the background.
      id = R.id.notification_btn;
      ImageView notificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationBtn == null) {
        break missingId;
      }

      id = R.id.notification_close;
      ImageView notificationClose = ViewBindings.findChildViewById(rootView, id);
      if (notificationClose == null) {
        break missingId;
      }

      id = R.id.notification_tv;
      TextView notificationTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationTv == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding root and once as notificationBg.
      return new TickNotificationViewBinding((RelativeLayout) rootView, notificationBg,
          notificationBtn, notificationClose, notificationTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
