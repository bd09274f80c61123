/*
 * Binds the fragment_done layout with the same child ids, types and field names as
 * FragmentDoingBinding: two text views, a RecyclerView and two included layouts wrapped as
 * LoadingViewBinding and NoFileViewBinding. inflate produces the view tree and calls bind. bind
 * resolves the children one at a time and builds the instance only when all five are found. Any
 * layout passed to it must therefore contain all five ids.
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

/**
 * Instances come only from bind, because the constructor is private. inflate is a convenience that
 * ends in bind.
 */
public final class FragmentDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllClose;

  @NonNull
  public final RecyclerView cvBelongFgAudio;

  @NonNull
  public final LoadingViewBinding fgAudioLoading;

  @NonNull
  public final NoFileViewBinding fgFileNoMusic;

  @NonNull
  public final TextView fileNum;

  private FragmentDoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAllClose,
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
  public static FragmentDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and its root has no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a failed lookup throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDoneBinding bind(@NonNull View rootView) {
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
        break missingId;
      }
      // fg_audio_loading is checked third. If both it and btn_all_close were missing, only
      // btn_all_close would be named.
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

      // Arguments are passed in constructor order. Swapping the two TextViews here would still
      // compile, but btnAllClose and fileNum would each hold the other's view.
      return new FragmentDoneBinding((ConstraintLayout) rootView, btnAllClose, cvBelongFgAudio,
          binding_fgAudioLoading, binding_fgFileNoMusic, fileNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
