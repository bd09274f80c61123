/*
 * Holds binding property ids; the only one is _all, equal to 0.
 */
package com.jx.jzmetronomeapp;

public class BR {
  public static final int _all = 0;
}
