/*
 * Declares navigation entry points, mostly in pairs per destination: a void startTo method and an
 * Intent-returning getTo method, each taking a Context and IntentData. The destinations are first,
 * main, pay, sale, login, exchange, setting, about us, help center and delete account.
 * Implementations decide how each screen is reached.
 */
package com.jx.jzmetronomeapp.common.behavior;

import android.content.Context;
import android.content.Intent;

import com.jx.jzmetronomeapp.common.data.IntentData;

public interface RouterCallBacK {

    void startToFirst(Context context, IntentData data);
    Intent getToFirst(Context context, IntentData data);
    void startToMain(Context context, IntentData data);
    Intent getToMain(Context context, IntentData data);
    void startToPay(Context context, IntentData data);
    /**
     * Sale has a start method here, but its Intent getter is named getToSalePay.
     */
    void startToSale(Context context, IntentData data);
    Intent getToPay(Context context, IntentData data);
    Intent getToSalePay(Context context, IntentData data);
    void startToLogin(Context context, IntentData data);
    Intent getToLogin(Context context, IntentData data);
    void startToExChange(Context context, IntentData data);
    Intent getToExChange(Context context, IntentData data);
    void startToSetting(Context context, IntentData data);
    Intent getToSetting(Context context, IntentData data);
    void startToAboutUs(Context context, IntentData data);
    Intent getToAboutUs(Context context, IntentData data);
    void startToHelpCenter(Context context, IntentData data);
    Intent getToHelpCenter(Context context, IntentData data);
    void startToDeleteAccount(Context context, IntentData data);
    Intent getToDeleteAccount(Context context, IntentData data);

}
