/*
 * Wraps the views of the activity_pay_vip layout. It holds included loading, no-network and title
 * layouts, each kept as its own binding, plus a WebView. Both inflate overloads end in bind, which
 * checks each required child in turn and either returns a complete binding or throws, naming the
 * first absent id. The fields never change after construction.
 */
package com.jx.jzmetronomeapp.module_pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.ActivityCommonTitleBinding;
import com.jx.jzmetronomeapp.common.databinding.CommonNoNetworkBinding;
import com.jx.jzmetronomeapp.common.databinding.LoadingViewBinding;
import com.jx.jzmetronomeapp.module_pay.R;

/**
 * The type Activity pay vip binding.
 */
public final class ActivityPayVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingViewBinding payLoading;

  @NonNull
  public final CommonNoNetworkBinding payNoNet;

  @NonNull
  public final ActivityCommonTitleBinding payTitle;

  @NonNull
  public final WebView payWeb;

  /**
   * Private; only bind creates instances, after every lookup has returned a non-null view.
   */
  private ActivityPayVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding payLoading, @NonNull CommonNoNetworkBinding payNoNet,
      @NonNull ActivityCommonTitleBinding payTitle, @NonNull WebView payWeb) {
    this.rootView = rootView;
    this.payLoading = payLoading;
    this.payNoNet = payNoNet;
    this.payTitle = payTitle;
    this.payWeb = payWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity pay vip binding.
   *
   * @param inflater the inflater
   * @return the activity pay vip binding
   */
  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the view is returned unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity pay vip binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent  the attach to parent
   * @return the activity pay vip binding
   */
  @NonNull
  public static ActivityPayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the optional addView below does the attaching. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_pay_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity pay vip binding.
   *
   * @param rootView the root view
   * @return the activity pay vip binding
   */
  @NonNull
  public static ActivityPayVipBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // missing. For example, if pay_loading and pay_no_net exist but pay_title does not, the
    // exception names pay_title and pay_web is not checked.
    missingId: {
      id = R.id.pay_loading;
      View payLoading = ViewBindings.findChildViewById(rootView, id);
      if (payLoading == null) {
        break missingId;
      }
      // Each included binding is created as soon as its view is found, so a missing later view
      // still throws after earlier nested binds have run.
      LoadingViewBinding binding_payLoading = LoadingViewBinding.bind(payLoading);
      id = R.id.pay_no_net;
      View payNoNet = ViewBindings.findChildViewById(rootView, id);
      if (payNoNet == null) {
        break missingId;
      }
      CommonNoNetworkBinding binding_payNoNet = CommonNoNetworkBinding.bind(payNoNet);
      id = R.id.pay_title;
      View payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }
      ActivityCommonTitleBinding binding_payTitle = ActivityCommonTitleBinding.bind(payTitle);
      id = R.id.pay_web;
      WebView payWeb = ViewBindings.findChildViewById(rootView, id);
      if (payWeb == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout makes this cast throw.
      return new ActivityPayVipBinding((ConstraintLayout) rootView, binding_payLoading,
          binding_payNoNet, binding_payTitle, payWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
