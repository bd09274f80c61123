/*
 * Checks that DataBindingUtil can inflate the dialog layout into its generated binding, with the
 * button text and view tree the layout defines.
 */
package com.jx.jzmetronomeapp.common;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.jx.jzmetronomeapp.common.databinding.GoodDialogViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void dataBindingUtilFindsTheBindingOfADialogLayout() {
        GoodDialogViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.good_dialog_view, null, false);

        assertEquals("去好评", binding.btnPleaseOk.getText().toString());
        // The cancel button must be a direct child of the binding's root view.
        assertEquals(binding.getRoot(), binding.btnPleaseCancel.getParent());
    }
}
