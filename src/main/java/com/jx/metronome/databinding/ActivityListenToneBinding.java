/*
 * Holds typed references to eight named child views of the activity_listen_tone layout, whose root
 * is a ConstraintLayout. Callers get an instance from inflate, which inflates the layout and then
 * calls bind, or from bind on an already inflated view. bind resolves every ID before
 * constructing, so each public field is non-null in any returned instance.
 */
package com.jx.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;

public final class ActivityListenToneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cvPeopleVoices;

  @NonNull
  public final RecyclerView cvSounds;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivSave;

  @NonNull
  public final View llView;

  @NonNull
  public final TextView tvHeadPeople;

  @NonNull
  public final TextView tvHeadSound;

  @NonNull
  public final TextView tvPageTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityListenToneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView cvPeopleVoices, @NonNull RecyclerView cvSounds,
      @NonNull ImageView ivBack, @NonNull TextView ivSave, @NonNull View llView,
      @NonNull TextView tvHeadPeople, @NonNull TextView tvHeadSound,
      @NonNull TextView tvPageTitle) {
    this.rootView = rootView;
    this.cvPeopleVoices = cvPeopleVoices;
    this.cvSounds = cvSounds;
    this.ivBack = ivBack;
    this.ivSave = ivSave;
    this.llView = llView;
    this.tvHeadPeople = tvHeadPeople;
    this.tvHeadSound = tvHeadSound;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListenToneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListenToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root by hand afterwards. parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_listen_tone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListenToneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. The first missing view breaks out of the labelled block with id
    // still holding that view's ID, which becomes the exception message. For example, if iv_save
    // is absent, the three earlier views are found and the message names iv_save.
    missingId: {
      id = R.id.cv_people_voices;
      RecyclerView cvPeopleVoices = ViewBindings.findChildViewById(rootView, id);
      if (cvPeopleVoices == null) {
        break missingId;
      }

      id = R.id.cv_sounds;
      RecyclerView cvSounds = ViewBindings.findChildViewById(rootView, id);
      if (cvSounds == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_view;
      View llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tv_head_people;
      TextView tvHeadPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadPeople == null) {
        break missingId;
      }

      id = R.id.tv_head_sound;
      TextView tvHeadSound = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadSound == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a root of another type throws
      // ClassCastException.
      return new ActivityListenToneBinding((ConstraintLayout) rootView, cvPeopleVoices, cvSounds,
          ivBack, ivSave, llView, tvHeadPeople, tvHeadSound, tvPageTitle);
    }
    // This line is reached only through a break, so id always names the missing view.
    // getResourceName turns it into the readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
