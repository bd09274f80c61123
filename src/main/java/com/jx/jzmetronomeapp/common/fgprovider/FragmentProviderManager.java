/*
 * Holds one process-wide IHomeFragmentProvider in a static field, which register sets and get
 * hands back.
 */
package com.jx.jzmetronomeapp.common.fgprovider;

import com.jx.jzmetronomeapp.common.fgprovider.callback.IHomeFragmentProvider;

public class FragmentProviderManager {

    private static IHomeFragmentProvider provider;

    public static void register(IHomeFragmentProvider provider) {
        FragmentProviderManager.provider = provider;
    }


    /**
     * Returns null until register has been called; a later register replaces the earlier provider.
     */
    public static IHomeFragmentProvider get() {
        return provider;
    }

}
