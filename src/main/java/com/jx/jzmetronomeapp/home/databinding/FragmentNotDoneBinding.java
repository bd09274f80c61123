/*
 * Binds the fragment_not_done layout to typed final fields: a ConstraintLayout root holding a
 * RecyclerView, two TextViews and two included layouts. inflate inflates the layout and delegates
 * to bind, which checks each id in order and throws a NullPointerException naming the first
 * missing one. Each included layout is found as a plain View and passed to its own binding class's
 * bind. That nested binding, not the raw view, is what gets stored.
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

public final class FragmentNotDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAllClose;

  @NonNull
  public final RecyclerView cvBelongFgAudio;

  /**
   * Nested binding rather than a View, so the included layout's children are reached through this
   * object.
   */
  @NonNull
  public final LoadingViewBinding fgAudioLoading;

  @NonNull
  public final NoFileViewBinding fgFileNoMusic;

  @NonNull
  public final TextView fileNum;

  private FragmentNotDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAllClose, @NonNull RecyclerView cvBelongFgAudio,
      @NonNull LoadingViewBinding fgAudioLoading, @NonNull NoFileViewBinding fgFileNoMusic,
      @NonNull TextView fileNum) {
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
  public static FragmentNotDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the layout root for bind. With attachToParent true the
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_not_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotDoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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
      // Typed View because only the presence of the include is checked here; the nested binding is
      // built after the null check succeeds.
      View fgAudioLoading = ViewBindings.findChildViewById(rootView, id);
      if (fgAudioLoading == null) {
        break missingId;
      }
      LoadingViewBinding binding_fgAudioLoading = LoadingViewBinding.bind(fgAudioLoading);

      id = R.id.fg_file_no_music;
      View fgFileNoMusic = ViewBindings.findChildViewById(rootView, id);
      if (fgFileNoMusic == null) {
        break missingId;
      }
      // Both nested bindings are built before file_num is checked. If file_num is missing, they
      // are created and then dropped when the exception is thrown.
      NoFileViewBinding binding_fgFileNoMusic = NoFileViewBinding.bind(fgFileNoMusic);

      id = R.id.file_num;
      TextView fileNum = ViewBindings.findChildViewById(rootView, id);
      if (fileNum == null) {
        break missingId;
      }

      return new FragmentNotDoneBinding((ConstraintLayout) rootView, btnAllClose, cvBelongFgAudio,
          binding_fgAudioLoading, binding_fgFileNoMusic, fileNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
