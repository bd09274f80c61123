/*
 * Shows dialogs from the dialog library on a bare AppCompatActivity and drives each through its
 * own views. The tests record callback calls in calls to check which ones fire and in what order.
 * Helpers show a dialog and return the platform Dialog, click and drain the main looper, read
 * texts and toasts, and poll for work a dialog finishes on a worker thread. Tests cover range
 * checks in the keypad and BPM dialogs and auto-speed step timing. They also cover count-down
 * presets and custom minutes kept in preferences, the name checks of two rename dialogs, and which
 * callbacks each confirm dialog reports.
 */
package com.jx.jzmetronomeapp.library_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzmetronomeapp.common.base.dialog.CommonDialog;
import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;
import com.jx.jzmetronomeapp.common.data.AppStorageData;
import com.jx.metronomelib.data.TempoTerm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The dialogs that screens open, shown on a real Activity and answered through their own buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogResultTest {
    private AppCompatActivity activity;
    /**
     * Callback log; JUnit makes a new instance for each test, so it starts empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Resets the saved count-down cell and custom minutes so each test starts from cell 0 with
        // no custom value.
        SharedPreferencesConfig prefs = SharedPreferencesConfig.getInstance(activity.getApplicationContext());
        prefs.putIntValue("count_down_position", 0);
        prefs.putIntValue("count_down_customize", 0);
    }

    private static void idle() {
        // Runs every task queued on the main looper, such as posted clicks and show callbacks,
        // which Robolectric's paused looper otherwise leaves pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shown(CommonDialog dialog) {
        dialog.showGeneraDialog();
        idle();
        // CommonDialog is only a wrapper, so the platform Dialog it showed is taken from
        // ShadowDialog's latest.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /** Waits for work that a dialog hands to a worker thread and back to the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 5000 ms of uptime. It drains the main looper between checks so results
        // posted back from the worker can run, and the final assert fails on time-out.
        long end = SystemClock.uptimeMillis() + 5000;
        while (!done.getAsBoolean() && SystemClock.uptimeMillis() < end) {
            idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void click(Dialog d, int id) {
        // performClick returns false when no click listener is set, so the assert also catches a
        // button without a handler.
        assertTrue(d.findViewById(id).performClick());
        idle();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void type(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    /**
     * Toasts here use a custom view, so the message is read from its tv_notify_content text.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.jx.jzmetronomeapp.common.R.id.tv_notify_content)).getText().toString();
    }

    /** Types digits on the keypad that is showing, then saves. */
    private static void keypad(int... keys) {
        // The keypad is the latest dialog, shown on top of the one that opened it.
        Dialog k = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
                R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        for (int key : keys) {
            // Each key indexes buttons, so keypad(3, 0, 0) presses 3, 0 and 0, then saves.
            click(k, buttons[key]);
        }
        click(k, R.id.save_button);
    }

    @Test
    public void keyboardReplacesThePresetAndRefusesValuesOutsideTheRange() {
        Dialog d = shown(new CustomKeyboardDialog(activity, "BPM（20~400）", 120, 20, 400, new CustomKeyboardDialog.CallBack() {
            public void clickCertain(int number) { calls.add("certain " + number); }
            public void clickCancel() { calls.add("cancel"); }
            public void finishDialog() { calls.add("finish"); }
        }));
        assertEquals("120", text(d, R.id.input_edit_text));
        // Four presses give 500: the first replaces the preset 120 instead of appending, and the
        // fourth leaves the text at three digits.
        click(d, R.id.button_5);
        click(d, R.id.button_0);
        click(d, R.id.button_0);
        click(d, R.id.button_0);
        assertEquals("500", text(d, R.id.input_edit_text));
        // 500 is above the 400 limit, so a toast appears, no callback fires and the dialog stays.
        click(d, R.id.save_button);
        assertEquals("请输入20~400的数字", toast());
        assertTrue(calls.isEmpty() && d.isShowing());
        // Clear removes the last digit, 500 to 50, which is in range; certain is reported before
        // finish.
        click(d, R.id.clear_button);
        click(d, R.id.save_button);
        assertEquals(List.of("certain 50", "finish"), calls);
        assertFalse(d.isShowing());
    }

    @Test
    public void autoSpeedHidesConfirmWhileStartIsAboveMaxAndReturnsTheSteps() {
        int[] result = new int[4];
        Dialog d = shown(new AutoSpeedDialog(activity, new AutoSpeedDialog.CallBack() {
            public void clickCancel() { }
            public void clickCertain(int second, int perBpm, int startBpm, int maxBpm) {
                result[0] = second; result[1] = perBpm; result[2] = startBpm; result[3] = maxBpm;
            }
            public void finishDialog() { }
        }));
        // One add on the seconds and one subtract on the BPM step give the 61 s and 9 BPM seen in
        // the result.
        click(d, R.id.iv_add_second);
        click(d, R.id.iv_sub_bpm);
        click(d, R.id.tv_start_bpm);
        keypad(3, 0, 0);
        click(d, R.id.tv_max_bpm);
        keypad(2, 5, 0);
        // Start 300 above max 250 hides confirm and shows the warning in tv_count_show.
        assertEquals(View.GONE, d.findViewById(R.id.btn_certain).getVisibility());
        assertEquals("开始速度应小于最大速度", text(d, R.id.tv_count_show));
        click(d, R.id.tv_max_bpm);
        // Max 390 is again above start 300; 10 steps of 61 s make 610 s, shown as 10'10.
        keypad(3, 9, 0);
        // (390 - 300) BPM in steps of 9 is 10 steps of 61 s
        assertEquals("大约10'10后到达390 BPM", text(d, R.id.tv_count_show));
        click(d, R.id.btn_certain);
        // Arguments arrive in the order second, perBpm, startBpm, maxBpm.
        assertEquals("[61, 9, 300, 390]", java.util.Arrays.toString(result));
        // Confirming also stores the start BPM under speed_start_bpm.
        assertEquals(300, SharedPreferencesConfig.getInstance().getIntValue("speed_start_bpm", 0));
        assertFalse(d.isShowing());
    }

    /**
     * minutes is an out-parameter that the certain callback writes into slot 0.
     */
    private Dialog countDownDialog(int[] minutes) {
        return shown(new CountDownDialog(activity, 0, 0, new CountDownDialog.CallBack() {
            public void clickCertain(int minVale) { minutes[0] = minVale; }
            public void clickCancel() { }
            public void finishDialog() { }
        }));
    }

    /**
     * A cell is clicked through its bound holder, so the grid must have laid it out; the idle then
     * runs the posted work.
     */
    private static void tapCell(Dialog d, int cell) {
        RecyclerView grid = d.findViewById(R.id.count_down_recycler);
        assertTrue(grid.findViewHolderForAdapterPosition(cell).itemView.performClick());
        idle();
    }

    /**
     * Returns the minutes confirmed, or -1 if certain never fired. A non-null customMinutes means
     * the cell opens a custom-time dialog, which is filled and confirmed while the count-down
     * dialog stays open behind it. The tapped cell must end up stored as count_down_position.
     */
    private int countDown(int cell, String customMinutes) {
        int[] minutes = {-1};
        Dialog d = countDownDialog(minutes);
        tapCell(d, cell);
        if (customMinutes != null) {
            Dialog custom = ShadowDialog.getLatestDialog();
            type(custom, R.id.edit_custom_time, customMinutes);
            click(custom, R.id.dialog_right_btn_two_style);
            assertTrue(d.isShowing());
        }
        click(d, R.id.btn_certain);
        assertEquals(cell, SharedPreferencesConfig.getInstance().getIntValue("count_down_position", -1));
        return minutes[0];
    }

    @Test
    public void countDownReturnsThePresetOrTheCustomMinutes() {
        // Cell 2 is a 30-minute preset; cell 5 takes custom minutes, and 45 is also stored under
        // count_down_customize.
        assertEquals(30, countDown(2, null));
        assertEquals(45, countDown(5, "45"));
        assertEquals(45, SharedPreferencesConfig.getInstance().getIntValue("count_down_customize", 0));
    }

    @Test
    public void cancellingTheCustomCountDownKeepsTheSavedPreset() {
        // Cell 2 is saved first; tapping cell 5 and cancelling its custom dialog leaves confirm
        // reporting those 30 minutes.
        assertEquals(30, countDown(2, null));
        int[] minutes = {-1};
        Dialog d = countDownDialog(minutes);
        tapCell(d, 5);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_left_btn_two_style);
        click(d, R.id.btn_certain);
        assertEquals(30, minutes[0]);
    }

    @Test
    public void renameKeepsTheExtensionAndReportsADuplicateName() throws Exception {
        // renameOption gets the name with its extension; -1 marks a refusal, and failRename gives
        // the text put in error_text.
        Dialog d = shown(new RenameDialog(activity, "take1.wav", new RenameDialog.CallBack() {
            public int renameOption(String name) {
                calls.add(name);
                return name.equals("dup.wav") ? -1 : 0;
            }
            public String failRename() { return "名称重复"; }
            public void successRename() { calls.add("success"); }
            public void finishDialog() { }
            public void UiChange(boolean isLoad) { calls.add("load " + isLoad); }
        }));
        // The edit box shows the name without .wav, and the dialog adds it back, as take2.wav in
        // calls shows.
        assertEquals("take1", text(d, R.id.edit_file_name));
        type(d, R.id.edit_file_name, "dup");
        click(d, R.id.btn_certain);
        // The rename runs off the main thread, so the test waits for UiChange(false), logged once
        // loading ends, before reading the error.
        await(() -> calls.contains("load false"));
        assertEquals("名称重复", text(d, R.id.error_text));
        assertTrue(d.isShowing());
        type(d, R.id.edit_file_name, "take2");
        click(d, R.id.btn_certain);
        await(() -> calls.contains("success"));
        assertTrue(calls.contains("take2.wav"));
        assertFalse(d.isShowing());
    }

    @Test
    public void recordFileShowsItsTitleRefusesATakenNameAndReturnsTheFullPath() throws Exception {
        RecordFileDialog dialog = new RecordFileDialog(activity, "rec.wav", new RecordFileDialog.CallBack() {
            public boolean clickCertain(String path) {
                calls.add(path);
                // A path ending in /taken.wav is refused, and the dialog then shows its own
                // name-taken message.
                return !path.endsWith("/taken.wav");
            }
            public void clickCancel() { }
            public void deleteDialog() { calls.add("closed"); }
            public void UIChange(boolean load) { }
        });
        dialog.setTitleText("请输入文件名");
        Dialog d = shown(dialog);
        assertEquals("请输入文件名", text(d, R.id.dialog_title_content));
        assertEquals("rec", text(d, R.id.edit_file_name));
        type(d, R.id.edit_file_name, "taken");
        click(d, R.id.dialog_right_btn_two_style);
        await(() -> "名称已存在，请重新输入".equals(text(d, R.id.error_text)));
        type(d, R.id.edit_file_name, "new");
        click(d, R.id.dialog_right_btn_two_style);
        await(() -> calls.contains("closed"));
        // calls holds the refused path at 0, the accepted one at 1 and "closed" at 2; the callback
        // gets the full path under AppStorageData.RecordPath.
        assertEquals(AppStorageData.RecordPath + "/new.wav", calls.get(1));
        assertFalse(d.isShowing());
    }

    @Test
    public void setBpmRefusesTooSlowAndTakesATempoTerm() {
        int[] bpm = {0};
        Dialog d = shown(new SetBpmDialog(activity, 120, new SetBpmDialog.CallBack() {
            public void clickCertain(int inputBpm) { bpm[0] = inputBpm; }
            public void clickCancel() { }
            public void finishDialog() { }
        }));
        assertEquals("120", text(d, R.id.edit_bpm));
        // 15 is below 20, so a toast appears and the dialog stays open.
        type(d, R.id.edit_bpm, "15");
        click(d, R.id.btn_certain);
        assertEquals("请输入20~400的数字", toast());
        assertTrue(d.isShowing());
        // tv_go_tempo opens the tempo-term picker on top of this dialog.
        click(d, R.id.tv_go_tempo);
        Dialog tempo = ShadowDialog.getLatestDialog();
        ((RadioButton) tempo.findViewById(R.id.rb_Allegro)).performClick();
        click(tempo, R.id.btn_certain);
        int allegroMin = TempoTerm.values()[9].getMinBpm();
        // Picking a term fills edit_bpm with that term's minimum BPM, which confirm then returns.
        assertEquals(String.valueOf(allegroMin), text(d, R.id.edit_bpm));
        click(d, R.id.btn_certain);
        assertEquals(allegroMin, bpm[0]);
        assertFalse(d.isShowing());
    }

    @Test
    public void confirmDialogsReportThePressedButtonAndClose() {
        // The three top banners are only shown and then closed through finishGeneraDialog; none of
        // their callbacks are checked.
        for (CommonDialog banner : new CommonDialog[]{new TopCameraPermissionDialog(activity),
                new TopMaiKeFengDialog(activity), new TopPermissionViewDialog(activity)}) {
            shown(banner);
            banner.finishGeneraDialog();
        }
        TwoButtonDialog two = new TwoButtonDialog(activity, new TwoButtonDialog.CallBack() {
            public void clickCancel() { calls.add("two cancel"); }
            public void clickCertain() { calls.add("two certain"); }
            public void finishDialog() { calls.add("two finish"); }
        });
        two.setContentText("当前关卡并未完成，是否确认退出？");
        Dialog d = shown(two);
        assertEquals("当前关卡并未完成，是否确认退出？", text(d, R.id.dialog_title_content_2));
        // The right button reports certain, followed by finish.
        click(d, R.id.dialog_right_btn_two_style);
        assertFalse(d.isShowing());

        d = shown(new TwoButtonMaxLinesDialog(activity, new TwoButtonMaxLinesDialog.CallBack() {
            public void clickCancel() { calls.add("lines cancel"); }
            public void clickCertain() { calls.add("lines certain"); }
            public void finishDialog() { }
        }));
        // The left button of this dialog reports cancel; its finishDialog logs nothing.
        click(d, R.id.dialog_left_btn_two_style);

        d = shown(new SettingAboutDialog(activity, new SettingAboutDialog.CallBack() {
            public void clickCertain() { calls.add("about certain"); }
            public void clickCancel() { calls.add("about cancel"); }
            public void finishDialog() { }
        }));
        click(d, R.id.dialog_right_btn_two_style);

        d = shown(new PermissionRejectDialog(activity, new PermissionRejectDialog.CallBack() {
            public void clickCancel() { calls.add("reject cancel"); }
            public void clickSetting() { calls.add("reject setting"); }
            public void finishDialog() { }
        }, "麦克风权限已被拒绝"));
        assertEquals("麦克风权限已被拒绝", text(d, R.id.text_title));
        // btn_allow reports clickSetting.
        click(d, R.id.btn_allow);

        d = shown(new AllFilePermissionAllowDialog(activity, new AllFilePermissionAllowDialog.CallBack() {
            public void clickCancel() { calls.add("files cancel"); }
            public void clickSetting() { calls.add("files setting"); }
            public void finishDialog() { }
        }));
        // btn_reject reports clickCancel.
        click(d, R.id.btn_reject);

        d = shown(new ShowCloseDialog(activity, new ShowCloseDialog.CallBack() {
            public void clickCancel() { calls.add("close cancel"); }
            public void clickCertain() { calls.add("close certain"); }
            public void finishAllDialog() { calls.add("close finish"); }
        }, "确定要删除所有正在转换中的文件？"));
        // This button reports certain and then finishAllDialog.
        click(d, R.id.btn_file_cenntain);

        d = shown(new FirstCommonDialog(activity, new FirstCommonDialog.CallBack() {
            public void clickCancel() { calls.add("first cancel"); }
            public void clickCertain() { calls.add("first certain"); }
            public void clickUserProtocol() { calls.add("user protocol"); }
            public void clickPrivacyProtocol() { calls.add("privacy"); }
            public void finishDialog() { }
        }));
        TextView content = d.findViewById(R.id.content_1);
        Spanned agreement = (Spanned) content.getText();
        // The two clickable spans in the agreement text are looked up by character range and
        // clicked directly, calling the user-protocol and privacy callbacks.
        agreement.getSpans(82, 88, ClickableSpan.class)[0].onClick(content);
        agreement.getSpans(89, 95, ClickableSpan.class)[0].onClick(content);
        click(d, R.id.btn_start_certain);
        assertFalse(d.isShowing());

        // The exact list fixes both which callbacks fire and their order; no cancel-side callback
        // of a confirmed dialog may appear.
        assertEquals(List.of("two certain", "two finish", "lines cancel", "about certain", "reject setting",
                "files cancel", "close certain", "close finish", "user protocol", "privacy", "first certain"), calls);
    }
}
