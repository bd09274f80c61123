/*
 * Abstract binding for auto_speed_dialog that exposes seventeen TextViews. Each of the second,
 * per-bpm, start-bpm and max-bpm values has a sub view, a value view and an add view. The start
 * and max rows also have a tap view. These are followed by a count display and the cancel and
 * certain buttons.
 */
package com.jx.jzmetronomeapp.library_dialog.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding for the auto_speed_dialog layout. Each field is the view with the matching id.
 */
public abstract class AutoSpeedDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivSubSecond;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView ivAddSecond;

  @NonNull
  public final TextView ivSubBpm;

  @NonNull
  public final TextView tvPerBpm;

  @NonNull
  public final TextView ivAddBpm;

  @NonNull
  public final TextView ivSubStartBpm;

  @NonNull
  public final TextView tvStartBpm;

  @NonNull
  public final TextView ivAddStartBpm;

  @NonNull
  public final TextView tapStartBpm;

  @NonNull
  public final TextView ivSubMaxBpm;

  @NonNull
  public final TextView tvMaxBpm;

  @NonNull
  public final TextView ivAddMaxBpm;

  @NonNull
  public final TextView tapMaxBpm;

  @NonNull
  public final TextView tvCountShow;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnCertain;

  /**
   * Parameters arrive in the order the subclass reads them from the bindings array, slots 1 to 17.
   * Each is stored unchanged in the field of the same name.
   */
  protected AutoSpeedDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivSubSecond,
      TextView tvSecond,
      TextView ivAddSecond,
      TextView ivSubBpm,
      TextView tvPerBpm,
      TextView ivAddBpm,
      TextView ivSubStartBpm,
      TextView tvStartBpm,
      TextView ivAddStartBpm,
      TextView tapStartBpm,
      TextView ivSubMaxBpm,
      TextView tvMaxBpm,
      TextView ivAddMaxBpm,
      TextView tapMaxBpm,
      TextView tvCountShow,
      TextView btnCancel,
      TextView btnCertain) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSubSecond = ivSubSecond;
    this.tvSecond = tvSecond;
    this.ivAddSecond = ivAddSecond;
    this.ivSubBpm = ivSubBpm;
    this.tvPerBpm = tvPerBpm;
    this.ivAddBpm = ivAddBpm;
    this.ivSubStartBpm = ivSubStartBpm;
    this.tvStartBpm = tvStartBpm;
    this.ivAddStartBpm = ivAddStartBpm;
    this.tapStartBpm = tapStartBpm;
    this.ivSubMaxBpm = ivSubMaxBpm;
    this.tvMaxBpm = tvMaxBpm;
    this.ivAddMaxBpm = ivAddMaxBpm;
    this.tapMaxBpm = tapMaxBpm;
    this.tvCountShow = tvCountShow;
    this.btnCancel = btnCancel;
    this.btnCertain = btnCertain;
  }
}
