/*
 * Binds the sound_item layout, a ConstraintLayout root holding a sound name text and a vip icon
 * image. inflate builds the tree and defers to bind. bind finds the two children by id, in that
 * order, beneath the root and throws a NullPointerException naming whichever id is absent first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.metronome.R;

public final class SoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSoundName;

  /**
   * The tv_vip_icon id is also looked up by HumanItemBinding, but each binding searches only under
   * its own root, so the shared id never resolves to a view in the other layout.
   */
  @NonNull
  public final ImageView tvVipIcon;

  private SoundItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSoundName,
      @NonNull ImageView tvVipIcon) {
    this.rootView = rootView;
    this.tvSoundName = tvSoundName;
    this.tvVipIcon = tvVipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attachment happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.sound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tv_sound_name;
      TextView tvSoundName = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundName == null) {
        break missingId;
      }

      id = R.id.tv_vip_icon;
      ImageView tvVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIcon == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new SoundItemBinding((ConstraintLayout) rootView, tvSoundName, tvVipIcon);
    }
    // For example, if tv_sound_name is present and tv_vip_icon is not, id still holds tv_vip_icon
    // here and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
