/*
 * Wraps the not_done_list_view layout in a typed holder of its root ConstraintLayout and seven
 * child views. Callers obtain it through inflate, which builds the layout and optionally adds it
 * to a parent before calling bind, or through bind on a view tree they already have. bind looks
 * the children up in a fixed order and throws at the first one absent, naming its resource;
 * otherwise it casts the root and passes every child to the private constructor. All references
 * are final, so the binding keeps the views found at bind time.
 */
package com.jx.jzmetronomeapp.library_threadqueuee.databinding;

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

import com.jx.jzmetronomeapp.library_threadqueuee.R;

public final class NotDoneListViewBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notDoneFailText;

  @NonNull
  public final ImageView notDoneItemIv;

  @NonNull
  public final ImageView notDoneItemMore;

  @NonNull
  public final TextView notDoneItemName;

  @NonNull
  public final ImageView notDoneItemReason;

  @NonNull
  public final TextView notDoneItemType;

  @NonNull
  public final ImageView notDoneItemVip;

  private NotDoneListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView notDoneFailText, @NonNull ImageView notDoneItemIv,
      @NonNull ImageView notDoneItemMore, @NonNull TextView notDoneItemName,
      @NonNull ImageView notDoneItemReason, @NonNull TextView notDoneItemType,
      @NonNull ImageView notDoneItemVip) {
    this.rootView = rootView;
    this.notDoneFailText = notDoneFailText;
    this.notDoneItemIv = notDoneItemIv;
    this.notDoneItemMore = notDoneItemMore;
    this.notDoneItemName = notDoneItemName;
    this.notDoneItemReason = notDoneItemReason;
    this.notDoneItemType = notDoneItemType;
    this.notDoneItemVip = notDoneItemVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotDoneListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotDoneListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root, which bind expects; attaching
    // here would return the parent.
    View root = inflater.inflate(R.layout.not_done_list_view, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotDoneListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first null lookup breaks out of this block, jumping past the return to the exception
    // below.
    missingId: {
      id = R.id.not_done_fail_text;
      TextView notDoneFailText = ViewBindings.findChildViewById(rootView, id);
      if (notDoneFailText == null) {
        break missingId;
      }

      id = R.id.not_done_item_iv;
      ImageView notDoneItemIv = ViewBindings.findChildViewById(rootView, id);
      if (notDoneItemIv == null) {
        break missingId;
      }

      id = R.id.not_done_item_more;
      ImageView notDoneItemMore = ViewBindings.findChildViewById(rootView, id);
      if (notDoneItemMore == null) {
        break missingId;
      }

      id = R.id.not_done_item_name;
      TextView notDoneItemName = ViewBindings.findChildViewById(rootView, id);
      if (notDoneItemName == null) {
        break missingId;
      }

      id = R.id.not_done_item_reason;
      ImageView notDoneItemReason = ViewBindings.findChildViewById(rootView, id);
      if (notDoneItemReason == null) {
        break missingId;
      }

      id = R.id.not_done_item_type;
      TextView notDoneItemType = ViewBindings.findChildViewById(rootView, id);
      if (notDoneItemType == null) {
        break missingId;
      }

      id = R.id.not_done_item_vip;
      ImageView notDoneItemVip = ViewBindings.findChildViewById(rootView, id);
      if (notDoneItemVip == null) {
        break missingId;
      }

      // The cast only succeeds when the layout root is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new NotDoneListViewBinding((ConstraintLayout) rootView, notDoneFailText, notDoneItemIv,
          notDoneItemMore, notDoneItemName, notDoneItemReason, notDoneItemType, notDoneItemVip);
    }
    // For example, if not_done_item_reason is absent, four lookups succeed, the fifth returns
    // null, id holds R.id.not_done_item_reason, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
