/*
 * Keeps one ViewModelStore for the whole process, so get returns the same instance of a ViewModel
 * class on every call. Nothing here clears the store.
 */
package com.jx.jzmetronomeapp.common.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * 应用级 ViewModel 仓库：页面、服务与后台线程共享同一个实例
 */
public class ViewModelHolder {
    private static final ViewModelStore store = new ViewModelStore();
    private static final ViewModelStoreOwner owner = new ViewModelStoreOwner() {
        @NonNull
        @Override
        public ViewModelStore getViewModelStore() {
            return store;
        }
    };

    public static synchronized <T extends ViewModel> T get(Class<T> modelClass) {
        // NewInstanceFactory needs a public no-argument constructor in modelClass. synchronized
        // keeps two threads from creating separate instances.
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory()).get(modelClass);
    }
}
