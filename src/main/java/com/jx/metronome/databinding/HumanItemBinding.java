/*
 * Binds the human_item layout, exposing its root ConstraintLayout together with a voice image, a
 * vip icon image, a voice name text and a selector view. inflate creates the view tree from the
 * layout and hands it to bind. bind fetches the four children by id in a fixed order and fails
 * with a NullPointerException naming the first id it cannot find. Every field is final and set
 * once in the private constructor, so a binding keeps pointing at the views it was built from.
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

public final class HumanItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVoiceImg;

  @NonNull
  public final ImageView tvVipIcon;

  @NonNull
  public final TextView tvVoiceName;

  @NonNull
  public final View vSelector;

  private HumanItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVoiceImg,
      @NonNull ImageView tvVipIcon, @NonNull TextView tvVoiceName, @NonNull View vSelector) {
    this.rootView = rootView;
    this.ivVoiceImg = ivVoiceImg;
    this.tvVipIcon = tvVipIcon;
    this.tvVoiceName = tvVoiceName;
    this.vSelector = vSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HumanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HumanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params; the
    // optional addView that follows then attaches the view, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.human_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HumanItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.iv_voice_img;
      ImageView ivVoiceImg = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceImg == null) {
        break missingId;
      }

      id = R.id.tv_vip_icon;
      ImageView tvVipIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIcon == null) {
        break missingId;
      }

      id = R.id.tv_voice_name;
      TextView tvVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceName == null) {
        break missingId;
      }

      id = R.id.v_selector;
      // Typed as plain View, so a widget of any kind carrying the v_selector id satisfies this
      // lookup.
      View vSelector = ViewBindings.findChildViewById(rootView, id);
      if (vSelector == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException even though every child was found.
      return new HumanItemBinding((ConstraintLayout) rootView, ivVoiceImg, tvVipIcon, tvVoiceName,
          vSelector);
    }
    // Turns the numeric id of the failed lookup back into its full resource name, so the exception
    // message identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
