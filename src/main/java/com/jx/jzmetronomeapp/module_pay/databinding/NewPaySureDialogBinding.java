/*
 * Wraps the twelve views of the new_pay_sure_dialog layout. They are three ImageViews, seven
 * TextViews and two plain Views, all under a ConstraintLayout root. Callers inflate or supply a
 * root. bind then looks up each child by id in field order and returns a binding only when all
 * twelve are present. Otherwise it throws with the readable name of the first one that is absent.
 * Fields are final and set once in the private constructor.
 */
package com.jx.jzmetronomeapp.module_pay.databinding;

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

import com.jx.jzmetronomeapp.module_pay.R;

/**
 * The type New pay sure dialog binding.
 */
public final class NewPaySureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivCancelPay;

  @NonNull
  public final ImageView ivWcSelect;

  @NonNull
  public final TextView tvAlipayView;

  @NonNull
  public final TextView tvBigMoney;

  @NonNull
  public final TextView tvFlower;

  @NonNull
  public final TextView tvPayPackage;

  @NonNull
  public final TextView tvPaySureBtn;

  @NonNull
  public final TextView tvSmallMoney;

  @NonNull
  public final TextView tvWcView;

  @NonNull
  public final View viewDialogBg;

  @NonNull
  public final View viewPaylistLine;

  /**
   * Only bind calls this, so each argument has already been found non-null.
   */
  private NewPaySureDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAlipaySelect, @NonNull ImageView ivCancelPay,
      @NonNull ImageView ivWcSelect, @NonNull TextView tvAlipayView, @NonNull TextView tvBigMoney,
      @NonNull TextView tvFlower, @NonNull TextView tvPayPackage, @NonNull TextView tvPaySureBtn,
      @NonNull TextView tvSmallMoney, @NonNull TextView tvWcView, @NonNull View viewDialogBg,
      @NonNull View viewPaylistLine) {
    this.rootView = rootView;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivCancelPay = ivCancelPay;
    this.ivWcSelect = ivWcSelect;
    this.tvAlipayView = tvAlipayView;
    this.tvBigMoney = tvBigMoney;
    this.tvFlower = tvFlower;
    this.tvPayPackage = tvPayPackage;
    this.tvPaySureBtn = tvPaySureBtn;
    this.tvSmallMoney = tvSmallMoney;
    this.tvWcView = tvWcView;
    this.viewDialogBg = viewDialogBg;
    this.viewPaylistLine = viewPaylistLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate new pay sure dialog binding.
   *
   * @param inflater the inflater
   * @return the new pay sure dialog binding
   */
  @NonNull
  public static NewPaySureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate new pay sure dialog binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent  the attach to parent
   * @return the new pay sure dialog binding
   */
  @NonNull
  public static NewPaySureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater call, and the optional addView below attaches instead. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.new_pay_sure_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind new pay sure dialog binding.
   *
   * @param rootView the root view
   * @return the new pay sure dialog binding
   */
  @NonNull
  public static NewPaySureDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break reports exactly that one. For example, if the
    // first six lookups succeed and tv_pay_package is missing, the message names tv_pay_package.
    // The five lookups after it never run.
    missingId: {
      id = R.id.iv_alipay_select;
      ImageView ivAlipaySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipaySelect == null) {
        break missingId;
      }
      id = R.id.iv_cancel_pay;
      ImageView ivCancelPay = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelPay == null) {
        break missingId;
      }
      id = R.id.iv_wc_select;
      ImageView ivWcSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivWcSelect == null) {
        break missingId;
      }
      id = R.id.tv_alipay_view;
      // The generic lookup returns the found view typed as the declared local, here TextView.
      TextView tvAlipayView = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayView == null) {
        break missingId;
      }
      id = R.id.tv_big_money;
      TextView tvBigMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvBigMoney == null) {
        break missingId;
      }
      id = R.id.tv_flower;
      TextView tvFlower = ViewBindings.findChildViewById(rootView, id);
      if (tvFlower == null) {
        break missingId;
      }
      id = R.id.tv_pay_package;
      TextView tvPayPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPackage == null) {
        break missingId;
      }
      id = R.id.tv_pay_sure_btn;
      TextView tvPaySureBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySureBtn == null) {
        break missingId;
      }
      id = R.id.tv_small_money;
      TextView tvSmallMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallMoney == null) {
        break missingId;
      }
      id = R.id.tv_wc_view;
      TextView tvWcView = ViewBindings.findChildViewById(rootView, id);
      if (tvWcView == null) {
        break missingId;
      }
      id = R.id.view_dialog_bg;
      // Both plain View fields accept any widget type carrying their ids.
      View viewDialogBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogBg == null) {
        break missingId;
      }
      id = R.id.view_paylist_line;
      View viewPaylistLine = ViewBindings.findChildViewById(rootView, id);
      if (viewPaylistLine == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed. The arguments follow the
      // constructor's parameter order, not the lookup order.
      return new NewPaySureDialogBinding((ConstraintLayout) rootView, ivAlipaySelect, ivCancelPay,
          ivWcSelect, tvAlipayView, tvBigMoney, tvFlower, tvPayPackage, tvPaySureBtn, tvSmallMoney,
          tvWcView, viewDialogBg, viewPaylistLine);
    }
    // getResourceName yields a readable name for the failed id, which is added to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
