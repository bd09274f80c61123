/*
 * Contract for an object that supplies five Fragment instances, one per getter, which is stored
 * and handed out through FragmentProviderManager.
 */
package com.jx.jzmetronomeapp.common.fgprovider.callback;

import androidx.fragment.app.Fragment;

public interface IHomeFragmentProvider {

    Fragment getMainFragment();
    Fragment getTrainFragment();
    Fragment getQueueFragment();
    Fragment getFileFragment();
    Fragment getPersonalFragment();

}
