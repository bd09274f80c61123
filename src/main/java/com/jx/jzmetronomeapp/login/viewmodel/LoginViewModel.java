package com.jx.jzmetronomeapp.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jx.jzmetronomeapp.common.config.SharedPreferencesConfig;

/**
 * The way the user signed in last time, from the prefs that LoginActivity writes:
 * 0 WeChat, 1 email, 2 phone, 3 QQ; 886 when there is none yet.
 */
public class LoginViewModel extends ViewModel {
    private final MutableLiveData<Integer> lastLoginWay = new MutableLiveData<>(886);

    public LiveData<Integer> getLastLoginWay() {
        return lastLoginWay;
    }

    public void checkLoginState() {
        SharedPreferencesConfig config = SharedPreferencesConfig.getInstance();
        lastLoginWay.setValue(config.getBooleanValue("is_first_login", true) ? 886 : config.getIntValue("last_login_way", 886));
    }
}
