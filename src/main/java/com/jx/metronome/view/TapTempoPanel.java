/*
 * Binds the panel's views to a MetroViewModel. Observers push the BPM, beat count, note value,
 * subdivision and current file into the views. Clicks either call updateBpm or open a dialog.
 * setMajorViewModel must be called before any of this works, and the view's context must be a
 * LifecycleOwner. Tap tempo keeps its timestamps in a small ring buffer and turns their spacing
 * into a BPM.
 */
package com.jx.metronome.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.jx.jzmetronomeapp.common.delegate.data.FileData;
import com.jx.jzmetronomeapp.library_dialog.SetBpmDialog;
import com.jx.metronome.MetroViewModel;
import com.jx.metronome.R;
import com.jx.metronome.databinding.ViewBpmGroupBinding;
import com.jx.metronome.dialog.BeatSetBottomDialog;
import com.jx.metronomelib.data.DrawableConfig;
import com.jx.metronomelib.data.TempoTerm;
import com.jx.metronomelib.util.JobUtil;

/**
 * The BPM panel of both metronome pages: the BPM with +/-, tap tempo, the tempo term, the time
 * signature with its subdivision, and the name of the file being played. The BPM opens
 * SetBpmDialog, the time signature opens BeatSetBottomDialog.
 */
public class TapTempoPanel extends FrameLayout {

    /** Taps further apart than this start a new tempo. */
    private static final long TAP_RESET_MS = 3000;
    /**
     * Up to 4 intervals are averaged, which needs 5 stored timestamps.
     */
    private static final int TAP_AVERAGE = 4;

    private final ViewBpmGroupBinding binding;
    private MetroViewModel viewModel;
    /**
     * Ring buffer of tap times, indexed by tapCount % 5.
     */
    private final long[] taps = new long[TAP_AVERAGE + 1];
    /**
     * Taps since the last reset. It keeps growing past the buffer size, and the modulo picks the
     * slot.
     */
    private int tapCount = 0;

    public TapTempoPanel(Context context) {
        this(context, null);
    }

    public TapTempoPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewBpmGroupBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setMajorViewModel(MetroViewModel viewModel) {
        this.viewModel = viewModel;
        // The cast throws a ClassCastException if the context is not a LifecycleOwner.
        LifecycleOwner owner = (LifecycleOwner) getContext();
        viewModel.getBpm().observe(owner, bpm -> {
            binding.tvBpmValue.setText(String.valueOf(bpm));
            binding.tvBpmType.setText(TempoTerm.fromBpm(bpm).getChinese());
        });
        viewModel.getBeatNumber().observe(owner, beats -> binding.tvBeat.setText(String.valueOf(beats)));
        viewModel.getNoteType().observe(owner, note -> {
            binding.tvNote.setText(String.valueOf(note.getNoteValue()));
            // The subdivision icon depends on the note value as well, so it is redrawn here too.
            updateSubImage(viewModel.getSubIndex());
        });
        viewModel.getSubType().observe(owner, gap -> updateSubImage(gap.getIndex()));
        viewModel.getCurPlayFile().observe(owner, this::showCurrentFile);

        binding.ivAddBpm.setOnClickListener(v -> viewModel.updateBpm(viewModel.getBpmValue() + 1));
        binding.ivReduceBpm.setOnClickListener(v -> viewModel.updateBpm(viewModel.getBpmValue() - 1));
        binding.tapBtn.setOnClickListener(v -> tap(SystemClock.uptimeMillis()));
        binding.tvBpmValue.setOnClickListener(v -> new SetBpmDialog(getContext(), viewModel.getBpmValue(), new SetBpmDialog.CallBack() {
            @Override
            public void clickCertain(int inputBpm) {
                viewModel.updateBpm(inputBpm);
            }

            @Override
            public void clickCancel() {
            }

            @Override
            public void finishDialog() {
            }
        }).showGeneraDialog());
        binding.llBeatAndNote.setOnClickListener(v -> {
            BeatSetBottomDialog dialog = new BeatSetBottomDialog(getContext(), R.style.MetroBottomDialog, viewModel, new BeatSetBottomDialog.DialogEvent() {
                @Override
                public void save() {
                }

                @Override
                public void close() {
                }

                @Override
                public void updateSubImage(int index) {
                    // The outer class is named explicitly because this anonymous class has a
                    // method with the same name.
                    TapTempoPanel.this.updateSubImage(index);
                }
            });
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        });
    }

    /**
     * The BPM is 60000 over the mean interval of the last few taps; one tap only starts a tempo.
     */
    private void tap(long now) {
        // The previous tap sits in slot (tapCount - 1) % 5. A gap of more than 3 s starts the
        // count over.
        if (tapCount > 0 && now - taps[(tapCount - 1) % taps.length] > TAP_RESET_MS) {
            tapCount = 0;
        }
        taps[tapCount % taps.length] = now;
        tapCount++;
        // Intervals are one fewer than the stored taps, so there are at most 4.
        int intervals = Math.min(tapCount, taps.length) - 1;
        if (intervals < 1) {
            return;
        }
        // Oldest tap in the window. For taps at 0, 500 and 1000 ms, the mean is 500 ms, giving 120
        // BPM. After a sixth tap at 2500, the oldest kept tap is the one at 500 ms, and (2500 -
        // 500) / 4 is still 500.
        long first = taps[(tapCount - 1 - intervals) % taps.length];
        long mean = (now - first) / intervals;
        // Taps within the same millisecond give a mean of 0, which is skipped to avoid dividing by
        // zero.
        if (mean > 0) {
            viewModel.updateBpm((int) Math.round(60000.0 / mean));
        }
    }

    private void updateSubImage(int index) {
        // The icon depends on both the note value and the subdivision index.
        binding.ivSubNote.setImageResource(DrawableConfig.getSmallIcon(viewModel.getNoteValue(), index));
    }

    private void showCurrentFile(String json) {
        String name = null;
        // A null, empty or unparsable JSON string leaves name null, which hides both file rows.
        if (json != null && !json.isEmpty()) {
            try {
                name = JobUtil.parseJson(json, FileData.class).getFileName();
            } catch (Exception ignored) {
            }
        }
        int visibility = name == null ? View.GONE : View.VISIBLE;
        binding.hintText1.setVisibility(visibility);
        binding.tvHintCurrentFile.setVisibility(visibility);
        binding.tvHintCurrentFile.setText(name);
    }
}
