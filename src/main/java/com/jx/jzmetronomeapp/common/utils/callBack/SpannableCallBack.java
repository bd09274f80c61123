/*
 * Declares the two click callbacks for the privacy and user protocol links.
 */
package com.jx.jzmetronomeapp.common.utils.callBack;

public interface SpannableCallBack {

    void clickPrivacyProtocol();

    void clickUserProtocol();

}
