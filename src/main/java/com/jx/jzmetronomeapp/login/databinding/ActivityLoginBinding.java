/*
 * Gives typed access to the views of the activity_login layout: inflate creates the view tree and
 * hands it to bind, which looks up each required child by id, wraps the login_loading child in a
 * LoadingViewBinding and passes everything to the private constructor. If a lookup fails, bind
 * stops at the first missing id and throws a NullPointerException naming it, so a caller gets
 * either a fully populated binding or none at all. The fields are final and set once, and getRoot
 * returns the ConstraintLayout the views were found under.
 */
package com.jx.jzmetronomeapp.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.login.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /**
     * Kept private; callers reach it through getRoot, which returns it already typed as
     * ConstraintLayout because bind casts the root before construction.
     */
    private final ConstraintLayout rootView;
    public final TextView ivBottomEmailOften;
    public final TextView ivBottomPhoneOften;
    public final TextView ivBottomQqOften;
    public final TextView ivBottomWcOften;
    /**
     * The public view fields are final and assigned only in the constructor, so each keeps
     * pointing at the same view object for the binding's lifetime, and after a successful bind
     * none of them is null.
     */
    public final ImageView ivCompeny;
    public final ImageView ivLoginBack;
    public final ImageView ivPhoneLong;
    public final TextView ivPhoneOften;
    public final ImageView ivWechatLong;
    public final TextView ivWechatOften;
    public final ImageView loginBottomEmail;
    public final ImageView loginBottomPhone;
    public final ImageView loginBottomQq;
    public final ImageView loginBottomWc;
    public final EditText loginEmailCodeEt;
    public final TextView loginEmailCodeSend;
    public final EditText loginEmailEt;
    /**
     * Group-typed fields are androidx constraint-layout Group helpers, found by id in the same way
     * as the ordinary views.
     */
    public final Group loginEmailGroup;
    public final ImageView loginEmailInputClear;
    public final TextView loginIdAgree;
    public final TextView loginIdBtn;
    public final Group loginIdGroup;
    public final View loginLine1;
    public final View loginLine2;
    public final TextView loginLineText;
    /**
     * Not a View but a nested binding built from the login_loading child; reach its views through
     * loginLoading.fgGainPb and loginLoading.fgGainTvLoading, and its root through
     * loginLoading.getRoot().
     */
    public final LoadingViewBinding loginLoading;
    public final EditText loginPhoneCodeEt;
    public final TextView loginPhoneCodeSend;
    public final EditText loginPhoneEt;
    public final Group loginPhoneGroup;
    public final ImageView loginPhoneInputClear;
    public final TextView loginTvTitle;
    public final TextView onlyTwoWayAgree;
    public final Group onlyTwoWayGroup;
    public final View viewEmailCodeLine;
    public final View viewEmailCodeLineShort;
    public final View viewEmailLine;
    public final View viewPhoneCodeLine;
    public final View viewPhoneCodeLineShort;
    public final View viewPhoneLine;
    /**
     * Private so that bind is the only path to an instance; the parameter order matches the field
     * order and the long call in bind, so adding or reordering a view means changing all three
     * together.
     */
    private ActivityLoginBinding(ConstraintLayout rootView, TextView ivBottomEmailOften,
            TextView ivBottomPhoneOften, TextView ivBottomQqOften, TextView ivBottomWcOften,
            ImageView ivCompeny, ImageView ivLoginBack, ImageView ivPhoneLong, TextView ivPhoneOften,
            ImageView ivWechatLong, TextView ivWechatOften, ImageView loginBottomEmail,
            ImageView loginBottomPhone, ImageView loginBottomQq, ImageView loginBottomWc,
            EditText loginEmailCodeEt, TextView loginEmailCodeSend, EditText loginEmailEt,
            Group loginEmailGroup, ImageView loginEmailInputClear, TextView loginIdAgree,
            TextView loginIdBtn, Group loginIdGroup, View loginLine1, View loginLine2,
            TextView loginLineText, LoadingViewBinding loginLoading, EditText loginPhoneCodeEt,
            TextView loginPhoneCodeSend, EditText loginPhoneEt, Group loginPhoneGroup,
            ImageView loginPhoneInputClear, TextView loginTvTitle, TextView onlyTwoWayAgree,
            Group onlyTwoWayGroup, View viewEmailCodeLine, View viewEmailCodeLineShort,
            View viewEmailLine, View viewPhoneCodeLine, View viewPhoneCodeLineShort,
            View viewPhoneLine) {
        this.rootView = rootView;
        this.ivBottomEmailOften = ivBottomEmailOften;
        this.ivBottomPhoneOften = ivBottomPhoneOften;
        this.ivBottomQqOften = ivBottomQqOften;
        this.ivBottomWcOften = ivBottomWcOften;
        this.ivCompeny = ivCompeny;
        this.ivLoginBack = ivLoginBack;
        this.ivPhoneLong = ivPhoneLong;
        this.ivPhoneOften = ivPhoneOften;
        this.ivWechatLong = ivWechatLong;
        this.ivWechatOften = ivWechatOften;
        this.loginBottomEmail = loginBottomEmail;
        this.loginBottomPhone = loginBottomPhone;
        this.loginBottomQq = loginBottomQq;
        this.loginBottomWc = loginBottomWc;
        this.loginEmailCodeEt = loginEmailCodeEt;
        this.loginEmailCodeSend = loginEmailCodeSend;
        this.loginEmailEt = loginEmailEt;
        this.loginEmailGroup = loginEmailGroup;
        this.loginEmailInputClear = loginEmailInputClear;
        this.loginIdAgree = loginIdAgree;
        this.loginIdBtn = loginIdBtn;
        this.loginIdGroup = loginIdGroup;
        this.loginLine1 = loginLine1;
        this.loginLine2 = loginLine2;
        this.loginLineText = loginLineText;
        this.loginLoading = loginLoading;
        this.loginPhoneCodeEt = loginPhoneCodeEt;
        this.loginPhoneCodeSend = loginPhoneCodeSend;
        this.loginPhoneEt = loginPhoneEt;
        this.loginPhoneGroup = loginPhoneGroup;
        this.loginPhoneInputClear = loginPhoneInputClear;
        this.loginTvTitle = loginTvTitle;
        this.onlyTwoWayAgree = onlyTwoWayAgree;
        this.onlyTwoWayGroup = onlyTwoWayGroup;
        this.viewEmailCodeLine = viewEmailCodeLine;
        this.viewEmailCodeLineShort = viewEmailCodeLineShort;
        this.viewEmailLine = viewEmailLine;
        this.viewPhoneCodeLine = viewPhoneCodeLine;
        this.viewPhoneCodeLineShort = viewPhoneCodeLineShort;
        this.viewPhoneLine = viewPhoneLine;
    }
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
    /**
     * Overload for when there is no parent: passes null and false, so the root gets no
     * parent-derived layout params and stays detached.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * attachToParent true needs a non-null parent, because parent.addView is called without a
     * check; a null parent with true throws a NullPointerException.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // False is passed even when attaching, so LayoutInflater returns the layout's own root
        // rather than the parent; a given parent still supplies layout params, and the root is
        // added by hand just below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same id checks as a direct bind call, so a layout missing a required view fails
        // here, possibly after the root was already added to the parent.
        return bind(root);
    }
    public static ActivityLoginBinding bind(View rootView) {
        // Holds the id of the lookup in progress; it is set before each search so that, when a
        // search fails, the code after the block knows which id to report.
        int id;
        // Each break jumps past the return at the end of this labeled block to the error code
        // below, so that code runs only when some lookup came back null.
        missingId: {
            // Lookups run in a fixed order and stop at the first missing view; if both
            // iv_bottom_qq_often and login_tv_title were absent, only iv_bottom_qq_often would be
            // reported.
            id = R.id.iv_bottom_email_often;
            // findChildViewById is generic, so the declared local type picks the class; a view
            // that has the right id but a different class fails with ClassCastException here
            // instead of reaching the missing-id error.
            TextView ivBottomEmailOften = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomEmailOften == null) {
                break missingId;
            }
            id = R.id.iv_bottom_phone_often;
            TextView ivBottomPhoneOften = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomPhoneOften == null) {
                break missingId;
            }
            id = R.id.iv_bottom_qq_often;
            TextView ivBottomQqOften = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomQqOften == null) {
                break missingId;
            }
            id = R.id.iv_bottom_wc_often;
            TextView ivBottomWcOften = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomWcOften == null) {
                break missingId;
            }
            id = R.id.iv_compeny;
            ImageView ivCompeny = ViewBindings.findChildViewById(rootView, id);
            if (ivCompeny == null) {
                break missingId;
            }
            id = R.id.iv_login_back;
            ImageView ivLoginBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLoginBack == null) {
                break missingId;
            }
            id = R.id.iv_phone_long;
            ImageView ivPhoneLong = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneLong == null) {
                break missingId;
            }
            id = R.id.iv_phone_often;
            TextView ivPhoneOften = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneOften == null) {
                break missingId;
            }
            id = R.id.iv_wechat_long;
            ImageView ivWechatLong = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatLong == null) {
                break missingId;
            }
            id = R.id.iv_wechat_often;
            TextView ivWechatOften = ViewBindings.findChildViewById(rootView, id);
            if (ivWechatOften == null) {
                break missingId;
            }
            id = R.id.login_bottom_email;
            ImageView loginBottomEmail = ViewBindings.findChildViewById(rootView, id);
            if (loginBottomEmail == null) {
                break missingId;
            }
            id = R.id.login_bottom_phone;
            ImageView loginBottomPhone = ViewBindings.findChildViewById(rootView, id);
            if (loginBottomPhone == null) {
                break missingId;
            }
            id = R.id.login_bottom_qq;
            ImageView loginBottomQq = ViewBindings.findChildViewById(rootView, id);
            if (loginBottomQq == null) {
                break missingId;
            }
            id = R.id.login_bottom_wc;
            ImageView loginBottomWc = ViewBindings.findChildViewById(rootView, id);
            if (loginBottomWc == null) {
                break missingId;
            }
            id = R.id.login_email_code_et;
            EditText loginEmailCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (loginEmailCodeEt == null) {
                break missingId;
            }
            id = R.id.login_email_code_send;
            TextView loginEmailCodeSend = ViewBindings.findChildViewById(rootView, id);
            if (loginEmailCodeSend == null) {
                break missingId;
            }
            id = R.id.login_email_et;
            EditText loginEmailEt = ViewBindings.findChildViewById(rootView, id);
            if (loginEmailEt == null) {
                break missingId;
            }
            id = R.id.login_email_group;
            Group loginEmailGroup = ViewBindings.findChildViewById(rootView, id);
            if (loginEmailGroup == null) {
                break missingId;
            }
            id = R.id.login_email_input_clear;
            ImageView loginEmailInputClear = ViewBindings.findChildViewById(rootView, id);
            if (loginEmailInputClear == null) {
                break missingId;
            }
            id = R.id.login_id_agree;
            TextView loginIdAgree = ViewBindings.findChildViewById(rootView, id);
            if (loginIdAgree == null) {
                break missingId;
            }
            id = R.id.login_id_btn;
            TextView loginIdBtn = ViewBindings.findChildViewById(rootView, id);
            if (loginIdBtn == null) {
                break missingId;
            }
            id = R.id.login_id_group;
            Group loginIdGroup = ViewBindings.findChildViewById(rootView, id);
            if (loginIdGroup == null) {
                break missingId;
            }
            id = R.id.login_line1;
            View loginLine1 = ViewBindings.findChildViewById(rootView, id);
            if (loginLine1 == null) {
                break missingId;
            }
            id = R.id.login_line2;
            View loginLine2 = ViewBindings.findChildViewById(rootView, id);
            if (loginLine2 == null) {
                break missingId;
            }
            id = R.id.login_line_text;
            TextView loginLineText = ViewBindings.findChildViewById(rootView, id);
            if (loginLineText == null) {
                break missingId;
            }
            id = R.id.login_loading;
            // Kept as a plain View because it is only handed to LoadingViewBinding.bind, which
            // does its own type and child checks.
            View loginLoading = ViewBindings.findChildViewById(rootView, id);
            if (loginLoading == null) {
                break missingId;
            }
            // LoadingViewBinding.bind throws with its own id if fg_gain_pb or fg_gain_tv_loading
            // is missing under this view, so that failure is reported from there rather than by
            // this method; it also casts the view to ConstraintLayout.
            LoadingViewBinding binding_loginLoading = LoadingViewBinding.bind(loginLoading);
            id = R.id.login_phone_code_et;
            EditText loginPhoneCodeEt = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneCodeEt == null) {
                break missingId;
            }
            id = R.id.login_phone_code_send;
            TextView loginPhoneCodeSend = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneCodeSend == null) {
                break missingId;
            }
            id = R.id.login_phone_et;
            EditText loginPhoneEt = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneEt == null) {
                break missingId;
            }
            id = R.id.login_phone_group;
            Group loginPhoneGroup = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneGroup == null) {
                break missingId;
            }
            id = R.id.login_phone_input_clear;
            ImageView loginPhoneInputClear = ViewBindings.findChildViewById(rootView, id);
            if (loginPhoneInputClear == null) {
                break missingId;
            }
            id = R.id.login_tv_title;
            TextView loginTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (loginTvTitle == null) {
                break missingId;
            }
            id = R.id.only_two_way_agree;
            TextView onlyTwoWayAgree = ViewBindings.findChildViewById(rootView, id);
            if (onlyTwoWayAgree == null) {
                break missingId;
            }
            id = R.id.only_two_way_group;
            Group onlyTwoWayGroup = ViewBindings.findChildViewById(rootView, id);
            if (onlyTwoWayGroup == null) {
                break missingId;
            }
            id = R.id.view_email_code_line;
            View viewEmailCodeLine = ViewBindings.findChildViewById(rootView, id);
            if (viewEmailCodeLine == null) {
                break missingId;
            }
            id = R.id.view_email_code_line_short;
            View viewEmailCodeLineShort = ViewBindings.findChildViewById(rootView, id);
            if (viewEmailCodeLineShort == null) {
                break missingId;
            }
            id = R.id.view_email_line;
            View viewEmailLine = ViewBindings.findChildViewById(rootView, id);
            if (viewEmailLine == null) {
                break missingId;
            }
            id = R.id.view_phone_code_line;
            View viewPhoneCodeLine = ViewBindings.findChildViewById(rootView, id);
            if (viewPhoneCodeLine == null) {
                break missingId;
            }
            id = R.id.view_phone_code_line_short;
            View viewPhoneCodeLineShort = ViewBindings.findChildViewById(rootView, id);
            if (viewPhoneCodeLineShort == null) {
                break missingId;
            }
            id = R.id.view_phone_line;
            View viewPhoneLine = ViewBindings.findChildViewById(rootView, id);
            if (viewPhoneLine == null) {
                break missingId;
            }
            // Reached only when every lookup above succeeded. The cast assumes the layout root is
            // a ConstraintLayout; a different root containing all these ids would fail here with
            // ClassCastException.
            return new ActivityLoginBinding((ConstraintLayout) rootView, ivBottomEmailOften,
                    ivBottomPhoneOften, ivBottomQqOften, ivBottomWcOften, ivCompeny, ivLoginBack,
                    ivPhoneLong, ivPhoneOften, ivWechatLong, ivWechatOften, loginBottomEmail,
                    loginBottomPhone, loginBottomQq, loginBottomWc, loginEmailCodeEt,
                    loginEmailCodeSend, loginEmailEt, loginEmailGroup, loginEmailInputClear,
                    loginIdAgree, loginIdBtn, loginIdGroup, loginLine1, loginLine2, loginLineText,
                    binding_loginLoading, loginPhoneCodeEt, loginPhoneCodeSend, loginPhoneEt,
                    loginPhoneGroup, loginPhoneInputClear, loginTvTitle, onlyTwoWayAgree,
                    onlyTwoWayGroup, viewEmailCodeLine, viewEmailCodeLineShort, viewEmailLine,
                    viewPhoneCodeLine, viewPhoneCodeLineShort, viewPhoneLine);
        }
        // Turns the numeric id into its full resource name in package:id/entry form, so a missing
        // login_email_et gives a message ending in id/login_email_et. Sharing the name with the
        // label is legal because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate are not forced to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
