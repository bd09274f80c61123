/*
 * Cuts text longer than maxLength down to that many characters plus "...". For example, "abcdef"
 * with 3 gives "abc...", and null gives "".
 */
package com.jx.jzmetronomeapp.common.utils;

public class TextFilter {
    public static String filterText(String original, int maxLength) {
        if (original == null) return "";
        return original.length() > maxLength 
            ? original.substring(0, maxLength) + "..." 
            : original;
    }
}
