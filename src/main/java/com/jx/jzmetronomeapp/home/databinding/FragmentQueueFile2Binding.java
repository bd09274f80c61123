/*
 * Wraps the fragment_queue_file2 layout, whose root is a FrameLayout, and binds no child views, so
 * the binding carries only the root returned by getRoot.
 */
package com.jx.jzmetronomeapp.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jx.jzmetronomeapp.home.R;

public final class FragmentQueueFile2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentQueueFile2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueFile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueFile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the FrameLayout root. With attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_queue_file2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueFile2Binding bind(@NonNull View rootView) {
    // bind looks up no ids, so this null check is the only validation before the root is cast to
    // FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentQueueFile2Binding((FrameLayout) rootView);
  }
}
