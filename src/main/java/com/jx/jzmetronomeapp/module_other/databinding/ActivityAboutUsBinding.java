/*
 * Holds typed references to the views of the about-us layout. inflate builds the view tree from
 * R.layout.activity_about_us and hands its root to bind. bind finds the eleven required children
 * by id and wraps the title child in its own ActivityCommonTitleBinding. It creates an instance
 * only when all eleven are present, and otherwise stops with a NullPointerException naming the
 * first id it could not find.
 */
package com.jx.jzmetronomeapp.module_other.databinding;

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

import com.jx.jzmetronomeapp.common.databinding.ActivityCommonTitleBinding;
import com.jx.jzmetronomeapp.module_other.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout, so a layout with another root
   * type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for the included title, built by ActivityCommonTitleBinding.bind on the view found
   * under R.id.about_title, so its views are reached through this field.
   */
  @NonNull
  public final ActivityCommonTitleBinding aboutTitle;

  @NonNull
  public final ImageView ivAboutLogo;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvCompanyText;

  @NonNull
  public final TextView tvDeleteId;

  @NonNull
  public final TextView tvIcpBa;

  @NonNull
  public final TextView tvMineAgreement;

  @NonNull
  public final TextView tvMineAppName;

  @NonNull
  public final TextView tvMineAppVersion;

  @NonNull
  public final TextView tvOfficialWeb;

  @NonNull
  public final View viewDeleteLine;

  private ActivityAboutUsBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityCommonTitleBinding aboutTitle, @NonNull ImageView ivAboutLogo,
      @NonNull TextView tvCheckUpdate, @NonNull TextView tvCompanyText,
      @NonNull TextView tvDeleteId, @NonNull TextView tvIcpBa, @NonNull TextView tvMineAgreement,
      @NonNull TextView tvMineAppName, @NonNull TextView tvMineAppVersion,
      @NonNull TextView tvOfficialWeb, @NonNull View viewDeleteLine) {
    this.rootView = rootView;
    this.aboutTitle = aboutTitle;
    this.ivAboutLogo = ivAboutLogo;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvCompanyText = tvCompanyText;
    this.tvDeleteId = tvDeleteId;
    this.tvIcpBa = tvIcpBa;
    this.tvMineAgreement = tvMineAgreement;
    this.tvMineAppName = tvMineAppName;
    this.tvMineAppVersion = tvMineAppVersion;
    this.tvOfficialWeb = tvOfficialWeb;
    this.viewDeleteLine = viewDeleteLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root itself instead of the parent. A given
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. With attachToParent true and a null parent,
      // this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.about_title;
      // A null result breaks out of the labeled block with id still holding R.id.about_title, so
      // the error names the title child.
      View aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }
      // The title view is wrapped right after its lookup, before any later ids are checked.
      ActivityCommonTitleBinding binding_aboutTitle = ActivityCommonTitleBinding.bind(aboutTitle);

      id = R.id.iv_about_logo;
      ImageView ivAboutLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutLogo == null) {
        break missingId;
      }

      id = R.id.tv_check_update;
      TextView tvCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUpdate == null) {
        break missingId;
      }

      id = R.id.tv_company_text;
      TextView tvCompanyText = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyText == null) {
        break missingId;
      }

      id = R.id.tv_delete_id;
      TextView tvDeleteId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteId == null) {
        break missingId;
      }

      id = R.id.tv_icp_ba;
      TextView tvIcpBa = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpBa == null) {
        break missingId;
      }

      id = R.id.tv_mine_agreement;
      TextView tvMineAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAgreement == null) {
        break missingId;
      }

      id = R.id.tv_mine_app_name;
      TextView tvMineAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAppName == null) {
        break missingId;
      }

      id = R.id.tv_mine_app_version;
      TextView tvMineAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_official_web;
      TextView tvOfficialWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialWeb == null) {
        break missingId;
      }

      id = R.id.view_delete_line;
      View viewDeleteLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDeleteLine == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes the layout root is a
      // RelativeLayout.
      return new ActivityAboutUsBinding((RelativeLayout) rootView, binding_aboutTitle, ivAboutLogo,
          tvCheckUpdate, tvCompanyText, tvDeleteId, tvIcpBa, tvMineAgreement, tvMineAppName,
          tvMineAppVersion, tvOfficialWeb, viewDeleteLine);
    }
    // id holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
