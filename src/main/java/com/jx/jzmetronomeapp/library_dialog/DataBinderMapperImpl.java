/*
 * Connects this dialog module's layouts to their binding classes for the data binding library. A
 * static SparseIntArray turns each R.layout id into a local number from 1 to 20. getDataBinder
 * switches on that number, checks the root view's tag against the expected "layout/<name>_0"
 * string, and builds the matching *BindingImpl. getLayoutId runs the other way through a tag-to-id
 * HashMap, convertBrIdToString knows only id 0, and collectDependencies returns the mappers of two
 * other modules. All three tables must list the same twenty layouts, or lookups in the two
 * directions stop agreeing.
 */
package com.jx.jzmetronomeapp.library_dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jx.jzmetronomeapp.library_dialog.databinding.AllFilePermissionAllowDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.AutoSpeedDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.CountDownCustomizeDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.CountDownLayoutBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.CustomKeyboardDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.DeleteAccountDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.FileRenameDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.FirstCommonDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.ImpoveUserDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.PermissionRejectDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.SetBpmDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.SettingAboutDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.ShowAllCloseDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.TempoTermDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.TopViewCameraDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.TopViewDialogBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.TopViewMaikefengBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.TwoButtonEditViewBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.TwoButtonViewBindingImpl;
import com.jx.jzmetronomeapp.library_dialog.databinding.TwoButtonViewMaxLinesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this module". Each number must be unique and have
   * exactly one switch case.
   */
  private static final int LAYOUT_ALLFILEPERMISSIONALLOWDIALOG = 1;

  private static final int LAYOUT_AUTOSPEEDDIALOG = 2;

  private static final int LAYOUT_COUNTDOWNCUSTOMIZEDIALOG = 3;

  private static final int LAYOUT_COUNTDOWNLAYOUT = 4;

  private static final int LAYOUT_CUSTOMKEYBOARDDIALOG = 5;

  private static final int LAYOUT_DELETEACCOUNTDIALOG = 6;

  private static final int LAYOUT_FILERENAMEDIALOG = 7;

  private static final int LAYOUT_FIRSTCOMMONDIALOG = 8;

  private static final int LAYOUT_IMPOVEUSERDIALOG = 9;

  private static final int LAYOUT_PERMISSIONREJECTDIALOG = 10;

  private static final int LAYOUT_SETBPMDIALOG = 11;

  private static final int LAYOUT_SETTINGABOUTDIALOG = 12;

  private static final int LAYOUT_SHOWALLCLOSEDIALOG = 13;

  private static final int LAYOUT_TEMPOTERMDIALOG = 14;

  private static final int LAYOUT_TOPVIEWCAMERADIALOG = 15;

  private static final int LAYOUT_TOPVIEWDIALOG = 16;

  private static final int LAYOUT_TOPVIEWMAIKEFENG = 17;

  private static final int LAYOUT_TWOBUTTONEDITVIEW = 18;

  private static final int LAYOUT_TWOBUTTONVIEW = 19;

  private static final int LAYOUT_TWOBUTTONVIEWMAXLINES = 20;

  /**
   * Maps resource id to local number and is sized for the twenty layouts. It is filled once when
   * the class loads. A new layout needs an entry here, a constant, a switch case and a tag entry
   * in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_file_permission_allow_dialog, LAYOUT_ALLFILEPERMISSIONALLOWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_speed_dialog, LAYOUT_AUTOSPEEDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.count_down_customize_dialog, LAYOUT_COUNTDOWNCUSTOMIZEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.count_down_layout, LAYOUT_COUNTDOWNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_keyboard_dialog, LAYOUT_CUSTOMKEYBOARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_dialog, LAYOUT_DELETEACCOUNTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_rename_dialog, LAYOUT_FILERENAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_common_dialog, LAYOUT_FIRSTCOMMONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.impove_user_dialog, LAYOUT_IMPOVEUSERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_reject_dialog, LAYOUT_PERMISSIONREJECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.set_bpm_dialog, LAYOUT_SETBPMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_about_dialog, LAYOUT_SETTINGABOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_all_close_dialog, LAYOUT_SHOWALLCLOSEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tempo_term_dialog, LAYOUT_TEMPOTERMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_view_camera_dialog, LAYOUT_TOPVIEWCAMERADIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_view_dialog, LAYOUT_TOPVIEWDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_view_maikefeng, LAYOUT_TOPVIEWMAIKEFENG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_button_edit_view, LAYOUT_TWOBUTTONEDITVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_button_view, LAYOUT_TWOBUTTONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_button_view_max_lines, LAYOUT_TWOBUTTONVIEWMAXLINES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this table lacks comes back as 0, for example a layout from the common module. In that
    // case the whole block is skipped and the method returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is checked before the switch. So a view of a known layout with no tag fails with
      // RuntimeException, never with the IllegalArgumentException of the cases.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: a view inflated from R.layout.set_bpm_dialog maps to 11 and lands in
      // LAYOUT_SETBPMDIALOG. SetBpmDialogBindingImpl is built only if the tag equals
      // "layout/set_bpm_dialog_0". Any other tag, even one with a different numeric suffix,
      // throws, and the message shows the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ALLFILEPERMISSIONALLOWDIALOG: {
          // equals is called on the literal, so a tag that is not a String just fails the match
          // and reaches the throw below.
          if("layout/all_file_permission_allow_dialog_0".equals(tag)) {
            return new AllFilePermissionAllowDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_file_permission_allow_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOSPEEDDIALOG: {
          if("layout/auto_speed_dialog_0".equals(tag)) {
            return new AutoSpeedDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for auto_speed_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNCUSTOMIZEDIALOG: {
          if("layout/count_down_customize_dialog_0".equals(tag)) {
            return new CountDownCustomizeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for count_down_customize_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTDOWNLAYOUT: {
          if("layout/count_down_layout_0".equals(tag)) {
            return new CountDownLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for count_down_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMKEYBOARDDIALOG: {
          if("layout/custom_keyboard_dialog_0".equals(tag)) {
            return new CustomKeyboardDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_keyboard_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEACCOUNTDIALOG: {
          if("layout/delete_account_dialog_0".equals(tag)) {
            return new DeleteAccountDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for delete_account_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FILERENAMEDIALOG: {
          if("layout/file_rename_dialog_0".equals(tag)) {
            return new FileRenameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_rename_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRSTCOMMONDIALOG: {
          if("layout/first_common_dialog_0".equals(tag)) {
            return new FirstCommonDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for first_common_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPOVEUSERDIALOG: {
          if("layout/impove_user_dialog_0".equals(tag)) {
            return new ImpoveUserDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for impove_user_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONREJECTDIALOG: {
          if("layout/permission_reject_dialog_0".equals(tag)) {
            return new PermissionRejectDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_reject_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETBPMDIALOG: {
          if("layout/set_bpm_dialog_0".equals(tag)) {
            return new SetBpmDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_bpm_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGABOUTDIALOG: {
          if("layout/setting_about_dialog_0".equals(tag)) {
            return new SettingAboutDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_about_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWALLCLOSEDIALOG: {
          if("layout/show_all_close_dialog_0".equals(tag)) {
            return new ShowAllCloseDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for show_all_close_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPOTERMDIALOG: {
          if("layout/tempo_term_dialog_0".equals(tag)) {
            return new TempoTermDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tempo_term_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPVIEWCAMERADIALOG: {
          if("layout/top_view_camera_dialog_0".equals(tag)) {
            return new TopViewCameraDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_view_camera_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPVIEWDIALOG: {
          if("layout/top_view_dialog_0".equals(tag)) {
            return new TopViewDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_view_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPVIEWMAIKEFENG: {
          if("layout/top_view_maikefeng_0".equals(tag)) {
            return new TopViewMaikefengBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_view_maikefeng is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOBUTTONEDITVIEW: {
          if("layout/two_button_edit_view_0".equals(tag)) {
            return new TwoButtonEditViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for two_button_edit_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOBUTTONVIEW: {
          if("layout/two_button_view_0".equals(tag)) {
            return new TwoButtonViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for two_button_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TWOBUTTONVIEWMAXLINES: {
          if("layout/two_button_view_max_lines_0".equals(tag)) {
            return new TwoButtonViewMaxLinesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for two_button_view_max_lines is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup table, because every case either returns a
    // binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. A known layout whose first view has a tag therefore ends at
      // null, and only a null tag changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built on
    // first use. Example: "layout/two_button_view_0" gives R.layout.two_button_view, while
    // "layout/two_button_view_1" is absent and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, "_all". SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added: the library's base adapters mapper and the
    // common module's mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jx.jzmetronomeapp.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variable ids. It sits in a nested class, so it is initialized
   * only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource-id table, the inverse of the tags tested in getDataBinder. Each key must match
   * the literal in its case exactly, or getLayoutId and getDataBinder disagree about the same
   * layout.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/all_file_permission_allow_dialog_0", R.layout.all_file_permission_allow_dialog);
      sKeys.put("layout/auto_speed_dialog_0", R.layout.auto_speed_dialog);
      sKeys.put("layout/count_down_customize_dialog_0", R.layout.count_down_customize_dialog);
      sKeys.put("layout/count_down_layout_0", R.layout.count_down_layout);
      sKeys.put("layout/custom_keyboard_dialog_0", R.layout.custom_keyboard_dialog);
      sKeys.put("layout/delete_account_dialog_0", R.layout.delete_account_dialog);
      sKeys.put("layout/file_rename_dialog_0", R.layout.file_rename_dialog);
      sKeys.put("layout/first_common_dialog_0", R.layout.first_common_dialog);
      sKeys.put("layout/impove_user_dialog_0", R.layout.impove_user_dialog);
      sKeys.put("layout/permission_reject_dialog_0", R.layout.permission_reject_dialog);
      sKeys.put("layout/set_bpm_dialog_0", R.layout.set_bpm_dialog);
      sKeys.put("layout/setting_about_dialog_0", R.layout.setting_about_dialog);
      sKeys.put("layout/show_all_close_dialog_0", R.layout.show_all_close_dialog);
      sKeys.put("layout/tempo_term_dialog_0", R.layout.tempo_term_dialog);
      sKeys.put("layout/top_view_camera_dialog_0", R.layout.top_view_camera_dialog);
      sKeys.put("layout/top_view_dialog_0", R.layout.top_view_dialog);
      sKeys.put("layout/top_view_maikefeng_0", R.layout.top_view_maikefeng);
      sKeys.put("layout/two_button_edit_view_0", R.layout.two_button_edit_view);
      sKeys.put("layout/two_button_view_0", R.layout.two_button_view);
      sKeys.put("layout/two_button_view_max_lines_0", R.layout.two_button_view_max_lines);
    }
  }
}
