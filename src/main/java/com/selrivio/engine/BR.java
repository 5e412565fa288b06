package com.selrivio.engine;

/**
 * Ids of the bindable properties of the view models. Names shared with com.selrivio.tracking.m.BR
 * carry the same ids there, so a binding can tell which property changed.
 */
public class BR {
  public static final int _all = 0;

  public static final int dataSource = 1;

  public static final int fastInterval = 2;

  public static final int isAutoRefresh = 4;

  public static final int isNotificationsOn = 5;

  public static final int isParamsOn = 6;

  public static final int isTargetGroup = 7;

  public static final int isUseMetric = 8;

  public static final int refreshTime = 10;

  public static final int searchFilter = 11;

  public static final int selectedServer = 12;

  public static final int timeFrom = 13;

  public static final int timeTo = 14;
}
