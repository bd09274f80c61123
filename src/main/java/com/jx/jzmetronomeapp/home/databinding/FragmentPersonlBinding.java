/*
 * Binds the fragment_personl layout, a ConstraintLayout root, to typed final fields. These cover
 * switches with their labels, text rows, image views, a ConstraintLayout Group, a nested
 * ConstraintLayout and one plain View. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up each id and throws a NullPointerException naming the first one it cannot
 * find. Fields are assigned only in the private constructor, so a bound instance refers to one
 * fully resolved view tree and never changes what it refers to.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.home.R;

/**
 * Each public field is final and annotated non-null, and bind calls the constructor only after
 * every lookup has succeeded, so callers may use any field without a null check.
 */
public final class FragmentPersonlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the platform Switch, so bind needs the view with id flash_switch to be that class or
   * a subclass.
   */
  @NonNull
  public final Switch flashSwitch;

  @NonNull
  public final TextView flashSwitchText;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ConstraintLayout metronomeLayout;

  @NonNull
  public final ImageView mineHeadImage;

  @NonNull
  public final TextView mineId;

  @NonNull
  public final TextView mineIdHead;

  /**
   * Kept as a plain View, so callers get only View methods on it without a further cast.
   */
  @NonNull
  public final View mineIdPart;

  @NonNull
  public final ImageView mineIvCopyId;

  @NonNull
  public final ImageView mineIvPayBg;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references, so setting
   * visibility on this field changes all of those views together.
   */
  @NonNull
  public final Group mineLoginGroup;

  @NonNull
  public final TextView mineUnsignTv;

  @NonNull
  public final TextView mineUserName;

  @NonNull
  public final ImageView mineUserStateIv;

  @NonNull
  public final TextView tvMineAbout;

  @NonNull
  public final TextView tvMineExchange;

  @NonNull
  public final TextView tvMineFlash;

  @NonNull
  public final TextView tvMineGood;

  @NonNull
  public final TextView tvMineHelp;

  @NonNull
  public final TextView tvMineQq1;

  @NonNull
  public final TextView tvMineQq2;

  @NonNull
  public final TextView tvMineService;

  @NonNull
  public final TextView tvMineSetting;

  @NonNull
  public final TextView tvMineShare;

  @NonNull
  public final TextView tvMineShowVersion;

  @NonNull
  public final TextView tvMineTicket;

  @NonNull
  public final TextView tvMineTimbre;

  @NonNull
  public final TextView tvMineVibrate;

  @NonNull
  public final TextView tvMineVocal;

  @NonNull
  public final TextView tvVipBannerContent;

  @NonNull
  public final TextView tvVipBannerTitle;

  @NonNull
  public final TextView tvVipPayBtn;

  /**
   * Like flashSwitch, this Switch is paired with a separate TextView label that is bound just
   * below it.
   */
  @NonNull
  public final Switch vibrateSwitch;

  @NonNull
  public final TextView vibrateSwitchText;

  /**
   * Typed TextView; a view of another type with this id fails the cast in bind.
   */
  @NonNull
  public final TextView vipEntryIcon;

  /**
   * The argument order matches the field declarations and the lookup order in bind. Adding a view
   * means changing all three together.
   */
  private FragmentPersonlBinding(@NonNull ConstraintLayout rootView, @NonNull Switch flashSwitch,
      @NonNull TextView flashSwitchText, @NonNull ImageView ivQq,
      @NonNull ConstraintLayout metronomeLayout, @NonNull ImageView mineHeadImage,
      @NonNull TextView mineId, @NonNull TextView mineIdHead, @NonNull View mineIdPart,
      @NonNull ImageView mineIvCopyId, @NonNull ImageView mineIvPayBg,
      @NonNull Group mineLoginGroup, @NonNull TextView mineUnsignTv,
      @NonNull TextView mineUserName, @NonNull ImageView mineUserStateIv,
      @NonNull TextView tvMineAbout, @NonNull TextView tvMineExchange,
      @NonNull TextView tvMineFlash, @NonNull TextView tvMineGood, @NonNull TextView tvMineHelp,
      @NonNull TextView tvMineQq1, @NonNull TextView tvMineQq2, @NonNull TextView tvMineService,
      @NonNull TextView tvMineSetting, @NonNull TextView tvMineShare,
      @NonNull TextView tvMineShowVersion, @NonNull TextView tvMineTicket,
      @NonNull TextView tvMineTimbre, @NonNull TextView tvMineVibrate,
      @NonNull TextView tvMineVocal, @NonNull TextView tvVipBannerContent,
      @NonNull TextView tvVipBannerTitle, @NonNull TextView tvVipPayBtn,
      @NonNull Switch vibrateSwitch, @NonNull TextView vibrateSwitchText,
      @NonNull TextView vipEntryIcon) {
    this.rootView = rootView;
    this.flashSwitch = flashSwitch;
    this.flashSwitchText = flashSwitchText;
    this.ivQq = ivQq;
    this.metronomeLayout = metronomeLayout;
    this.mineHeadImage = mineHeadImage;
    this.mineId = mineId;
    this.mineIdHead = mineIdHead;
    this.mineIdPart = mineIdPart;
    this.mineIvCopyId = mineIvCopyId;
    this.mineIvPayBg = mineIvPayBg;
    this.mineLoginGroup = mineLoginGroup;
    this.mineUnsignTv = mineUnsignTv;
    this.mineUserName = mineUserName;
    this.mineUserStateIv = mineUserStateIv;
    this.tvMineAbout = tvMineAbout;
    this.tvMineExchange = tvMineExchange;
    this.tvMineFlash = tvMineFlash;
    this.tvMineGood = tvMineGood;
    this.tvMineHelp = tvMineHelp;
    this.tvMineQq1 = tvMineQq1;
    this.tvMineQq2 = tvMineQq2;
    this.tvMineService = tvMineService;
    this.tvMineSetting = tvMineSetting;
    this.tvMineShare = tvMineShare;
    this.tvMineShowVersion = tvMineShowVersion;
    this.tvMineTicket = tvMineTicket;
    this.tvMineTimbre = tvMineTimbre;
    this.tvMineVibrate = tvMineVibrate;
    this.tvMineVocal = tvMineVocal;
    this.tvVipBannerContent = tvVipBannerContent;
    this.tvVipBannerTitle = tvVipBannerTitle;
    this.tvVipPayBtn = tvVipPayBtn;
    this.vibrateSwitch = vibrateSwitch;
    this.vibrateSwitchText = vibrateSwitchText;
    this.vipEntryIcon = vipEntryIcon;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, narrower than the View declared by
   * ViewBinding, so callers can use it without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout parameters are not resolved against any
    // container, and the view is left unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root that bind casts. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of the field names, and only the first missing id is
    // reported. If both tv_mine_about and tv_mine_help are absent, the checks stop at
    // tv_mine_about and the message names only that id.
    missingId: {
      id = R.id.flash_switch;
      // findChildViewById is generic and casts unchecked. A view with the right id but a different
      // class therefore fails with ClassCastException at this assignment, not with the missing-id
      // message.
      Switch flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.flash_switch_text;
      TextView flashSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitchText == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      // A nested ConstraintLayout bound by id. It is distinct from the root, which is cast at the
      // end rather than looked up.
      id = R.id.metronome_layout;
      ConstraintLayout metronomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (metronomeLayout == null) {
        break missingId;
      }

      id = R.id.mine_head_image;
      ImageView mineHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadImage == null) {
        break missingId;
      }

      id = R.id.mine_id;
      TextView mineId = ViewBindings.findChildViewById(rootView, id);
      if (mineId == null) {
        break missingId;
      }

      id = R.id.mine_id_head;
      TextView mineIdHead = ViewBindings.findChildViewById(rootView, id);
      if (mineIdHead == null) {
        break missingId;
      }

      // This plain View lookup accepts any view type, but it still fails with the missing-id
      // message if nothing has this id.
      id = R.id.mine_id_part;
      View mineIdPart = ViewBindings.findChildViewById(rootView, id);
      if (mineIdPart == null) {
        break missingId;
      }

      id = R.id.mine_iv_copyId;
      ImageView mineIvCopyId = ViewBindings.findChildViewById(rootView, id);
      if (mineIvCopyId == null) {
        break missingId;
      }

      id = R.id.mine_iv_pay_bg;
      ImageView mineIvPayBg = ViewBindings.findChildViewById(rootView, id);
      if (mineIvPayBg == null) {
        break missingId;
      }

      id = R.id.mine_login_group;
      // Found by id like the other views, because a Group is itself a View in the hierarchy.
      Group mineLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (mineLoginGroup == null) {
        break missingId;
      }

      id = R.id.mine_unsign_tv;
      TextView mineUnsignTv = ViewBindings.findChildViewById(rootView, id);
      if (mineUnsignTv == null) {
        break missingId;
      }

      id = R.id.mine_user_name;
      TextView mineUserName = ViewBindings.findChildViewById(rootView, id);
      if (mineUserName == null) {
        break missingId;
      }

      id = R.id.mine_user_state_iv;
      ImageView mineUserStateIv = ViewBindings.findChildViewById(rootView, id);
      if (mineUserStateIv == null) {
        break missingId;
      }

      id = R.id.tv_mine_about;
      TextView tvMineAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAbout == null) {
        break missingId;
      }

      id = R.id.tv_mine_exchange;
      TextView tvMineExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvMineExchange == null) {
        break missingId;
      }

      id = R.id.tv_mine_flash;
      TextView tvMineFlash = ViewBindings.findChildViewById(rootView, id);
      if (tvMineFlash == null) {
        break missingId;
      }

      id = R.id.tv_mine_good;
      TextView tvMineGood = ViewBindings.findChildViewById(rootView, id);
      if (tvMineGood == null) {
        break missingId;
      }

      id = R.id.tv_mine_help;
      TextView tvMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMineHelp == null) {
        break missingId;
      }

      id = R.id.tv_mine_qq1;
      TextView tvMineQq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMineQq1 == null) {
        break missingId;
      }

      id = R.id.tv_mine_qq2;
      TextView tvMineQq2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMineQq2 == null) {
        break missingId;
      }

      id = R.id.tv_mine_service;
      TextView tvMineService = ViewBindings.findChildViewById(rootView, id);
      if (tvMineService == null) {
        break missingId;
      }

      id = R.id.tv_mine_setting;
      TextView tvMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSetting == null) {
        break missingId;
      }

      id = R.id.tv_mine_share;
      TextView tvMineShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMineShare == null) {
        break missingId;
      }

      id = R.id.tv_mine_show_version;
      TextView tvMineShowVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMineShowVersion == null) {
        break missingId;
      }

      id = R.id.tv_mine_ticket;
      TextView tvMineTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvMineTicket == null) {
        break missingId;
      }

      id = R.id.tv_mine_timbre;
      TextView tvMineTimbre = ViewBindings.findChildViewById(rootView, id);
      if (tvMineTimbre == null) {
        break missingId;
      }

      id = R.id.tv_mine_vibrate;
      TextView tvMineVibrate = ViewBindings.findChildViewById(rootView, id);
      if (tvMineVibrate == null) {
        break missingId;
      }

      id = R.id.tv_mine_vocal;
      TextView tvMineVocal = ViewBindings.findChildViewById(rootView, id);
      if (tvMineVocal == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner_content;
      TextView tvVipBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner_title;
      TextView tvVipBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_btn;
      TextView tvVipPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayBtn == null) {
        break missingId;
      }

      // Second Switch lookup; the same unchecked cast rule as flash_switch applies.
      id = R.id.vibrate_switch;
      Switch vibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitch == null) {
        break missingId;
      }

      id = R.id.vibrate_switch_text;
      TextView vibrateSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (vibrateSwitchText == null) {
        break missingId;
      }

      // Last lookup in the chain. A failure here means every earlier view was found, so the
      // message names vip_entry_icon.
      id = R.id.vip_entry_icon;
      TextView vipEntryIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipEntryIcon == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast to ConstraintLayout
      // here, so a root of another type throws ClassCastException after all children were found.
      return new FragmentPersonlBinding((ConstraintLayout) rootView, flashSwitch, flashSwitchText,
          ivQq, metronomeLayout, mineHeadImage, mineId, mineIdHead, mineIdPart, mineIvCopyId,
          mineIvPayBg, mineLoginGroup, mineUnsignTv, mineUserName, mineUserStateIv, tvMineAbout,
          tvMineExchange, tvMineFlash, tvMineGood, tvMineHelp, tvMineQq1, tvMineQq2, tvMineService,
          tvMineSetting, tvMineShare, tvMineShowVersion, tvMineTicket, tvMineTimbre, tvMineVibrate,
          tvMineVocal, tvVipBannerContent, tvVipBannerTitle, tvVipPayBtn, vibrateSwitch,
          vibrateSwitchText, vipEntryIcon);
    }
    // id holds the id of the failed lookup. getResourceName turns it into the full
    // package:type/entry resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
