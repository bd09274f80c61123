/*
 * Gives typed access to the fragment_metro_main layout: a radio group with two radio buttons, a
 * list, text views, an image button, a ViewPager and an included loading layout, all under a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * the fourteen child IDs in order and only then calls the private constructor, so a returned
 * binding never holds a null field. The included loading layout is exposed as its own
 * LoadingViewBinding rather than a plain View.
 */
package com.jx.metronome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jx.jzmetronomeapp.common.databinding.LoadingViewBinding;
import com.jx.metronome.R;

public final class FragmentMetroMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup bottomRgFg;

  @NonNull
  public final RecyclerView cvSaveBpmList;

  /**
   * A nested binding over the included layout. Its children are reached through this object, and
   * its container through loadingView.getRoot().
   */
  @NonNull
  public final LoadingViewBinding loadingView;

  @NonNull
  public final TextView mainTitle;

  @NonNull
  public final RadioButton majorBtn;

  @NonNull
  public final ImageView questionBtn;

  @NonNull
  public final TextView stopRecordBtn;

  @NonNull
  public final TextView timbreBtn;

  @NonNull
  public final RadioButton traditionBtn;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvSaveFile;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTiming;

  @NonNull
  public final ViewPager vpChildFg;

  /**
   * Private, so the only way to get an instance is through bind after all fourteen lookups
   * succeed.
   */
  private FragmentMetroMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup bottomRgFg, @NonNull RecyclerView cvSaveBpmList,
      @NonNull LoadingViewBinding loadingView, @NonNull TextView mainTitle,
      @NonNull RadioButton majorBtn, @NonNull ImageView questionBtn,
      @NonNull TextView stopRecordBtn, @NonNull TextView timbreBtn,
      @NonNull RadioButton traditionBtn, @NonNull TextView tvRecord, @NonNull TextView tvSaveFile,
      @NonNull TextView tvSpeed, @NonNull TextView tvTiming, @NonNull ViewPager vpChildFg) {
    this.rootView = rootView;
    this.bottomRgFg = bottomRgFg;
    this.cvSaveBpmList = cvSaveBpmList;
    this.loadingView = loadingView;
    this.mainTitle = mainTitle;
    this.majorBtn = majorBtn;
    this.questionBtn = questionBtn;
    this.stopRecordBtn = stopRecordBtn;
    this.timbreBtn = timbreBtn;
    this.traditionBtn = traditionBtn;
    this.tvRecord = tvRecord;
    this.tvSaveFile = tvSaveFile;
    this.tvSpeed = tvSpeed;
    this.tvTiming = tvTiming;
    this.vpChildFg = vpChildFg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMetroMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetroMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_metro_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMetroMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first missing view breaks out with its ID left in id.
    // For example, if tv_record is missing, nine earlier lookups succeed and the exception names
    // tv_record.
    missingId: {
      id = R.id.bottom_rg_fg;
      RadioGroup bottomRgFg = ViewBindings.findChildViewById(rootView, id);
      if (bottomRgFg == null) {
        break missingId;
      }

      id = R.id.cv_save_bpm_list;
      RecyclerView cvSaveBpmList = ViewBindings.findChildViewById(rootView, id);
      if (cvSaveBpmList == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The included layout is bound as soon as its container is found. Any failure inside
      // LoadingViewBinding.bind therefore surfaces from this line before the remaining IDs are
      // checked.
      LoadingViewBinding binding_loadingView = LoadingViewBinding.bind(loadingView);

      id = R.id.main_title;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.major_btn;
      RadioButton majorBtn = ViewBindings.findChildViewById(rootView, id);
      if (majorBtn == null) {
        break missingId;
      }

      id = R.id.question_btn;
      ImageView questionBtn = ViewBindings.findChildViewById(rootView, id);
      if (questionBtn == null) {
        break missingId;
      }

      id = R.id.stop_record_btn;
      TextView stopRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopRecordBtn == null) {
        break missingId;
      }

      id = R.id.timbre_btn;
      TextView timbreBtn = ViewBindings.findChildViewById(rootView, id);
      if (timbreBtn == null) {
        break missingId;
      }

      id = R.id.tradition_btn;
      RadioButton traditionBtn = ViewBindings.findChildViewById(rootView, id);
      if (traditionBtn == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_save_file;
      TextView tvSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveFile == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_timing;
      TextView tvTiming = ViewBindings.findChildViewById(rootView, id);
      if (tvTiming == null) {
        break missingId;
      }

      id = R.id.vp_child_fg;
      ViewPager vpChildFg = ViewBindings.findChildViewById(rootView, id);
      if (vpChildFg == null) {
        break missingId;
      }

      // Passes the nested loading binding rather than the raw view, and casts the root to
      // ConstraintLayout, so a root of another type throws ClassCastException.
      return new FragmentMetroMainBinding((ConstraintLayout) rootView, bottomRgFg, cvSaveBpmList,
          binding_loadingView, mainTitle, majorBtn, questionBtn, stopRecordBtn, timbreBtn,
          traditionBtn, tvRecord, tvSaveFile, tvSpeed, tvTiming, vpChildFg);
    }
    // This line is reached only through a break, so id always names the missing view.
    // getResourceName gives its readable package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
