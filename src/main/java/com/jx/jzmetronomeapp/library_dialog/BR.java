/*
 * Holds a single data-binding id constant, _all, equal to 0.
 */
package com.jx.jzmetronomeapp.library_dialog;

public class BR {
  public static final int _all = 0;
}
