/*
 * Builds the fragments for each home screen section: the metronome main screen, file list,
 * personal page, task queue and training page. Every getter constructs a new instance and nothing
 * is cached, so two calls to the same getter return two separate fragments and the caller owns
 * each one.
 */
package com.jx.jzmetronomeapp.home.provider;

import androidx.fragment.app.Fragment;

import com.jx.jzmetronomeapp.common.fgprovider.callback.IHomeFragmentProvider;
import com.jx.jzmetronomeapp.home.file.FragmentFile;
import com.jx.jzmetronomeapp.home.personal.FragmentPersonal;
import com.jx.jzmetronomeapp.home.queuefile.QueueFileFragment;
import com.jx.jzmetronomeapp.home.train.FragmentTrain;
import com.jx.metronome.MetroMainFragment;

/**
 * @description Fragment的提供者实现类
 */
public class HomeFragmentProviderImpl implements IHomeFragmentProvider {

    @Override
    public Fragment getMainFragment() {
        return new MetroMainFragment();
    }


    @Override
    public Fragment getFileFragment() {
        return new FragmentFile();
    }

    @Override
    public Fragment getPersonalFragment() {
        return new FragmentPersonal();
    }

    @Override
    public Fragment getQueueFragment() {
        return new QueueFileFragment();
    }

    @Override
    public Fragment getTrainFragment() {
        return new FragmentTrain();
    }
}
