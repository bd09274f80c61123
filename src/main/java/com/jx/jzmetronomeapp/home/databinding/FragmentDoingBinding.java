/*
 * Binds the fragment_doing layout. It exposes the btnAllClose and fileNum text views, the
 * cvBelongFgAudio RecyclerView, and two included layouts wrapped as LoadingViewBinding and
 * NoFileViewBinding. inflate creates the tree and calls bind. bind resolves the five children in
 * declaration order, wrapping each include through its own bind before moving on, and only then
 * builds the instance through the private constructor.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzmetronomeapp.common.databinding.LoadingViewBinding;
import com.jx.jzmetronomeapp.home.R;

public final class FragmentDoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllClose;

  /**
   * Ids are resolved under this binding's own root. This RecyclerView is therefore the one in this
   * tree, even though FragmentDoneBinding also uses the cv_belong_fg_audio id.
   */
  @NonNull
  public final RecyclerView cvBelongFgAudio;

  @NonNull
  public final LoadingViewBinding fgAudioLoading;

  @NonNull
  public final NoFileViewBinding fgFileNoMusic;

  @NonNull
  public final TextView fileNum;

  private FragmentDoingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAllClose,
      @NonNull RecyclerView cvBelongFgAudio, @NonNull LoadingViewBinding fgAudioLoading,
      @NonNull NoFileViewBinding fgFileNoMusic, @NonNull TextView fileNum) {
    this.rootView = rootView;
    this.btnAllClose = btnAllClose;
    this.cvBelongFgAudio = cvBelongFgAudio;
    this.fgAudioLoading = fgAudioLoading;
    this.fgFileNoMusic = fgFileNoMusic;
    this.fileNum = fileNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root carries no layout params from a container, so a caller
    // that adds it later must supply params or accept the defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doing, parent, false);
    // Setting attachToParent to true with a null parent throws NullPointerException at addView,
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoingBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_all_close;
      TextView btnAllClose = ViewBindings.findChildViewById(rootView, id);
      if (btnAllClose == null) {
        break missingId;
      }

      id = R.id.cv_belong_fg_audio;
      RecyclerView cvBelongFgAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvBelongFgAudio == null) {
        break missingId;
      }

      id = R.id.fg_audio_loading;
      View fgAudioLoading = ViewBindings.findChildViewById(rootView, id);
      if (fgAudioLoading == null) {
        // A null here breaks out before LoadingViewBinding.bind is called, so the nested bind
        // never receives a missing view.
        break missingId;
      }
      LoadingViewBinding binding_fgAudioLoading = LoadingViewBinding.bind(fgAudioLoading);

      id = R.id.fg_file_no_music;
      View fgFileNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (fgFileNoMusic == null) {
        break missingId;
      }
      NoFileViewBinding binding_fgFileNoMusic = NoFileViewBinding.bind(fgFileNoMusic);

      id = R.id.file_num;
      TextView fileNum = ViewBindings.findChildViewById(rootView, id);
      if (fileNum == null) {
        break missingId;
      }

      return new FragmentDoingBinding((ConstraintLayout) rootView, btnAllClose, cvBelongFgAudio,
          binding_fgAudioLoading, binding_fgFileNoMusic, fileNum);
    }
    // Example: if every child except file_num is present, both nested bindings are already built
    // when the lookup fails, and they are discarded as the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
