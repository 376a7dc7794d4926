/*
 * Integer keys for data-binding variables: 0 for _all, 1 for data.
 */
package com.dev.module_scan;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
