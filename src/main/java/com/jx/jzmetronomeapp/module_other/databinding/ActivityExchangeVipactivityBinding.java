/*
 * Holds typed references to the views of the VIP exchange layout. inflate builds
 * R.layout.activity_exchange_vipactivity and hands the root to bind. bind looks up four required
 * children: the loading, no-network and title children, each wrapped in its own binding, and a
 * LinearLayout. bind returns an instance only when all four exist, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.jx.jzmetronomeapp.module_other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.ActivityCommonTitleBinding;
import com.jx.jzmetronomeapp.common.databinding.CommonNoNetworkBinding;
import com.jx.jzmetronomeapp.common.databinding.LoadingViewBinding;
import com.jx.jzmetronomeapp.module_other.R;

public final class ActivityExchangeVipactivityBinding implements ViewBinding {
  /**
   * Root view returned by getRoot. bind casts the inflated root to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingViewBinding exchangeLoading;

  @NonNull
  public final CommonNoNetworkBinding exchangeNoNet;

  @NonNull
  public final ActivityCommonTitleBinding exchangeTitle;

  /**
   * Plain LinearLayout found under R.id.exchange_web_ll. Unlike the other three children, it has
   * no nested binding.
   */
  @NonNull
  public final LinearLayout exchangeWebLl;

  /**
   * Private, so instances come only from bind with every argument already found.
   */
  private ActivityExchangeVipactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding exchangeLoading, @NonNull CommonNoNetworkBinding exchangeNoNet,
      @NonNull ActivityCommonTitleBinding exchangeTitle, @NonNull LinearLayout exchangeWebLl) {
    this.rootView = rootView;
    this.exchangeLoading = exchangeLoading;
    this.exchangeNoNet = exchangeNoNet;
    this.exchangeTitle = exchangeTitle;
    this.exchangeWebLl = exchangeWebLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeVipactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeVipactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case, so the returned view is the layout root that bind
    // expects. Attachment follows as a separate step.
    View root = inflater.inflate(R.layout.activity_exchange_vipactivity, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeVipactivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.exchange_loading;
      View exchangeLoading = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLoading == null) {
        break missingId;
      }
      LoadingViewBinding binding_exchangeLoading = LoadingViewBinding.bind(exchangeLoading);

      id = R.id.exchange_no_net;
      View exchangeNoNet = ViewBindings.findChildViewById(rootView, id);
      if (exchangeNoNet == null) {
        break missingId;
      }
      CommonNoNetworkBinding binding_exchangeNoNet = CommonNoNetworkBinding.bind(exchangeNoNet);

      id = R.id.exchange_title;
      View exchangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (exchangeTitle == null) {
        break missingId;
      }
      ActivityCommonTitleBinding binding_exchangeTitle = ActivityCommonTitleBinding.bind(exchangeTitle);

      id = R.id.exchange_web_ll;
      LinearLayout exchangeWebLl = ViewBindings.findChildViewById(rootView, id);
      if (exchangeWebLl == null) {
        break missingId;
      }

      // All four lookups passed. A root of a type other than ConstraintLayout fails this cast with
      // ClassCastException.
      return new ActivityExchangeVipactivityBinding((ConstraintLayout) rootView,
          binding_exchangeLoading, binding_exchangeNoNet, binding_exchangeTitle, exchangeWebLl);
    }
    // For example, if only R.id.exchange_title were absent, the loop breaks on the third lookup.
    // id then holds that value, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
