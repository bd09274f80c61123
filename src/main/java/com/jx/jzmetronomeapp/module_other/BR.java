/*
 * Holds the single binding resource id constant, _all, set to zero.
 */
package com.jx.jzmetronomeapp.module_other;

public class BR {
  public static final int _all = 0;
}
