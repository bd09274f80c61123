/*
 * Wraps a layout whose root is a RelativeLayout holding one ProgressBar. Either inflate path
 * inflates the layout without attaching it, optionally adds it to the parent, and then hands it to
 * bind. bind looks up the progress bar by id and throws if the child is absent.
 */
package com.jx.jzmetronomeapp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.R;

public final class WxPayResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbWxPay;

  private WxPayResultBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbWxPay) {
    this.rootView = rootView;
    this.pbWxPay = pbWxPay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the view is added explicitly below; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wx_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxPayResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out with id still set, so the error message can
    // name the missing resource.
    missingId: {
      id = R.id.pb_wxPay;
      ProgressBar pbWxPay = ViewBindings.findChildViewById(rootView, id);
      if (pbWxPay == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other view type raises
      // ClassCastException.
      return new WxPayResultBinding((RelativeLayout) rootView, pbWxPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
