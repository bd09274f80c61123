/*
 * Wraps the views of the activity_pay_ver6 layout. It holds a loading block, a no-network block
 * and a title bar, each an included layout kept as its own binding, plus a WebView. The inflate
 * overloads build the view tree and pass it to bind. bind looks up every required child by id and
 * either returns a filled binding or throws, naming the first id it could not find. All fields are
 * set once in the constructor and never reassigned.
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
 * The type Activity pay ver 6 binding.
 */
public final class ActivityPayVer6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingViewBinding v6PayLoading;

  @NonNull
  public final CommonNoNetworkBinding v6PayNoNet;

  @NonNull
  public final ActivityCommonTitleBinding v6PayTitle;

  @NonNull
  public final WebView v6PayWeb;

  /**
   * Private, so instances come only from bind, which has already found every view passed in.
   */
  private ActivityPayVer6Binding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingViewBinding v6PayLoading, @NonNull CommonNoNetworkBinding v6PayNoNet,
      @NonNull ActivityCommonTitleBinding v6PayTitle, @NonNull WebView v6PayWeb) {
    this.rootView = rootView;
    this.v6PayLoading = v6PayLoading;
    this.v6PayNoNet = v6PayNoNet;
    this.v6PayTitle = v6PayTitle;
    this.v6PayWeb = v6PayWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate activity pay ver 6 binding.
   *
   * @param inflater the inflater
   * @return the activity pay ver 6 binding
   */
  @NonNull
  public static ActivityPayVer6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate activity pay ver 6 binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent  the attach to parent
   * @return the activity pay ver 6 binding
   */
  @NonNull
  public static ActivityPayVer6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so it can supply layout params, while the next lines
    // decide whether to add the view. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pay_ver6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind activity pay ver 6 binding.
   *
   * @param rootView the root view
   * @return the activity pay ver 6 binding
   */
  @NonNull
  public static ActivityPayVer6Binding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null leaves this labeled block by break, and id still holds the id
    // that failed. Lookups run in field order. If v6_pay_loading is found but v6_pay_no_net is
    // not, the message names v6_pay_no_net and the later views are never looked up.
    missingId: {
      id = R.id.v6_pay_loading;
      View v6PayLoading = ViewBindings.findChildViewById(rootView, id);
      if (v6PayLoading == null) {
        break missingId;
      }
      // The included layout's binding is built right after its view is found, before the next
      // lookup runs.
      LoadingViewBinding binding_v6PayLoading = LoadingViewBinding.bind(v6PayLoading);
      id = R.id.v6_pay_no_net;
      View v6PayNoNet = ViewBindings.findChildViewById(rootView, id);
      if (v6PayNoNet == null) {
        break missingId;
      }
      CommonNoNetworkBinding binding_v6PayNoNet = CommonNoNetworkBinding.bind(v6PayNoNet);
      id = R.id.v6_pay_title;
      View v6PayTitle = ViewBindings.findChildViewById(rootView, id);
      if (v6PayTitle == null) {
        break missingId;
      }
      ActivityCommonTitleBinding binding_v6PayTitle = ActivityCommonTitleBinding.bind(v6PayTitle);
      id = R.id.v6_pay_web;
      WebView v6PayWeb = ViewBindings.findChildViewById(rootView, id);
      if (v6PayWeb == null) {
        break missingId;
      }
      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityPayVer6Binding((ConstraintLayout) rootView, binding_v6PayLoading,
          binding_v6PayNoNet, binding_v6PayTitle, v6PayWeb);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
