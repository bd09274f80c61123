/*
 * Declares one public int constant, _all, whose value is 0.
 */
package com.jx.jzmetronomeapp.library_trainutils;

public class BR {
    public static final int _all = 0;
}
