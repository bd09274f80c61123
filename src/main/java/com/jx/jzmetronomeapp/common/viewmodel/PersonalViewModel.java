/*
 * Exposes a login flag as read-only LiveData that any thread can update.
 */
package com.jx.jzmetronomeapp.common.viewmodel;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 登录状态：false 时个人页退出登录
 */
public class PersonalViewModel extends ViewModel {
    private final MutableLiveData<Boolean> login = new MutableLiveData<>();

    public LiveData<Boolean> getLogin() {
        return login;
    }

    //可在任意线程调用
    public void setLogin(boolean isLogin) {
        // setValue is only allowed on the main thread. From other threads, postValue queues the
        // change, and rapid posts may merge into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            login.setValue(isLogin);
        } else {
            login.postValue(isLogin);
        }
    }
}
