/*
 * Declares one constant, _all, fixed at zero, and nothing else.
 */
package com.jx.jzmetronomeapp.library_threadqueuee;

public class BR {
  public static final int _all = 0;
}
