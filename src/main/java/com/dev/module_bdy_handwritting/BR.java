/*
 * Data binding property ids, where _all stands for every bound property at once.
 */
package com.dev.module_bdy_handwritting;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;
}
