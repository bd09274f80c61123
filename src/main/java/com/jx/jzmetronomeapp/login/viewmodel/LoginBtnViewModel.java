package com.jx.jzmetronomeapp.login.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the code-login form: agreement ticked, account typed, code typed, and which channel.
 */
public class LoginBtnViewModel extends ViewModel {
    public MutableLiveData<Boolean> isAgreementChecked = new MutableLiveData<>(false);
    public MutableLiveData<String> account = new MutableLiveData<>("");
    public MutableLiveData<String> verifyCode = new MutableLiveData<>("");
    public boolean isEmail;
}
