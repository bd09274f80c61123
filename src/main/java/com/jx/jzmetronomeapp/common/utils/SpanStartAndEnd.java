/*
 * Holds two character ranges within one string: one for the user-agreement text and one for the
 * privacy text. TextUtils.getClickableSpan turns these ranges into clickable, colored spans. Each
 * start is inclusive and each end exclusive, as SpannableString.setSpan expects, so "ab" inside
 * "xabx" is the range 1 to 3.
 */
package com.jx.jzmetronomeapp.common.utils;

public class SpanStartAndEnd {

    private int userProtocolStartIndex;
    private int userProtocolEndIndex;
    private int privacyProtocolStartIndex;
    private int privacyProtocolEndIndex;

    public int getUserProtocolStartIndex() {
        return userProtocolStartIndex;
    }

    public void setUserProtocolStartIndex(int userProtocolStartIndex) {
        this.userProtocolStartIndex = userProtocolStartIndex;
    }

    public int getUserProtocolEndIndex() {
        return userProtocolEndIndex;
    }

    public void setUserProtocolEndIndex(int userProtocolEndIndex) {
        this.userProtocolEndIndex = userProtocolEndIndex;
    }

    public int getPrivacyProtocolStartIndex() {
        return privacyProtocolStartIndex;
    }

    public void setPrivacyProtocolStartIndex(int privacyProtocolStartIndex) {
        this.privacyProtocolStartIndex = privacyProtocolStartIndex;
    }

    public int getPrivacyProtocolEndIndex() {
        return privacyProtocolEndIndex;
    }

    public void setPrivacyProtocolEndIndex(int privacyProtocolEndIndex) {
        this.privacyProtocolEndIndex = privacyProtocolEndIndex;
    }

    /**
     * Parameters are ordered user start, user end, privacy start, privacy end. The order of the
     * assignments below does not matter.
     */
    public SpanStartAndEnd(int userProtocolStartIndex, int userProtocolEndIndex, int privacyProtocolStartIndex, int privacyProtocolEndIndex) {
        this.userProtocolEndIndex = userProtocolEndIndex;
        this.userProtocolStartIndex = userProtocolStartIndex;

        this.privacyProtocolStartIndex = privacyProtocolStartIndex;
        this.privacyProtocolEndIndex = privacyProtocolEndIndex;
    }
}
