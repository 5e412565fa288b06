/*
 * Maps each name to a fixed int id, numbered in sequence from 0 for _all up to 17 for viewModel2,
 * with no logic or state. These are compile-time constants, so the values are inlined wherever
 * they are read.
 */
package com.selrivio.tracking.m;

public class BR {
  public static final int _all = 0;

  public static final int dataSource = 1;

  public static final int fastInterval = 2;

  public static final int handler = 3;

  public static final int isAutoRefresh = 4;

  public static final int isNotificationsOn = 5;

  public static final int isParamsOn = 6;

  public static final int isTargetGroup = 7;

  public static final int isUseMetric = 8;

  public static final int item = 9;

  public static final int refreshTime = 10;

  public static final int searchFilter = 11;

  public static final int selectedServer = 12;

  public static final int timeFrom = 13;

  public static final int timeTo = 14;

  public static final int viewModel = 15;

  public static final int viewModel1 = 16;

  public static final int viewModel2 = 17;
}
