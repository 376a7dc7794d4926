/*
 * Integer ids for bindable properties; _all, 0, refreshes every property at once.
 */
package com.dev.module_translate_frag;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
