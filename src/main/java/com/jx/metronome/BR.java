/*
 * Binding id table holding only _all with id 0, which DataBinderMapperImpl maps back to the string
 * "_all".
 */
package com.jx.metronome;

public class BR {
  public static final int _all = 0;
}
