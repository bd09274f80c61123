package com.jx.jzmetronomeapp.common.config;

import com.jx.jzmetronomeapp.common.behavior.ILoginBehavior;

public class LoginConfig {

    private static ILoginBehavior iLoginBehavior;

    public static ILoginBehavior getILoginBehavior() {
        return iLoginBehavior;
    }

    /**
     * Registering a behavior sets the flag. handleLoginBehavior runs it while the flag is set and
     * clears the flag, but the behavior stays registered.
     */
    public static void setILoginBehavior(ILoginBehavior behavior) {
        AppAllSingConfig.doSomethingAfterLogin = true;
        iLoginBehavior = behavior;
    }

    public static void handleLoginBehavior(){
        if(AppAllSingConfig.doSomethingAfterLogin && iLoginBehavior!=null){
            iLoginBehavior.loginSuccess();
        }
        AppAllSingConfig.doSomethingAfterLogin = false;
    }

}
