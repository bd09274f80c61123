/*
 * Tests AppAdapter with a one-text-per-row adapter. List edits must land in the very list passed
 * to setData, and a child click listener must report the row position. The second half lays out a
 * RecyclerView at a fixed size, so rows are created and bound and there are real views to click.
 */
package com.jx.jzmetronomeapp.common.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jx.jzmetronomeapp.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppAdapterTest {

    static class NameAdapter extends AppAdapter<String> {
        NameAdapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public BaseAdapter<?>.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder();
        }

        final class Holder extends BaseAdapter.ViewHolder {
            /**
             * Field initializers run after the super constructor, so findViewById here sees the
             * view inflated by super(R.layout.activity_toast).
             */
            private final TextView name = findViewById(R.id.tv_notify_content);

            Holder() {
                super(R.layout.activity_toast);
            }

            @Override
            public void onBindView(int position) {
                name.setText(getItem(position));
            }
        }
    }

    @Test
    public void changesLandInTheCallersListAndClicksReportTheRow() {
        List<String> names = new ArrayList<>(Arrays.asList("a", "b"));
        NameAdapter adapter = new NameAdapter();
        List<Integer> childClicks = new ArrayList<>();
        // Registered before setData; each click adds the position of the row whose child view was
        // clicked.
        adapter.setOnChildClickListener(R.id.tv_notify_content, (recyclerView, view, position) -> childClicks.add(position));
        adapter.setData(names);

        adapter.addAll(Arrays.asList("c", "d"));
        adapter.addItem("e");
        adapter.removeItem("a");
        // Trace: [a,b], addAll gives [a,b,c,d], addItem gives [a,b,c,d,e], removeItem("a") gives
        // [b,c,d,e], setitem(0) gives [B,c,d,e].
        adapter.setitem(0, "B");
        assertEquals(Arrays.asList("B", "c", "d", "e"), names);
        assertSame(names, adapter.getData());

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        // A RecyclerView creates no child rows until it is measured and laid out; 1000×4000 px
        // exact gives it room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        // With no scrolling, child 1 is the row for position 1, which holds "c".
        TextView second = list.getChildAt(1).findViewById(R.id.tv_notify_content);
        assertEquals("c", second.getText().toString());
        second.performClick();
        assertEquals(Arrays.asList(1), childClicks);
    }
}
