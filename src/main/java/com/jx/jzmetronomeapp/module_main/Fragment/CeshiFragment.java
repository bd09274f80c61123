package com.jx.jzmetronomeapp.module_main.Fragment;

import androidx.fragment.app.Fragment;

/**
 * Empty placeholder page that MainActivity shows when no home fragment provider is registered.
 */
public class CeshiFragment extends Fragment {
}
